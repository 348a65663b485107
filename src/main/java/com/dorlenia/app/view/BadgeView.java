/*
 * A small oval label pinned to the top-right corner of another view. The constructor moves the
 * target into a new FrameLayout that takes the target's place and layout params in its parent,
 * then stacks the badge above it. The badge starts hidden; callers set its color or gravity and
 * toggle it with show and hide.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标控件右上角的小圆点/数字
 */
public class BadgeView extends TextView {

    /**
     * One drawable is kept so setBadgeBackgroundColor can recolor it later.
     */
    private GradientDrawable mBackground = new GradientDrawable();

    public BadgeView(Context context, View target) {
        super(context);
        mBackground.setShape(GradientDrawable.OVAL);
        setBackgroundDrawable(mBackground);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        // 把目标控件放进一个FrameLayout，角标叠在它上面
        ViewGroup parent = (ViewGroup) target.getParent();
        // The target must already have a parent; its index and params are read before removal so
        // the container lands in the same slot with the same size rules.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        // The target fills the container, so the container looks like the target to its parent.
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Added last, so the badge is drawn over the target.
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
    }

    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity | Gravity.RIGHT;
        requestLayout();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
