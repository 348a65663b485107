/*
 * Forwards every scroll change to one listener and reports a stop once no scroll change has
 * arrived for 100 ms. Without a listener, neither callback runs and no stop check is posted.
 */
package com.dorlenia.app.advertiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置变化和滚动停止的ScrollView（节目详情页据此切换顶部导航标签）
 */
public class ScrollChangedScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }

    private ScrollViewListener scrollViewListener;

    // 滚动停止的检查：最后一次滚动后一段时间没有再滚动即为停止
    private Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // Removing the pending check before posting it again restarts the 100 ms wait, so a
            // fling fires onScrollStop once, 100 ms after its last movement. It always passes
            // true.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, 100);
        }
    }
}
