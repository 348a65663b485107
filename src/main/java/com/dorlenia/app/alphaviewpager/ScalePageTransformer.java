/*
 * ViewPager page transformer that fades pages by their distance from the centre. The position is
 * clamped to [-1, 1], turned into closeness 1 - |position|, and mapped linearly onto alpha and
 * scale.
 */
package com.dorlenia.app.alphaviewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * View Pager 滑动时，动画设置
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_ALPHA = 1.0f;
    public static final float MIN_ALPHA = 0.4f;


    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        float tempScale = position < 0 ? 1 + position : 1 - position;

        // MAX_SCALE equals MIN_SCALE, so the slope is 0 and pages always keep scale 1.
        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

        float slopeAlpha = (MAX_ALPHA - MIN_ALPHA) / 1;
        // Alpha runs from 0.4 at the edge to 1 at the centre; for example, position 0.5 gives 0.4
        // + 0.5 × 0.6 = 0.7.
        float alphaValue = MIN_ALPHA + tempScale * slopeAlpha;
        view.setAlpha(alphaValue);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
