/*
 * Auto-scrolling image carousel built on a ViewPager. setImageResources installs the addresses,
 * the listener and a pager adapter that makes one ImageView per page and leaves loading to
 * listener.displayImage. startImageCycle posts a task that moves to the next page and posts itself
 * again every CYCLE_DELAY. stopImageCycle removes it, so callers pair the two calls with the
 * screen's visibility.
 */
package com.dorlenia.app.dorlenia.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片：每张图由监听器显示，点击时回调位置
 */
public class ImageCycleView extends FrameLayout {

    public enum CYCLE_T {
        CYCLE_VIEW_NORMAL, CYCLE_VIEW_ZOOM_IN
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView, int position);

        void onImageClick(int position, View imageView);
    }

    private static final long CYCLE_DELAY = 3000;// 轮播间隔
    private ViewPager mViewPager;
    /**
     * Replaced by setImageResources; both getCount and the cycle task read it.
     */
    private List<String> mUrlList = new ArrayList<>();
    private ImageCycleViewListener mListener;
    private CYCLE_T mCycleT = CYCLE_T.CYCLE_VIEW_NORMAL;
    private Handler mHandler = new Handler();
    /**
     * Each run moves one page forward and wraps around: with 3 images and page 2 showing, (2+1)%3
     * gives 0.
     */
    private Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one image there is nothing to switch to, but the task still reposts
            // itself.
            if (mUrlList.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrlList.size());
            }
            // The task reposts itself, so it keeps running until stopImageCycle removes it.
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCycle_T(CYCLE_T cycleT) {
        mCycleT = cycleT;
    }

    public void setImageResources(List<String> imageDescList, List<String> urlList, ImageCycleViewListener listener) {
        mUrlList = urlList;
        mListener = listener;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView imageView = new ImageView(getContext());
                // The mode is read when each page is created, so setCycle_T only affects pages
                // built after it is called.
                imageView.setScaleType(mCycleT == CYCLE_T.CYCLE_VIEW_ZOOM_IN
                        ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks and displayImage both call mListener, so a listener must be
                        // passed to setImageResources.
                        mListener.onImageClick(position, imageView);
                    }
                });
                mListener.displayImage(mUrlList.get(position), imageView, position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startImageCycle() {
        // Removing first keeps repeated starts from running two chains that would advance the page
        // twice per delay.
        stopImageCycle();
        mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
    }

    public void stopImageCycle() {
        mHandler.removeCallbacks(mCycleTask);
    }
}
