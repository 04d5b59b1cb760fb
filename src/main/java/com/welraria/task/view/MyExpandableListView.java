/*
 * Expandable list that measures its height with AT_MOST and a very large limit, so it takes the
 * full height of its rows, while its width spec is passed on unchanged.
 */
package com.welraria.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可展开的ListView
 */
public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context) {
		this(context, null);
	}

	public MyExpandableListView(Context context, AttributeSet atrs) {
		this(context, atrs, 0);
	}

	public MyExpandableListView(Context context, AttributeSet atrs, int defStyle) {
		super(context, atrs, defStyle);
	}

	/**
	 * The limit is shifted right by two because MeasureSpec keeps the mode in the top two bits, so
	 * the size must fit in the lower thirty.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//以AT_MOST和极大高度测量,使列表完整展开
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
