/*
 * Builds an auto-advancing banner carousel from a row of dot indicators in a LinearLayout, a
 * TouchedViewPager fed by a PlusAotuAdapter, and a Handler-based task that moves the pager forward
 * one page every two seconds. ChoicenessAutoHeader wires these together. It rebuilds the dots,
 * sets the adapter and starts at a page aligned to a multiple of the banner count. It then
 * installs listeners that keep the highlighted dot in step with the page and pause the timer while
 * the pager is touched or detached from its window. The timer task is created on the first call
 * and reused by later calls on the same instance.
 */
package com.dorlenia.app.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlenia.app.R;
import com.dorlenia.app.adapter.PlusAotuAdapter;
import com.dorlenia.app.bean.PlusCarouselInfo;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.TouchedViewPager;

import java.util.List;

public class DataChoicenessAction {
	private Context mContext;
	private PlusAotuAdapter mIndexCarouselAdapter;
	private SwitchPicTask mSwitchPicTask;// 图片轮换任务
	private int screenWidth;

	public DataChoicenessAction(Context context)
	{
		mContext = context;
		screenWidth = UIManager.getScreenSize(mContext)[0];

	}

	/**
	 * list页面上自动广告
	 */
	public void ChoicenessAutoHeader(LinearLayout mCarouselPointContainer,
			final List<PlusCarouselInfo> banners,TouchedViewPager mTouchedViewPager) {
		// Cleared first so that calling this again with a new banner list does not leave dots from
		// the earlier list.
		mCarouselPointContainer.removeAllViews();
		for (int i = 0; i < banners.size(); i++) {
			ImageView iv = new ImageView(mContext);
			iv.setImageResource(R.drawable.dot_nomal1);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// The first dot starts highlighted with no margin, and every later dot gets a 20-pixel
			// left gap.
			if (i != 0) {
				params.leftMargin = 20;
			} else {
				iv.setImageResource(R.drawable.dot_current2);
			}
			mCarouselPointContainer.addView(iv, params);// 添加一个点到布局里面去
		}
		mIndexCarouselAdapter = new PlusAotuAdapter(mContext, banners);
		mTouchedViewPager.setAdapter(mIndexCarouselAdapter);

		// 设置默认选中位置
		int num = banners.isEmpty() ? 0 : 50 - 50 % banners.size();
		// The start page is 50 rounded down to a multiple of the banner count, so it maps to
		// banner 0. For example, 3 banners give 50 - 50 % 3 = 48, and 48 % 3 = 0. An empty list
		// gives 0 and avoids a modulo by zero.
		mTouchedViewPager.setCurrentItem(num);
		// The task and its attach listener are set up only once, so repeated calls do not register
		// duplicate listeners.
		if (mSwitchPicTask == null) {
			mSwitchPicTask = new SwitchPicTask(mTouchedViewPager);
			mTouchedViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					mSwitchPicTask.start();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					mSwitchPicTask.stop();
				}
			});
		}
		// start() removes any pending run before posting, so calling it again does not make the
		// pages advance faster.
		mSwitchPicTask.start();

		mTouchedViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Page positions are mapped back to a dot index. For example, page 49 with
						// 3 banners lights dot 1.
						position %= banners.size();
						for (int i = 0; i < mCarouselPointContainer
								.getChildCount(); i++) {
							ImageView iv = (ImageView) mCarouselPointContainer
									.getChildAt(i);
							iv.setImageResource((position == i) ? R.drawable.dot_current2 : R.drawable.dot_nomal1);
						}
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});

		mTouchedViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mSwitchPicTask.stop();// 停止工作任务
					break;
				case MotionEvent.ACTION_UP:
					// With exactly one banner, the timer is not restarted after a touch.
					if (banners.size() != 1) {
						mSwitchPicTask.start();
					}
					break;
				}
				// Returning false lets the pager still receive the event and handle the swipe.
				return false;// false要继续传递点击事件
			}
		});
	}

	/**
	 * 图片轮换任务
	 */
	@SuppressLint("HandlerLeak")
	private class SwitchPicTask extends Handler implements Runnable {
		/**
		 * The task is both the Handler and the Runnable it posts, so one object drives the loop
		 * and removeCallbacks(this) cancels it. The no-argument Handler constructor binds it to
		 * the Looper of the thread that creates it.
		 */
		private TouchedViewPager mTouchedViewPager;

		public SwitchPicTask(TouchedViewPager touchedViewPager) {
			mTouchedViewPager = touchedViewPager;
		}

		@Override
		public void run() {
			int item = mTouchedViewPager.getCurrentItem();
			// Once the pager reaches item 500, the next step goes to item 1 instead of 501.
			if (item == 500) {
				item = 0;
			}
			mTouchedViewPager.setCurrentItem(item + 1);
			// The task reposts itself, so the pager keeps advancing every 2000 ms until stop()
			// removes the callback.
			postDelayed(this, 2000);// 轮播间隔两秒
		}

		/**
		 * 开启图片轮换
		 */
		public void start() {
			// Calling stop first keeps at most one pending callback in the queue.
			stop();
			postDelayed(this, 2000);// 轮播间隔两秒
		}

		/**
		 * 停止图片轮换
		 */
		public void stop() {
			removeCallbacks(this);
		}
	}
}
