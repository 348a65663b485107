/*
 * ScrollView that calls a listener when the scroll offset reaches the top or the bottom.
 */
package com.dorlenia.app.dorlenia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能告知滚动到顶部或底部的ScrollView
 */
public class SmartScrollView extends ScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mSmartScrollChangedListener == null) {
            return;
        }
        // Every scroll change is checked, so while the view sits at either edge the callback can
        // fire more than once.
        if (t == 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }
}
