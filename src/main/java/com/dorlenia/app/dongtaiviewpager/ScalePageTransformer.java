package com.dorlenia.app.dongtaiviewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager页面比例变化类
 */
public class ScalePageTransformer implements ViewPager.PageTransformer{
	public static final float MIN_SCALE = 0.85f;
	public static final float MAX_SCALE = 1.1f;

	@Override
	public void transformPage(View view, float position) {
	    // Clamping keeps pages beyond one width at MIN_SCALE instead of letting them shrink
	    // further.
	    if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1;
        }
        // Scale falls linearly with distance from the centre: position 0 gives 1.1, ±0.5 gives
        // 0.975, ±1 gives 0.85.
        float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
	}
}
