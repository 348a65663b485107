package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorlenia.app.advertiser.view.ChildListView;

/**
 * 放在 ScrollView 里的 ListView：与 ChildListView 一样按全部条目的高度量出自己，由外层 ScrollView 滚动
 */
public class ListViewForScrollView extends ChildListView {

	public ListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
