/*
 * Fades a view in or out over 300 ms with an AlphaAnimation. showAlpha makes the view visible
 * before the fade from 0 to 1. hideAlpha starts the fade from 1 to 0 and then sets GONE.
 */
package com.dorlenia.app.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 遮罩的淡入淡出
 */
public class AnimationUtils {

    public static void showAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        // The view must be visible before the animation starts, or the fade would not be drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void hideAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
