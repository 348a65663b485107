/*
 * A ViewPager that, at the start of each touch, asks its parents not to intercept, so a scrolling
 * list around it cannot take its horizontal swipes.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可滑动列表头部的轮播 ViewPager：按下后不让外层列表抢走左右滑动的事件
 */
public class TouchedViewPager extends ViewPager {

	public TouchedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The request lasts for the current gesture only, so it is renewed on each
			// ACTION_DOWN.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
