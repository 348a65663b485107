/*
 * Removed pages go into a pool, and getView receives the most recently removed one as convertView,
 * or null when the pool is empty. A subclass must rebind a reused view for the new position, since
 * that view may have shown any other page.
 */
package com.dorlenia.app.alphaviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 像 ListView 的适配器一样复用页面的 PagerAdapter：移走的页面放回池里，
 * 下一次 getView 时作为 convertView 交给子类
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final List<View> recycled = new ArrayList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycled.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so an identity check matches page and key.
		return view == object;
	}
}
