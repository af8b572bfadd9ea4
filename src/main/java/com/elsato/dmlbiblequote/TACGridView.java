package com.elsato.dmlbiblequote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

// a GridView that shows all its rows when expanded, for use inside a ScrollView
public class TACGridView extends GridView {

	private boolean expanded = false;

	public TACGridView(Context context) {
		super(context);
	}

	public TACGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TACGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Takes effect at the next measure pass.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expanded) {
			// measure the full height of all rows
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			// The parent gets the full height through the layout params, which must already be
			// set.
			getLayoutParams().height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
