/*
 * SwipeRefreshLayout that also reports a pull-up. It records the Y position at touch down, and at
 * touch up checks whether the finger moved up by more than the touch slop while the content could
 * not scroll further down. If so, and no refresh is running, it calls onLoadMore.
 */
package com.dorlenia.app.dorlenia.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新之外还能上拉加载：内容已到底部时向上拖动，回调OnLoadMoreListener
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The device's minimum drag distance, so that small movements or taps do not count as a
        // pull-up.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 向上拖动超过最小距离，且内容不能再向下滚动
                boolean pulledUp = mDownY - ev.getY() > mTouchSlop;
                if (pulledUp && mOnLoadMoreListener != null && getChildCount() > 0
                        && !getChildAt(getChildCount() - 1).canScrollVertically(1) && !isRefreshing()) {
                    mOnLoadMoreListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so pull-to-refresh and child scrolling keep working
        // alongside this check.
        return super.dispatchTouchEvent(ev);
    }
}
