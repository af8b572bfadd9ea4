package com.elsato.dmlbiblequote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DropDownAdapter extends ArrayAdapter<String> {

    private ReaderSettings settings;

    public DropDownAdapter(Context context, ReaderSettings settings, ArrayList<String> items) {
        // Layout id 0 is passed because getView inflates dropdown_item itself.
        super(context, 0, items);
        this.settings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Получить данные для текущей позиции
        String str = getItem(position);
        // Проверить, используется ли существующее представление повторно
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dropdown_item, parent, false);
        }
        // Поиск представления для заполнения данными
        TextView tvitem = (TextView) convertView.findViewById(R.id.textViewDropDownItem);
        // Colors are set again on every call, since recycled views may hold colors from older
        // settings. parseColor throws on a malformed color string.
        tvitem.setBackgroundColor(settings.parseColor(settings.bgColor));
        tvitem.setTextColor(settings.parseColor(settings.textColor));

        // Заполнить данные в шаблон
        tvitem.setText(str);
        // Вернуть завершенное представление,
        // отображающее данные в конкретном местоположении
        return convertView;
    }
}
