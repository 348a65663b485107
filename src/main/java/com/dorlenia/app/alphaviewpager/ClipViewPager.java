/*
 * setCurrentItem(int) animates only when setScanScroll(true) was called just before. The flag then
 * resets, so later calls jump without animation.
 */
package com.dorlenia.app.alphaviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 两边露出相邻页的 ViewPager（父布局不裁剪子 View）。setScanScroll(true) 后，
 * 下一次 setCurrentItem 带滑动动画，用在点了旁边露出的一页时把它滑到中间。
 */
public class ClipViewPager extends ViewPager {

	private boolean scanScroll;

	public ClipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, scanScroll);
		scanScroll = false;
	}
}
