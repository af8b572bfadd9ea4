/*
 * Supplies a view with nCount chapter buttons numbered from 1, and marks the one matching
 * nSelected. Only getCount and getView carry data, since items have no backing objects or ids.
 */
package com.elsato.dmlbiblequote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ChaptersAdapter extends BaseAdapter {
	private Context mContext;
	private int nCount;
	private int nSelected;

	public ChaptersAdapter(Context c, int count, int cSelected) {
		mContext = c;
		nCount = count;
		nSelected = cSelected;
	}

	public int getCount() {
		return nCount;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// create a chapter button for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView buttonView;
		if (convertView == null) { // if it's not recycled, inflate a new one
			LayoutInflater li = LayoutInflater.from(mContext);
			buttonView = (TextView) li.inflate(R.layout.chapterbutton, null);
		} else {
			buttonView = (TextView) convertView;
		}

		buttonView.setText("" + (position + 1));
		// Positions are 0-based but chapter numbers are 1-based, so nSelected 3 marks position 2.
		// The else branch matters because a recycled view may still carry an old highlight.
		if (nSelected == position + 1)
			buttonView.setBackgroundResource(R.drawable.plain_button_sel);
		else
			buttonView.setBackgroundResource(0);

		return buttonView;
	}
}
