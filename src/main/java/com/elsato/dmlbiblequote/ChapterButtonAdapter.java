/*
 * Feeds an adapter view with count cells labelled 1 to count. Each cell is inflated from a day or
 * night layout chosen by the mode string, and the selected chapter's cell gets a highlight
 * background.
 */
package com.elsato.dmlbiblequote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ChapterButtonAdapter extends BaseAdapter {

    private Context context;
    private int count;
    private int selectedChapter;
    private int textColor;
    private int layoutRes;
    private int selectedBgRes;

    /**
     * Only the exact string "mode_night" picks the dark layout and highlight; any other value gets
     * the day ones.
     */
    public ChapterButtonAdapter(Context context, int count, int selectedChapter, int bgColor, int textColor, String dayNightMode) {
        this.context = context;
        this.count = count;
        this.selectedChapter = selectedChapter;
        this.textColor = textColor;
        this.layoutRes = dayNightMode.equals("mode_night") ? R.layout.chapterbutton_dark : R.layout.chapterbutton;
        this.selectedBgRes = dayNightMode.equals("mode_night") ? R.drawable.plain_button_sel_dark : R.drawable.plain_button_sel;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Items carry no data, because each label comes from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Positions start at zero and labels at one, so position 0 shows "1" and matches
     * selectedChapter 1. A recycled view's background is reset to 0 so that an old highlight does
     * not carry over.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        if (ret == null) {
            ret = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        TextView tv = (TextView) ret;
        tv.setText("" + (position + 1));
        tv.setTextColor(textColor);
        if (selectedChapter == (position + 1)) {
            tv.setBackgroundResource(selectedBgRes);
        } else {
            tv.setBackgroundResource(0);
        }

        return ret;
    }
}
