/*
 * A vertical wheel of three text rows showing the current item with one neighbor above and below,
 * taken from a WheelAdapter. The position is clamped to the adapter's range; listeners hear only
 * real changes. A tap on a side row moves one step; a vertical drag is taken over from the rows
 * once it passes half a row and moves one item per full row dragged.
 */
package com.dorlenia.app.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示当前项和上下各一项，上下拖动或点击上下项切换
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;
    private final TextView[] rows = new TextView[VISIBLE_ITEMS];
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private int currentItem = 0;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            // Step is -1, 0 or 1 for the top, middle and bottom rows; the middle row is larger and
            // darker.
            final int step = i - VISIBLE_ITEMS / 2;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(8, 12, 8, 12);
            row.setTextColor(step == 0 ? Color.rgb(49, 53, 59) : Color.rgb(160, 160, 160));
            row.setTextSize(step == 0 ? 18 : 14);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the top row goes back one, the bottom row forward one; the middle
                    // row's step of 0 changes nothing.
                    setCurrentItem(currentItem + step);
                }
            });
            rows[i] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // The old position is kept and clamped to the new adapter, which can notify listeners if
        // it shrinks.
        setCurrentItem(currentItem);
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围的位置取最近的一项；位置变化时通知监听
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items the call is ignored, and the position keeps its old value.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // Listeners run only when the clamped index differs, so asking for the current position
        // again notifies nobody.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            showItems();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showItems() {
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            int index = currentItem + i - VISIBLE_ITEMS / 2;
            // A neighbor row past either end shows empty text, for example the top row when the
            // current item is 0.
            boolean inRange = adapter != null && index >= 0 && index < adapter.getItemsCount();
            rows[i].setText(inRange ? adapter.getItem(index) : "");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The start Y is saved here because a drag that began on a row reaches this view only
            // after interception.
            lastY = event.getY();
        }
        // 拖动超过一行高度的一半时由本控件处理
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > rows[0].getHeight() / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the row height is 0; the minimum of 1 avoids dividing by zero.
        int rowHeight = Math.max(1, rows[0].getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on down keeps the following move events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging up gives positive steps, that is later items; the division truncates,
                // so only full rows count.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    // Only the used rows are taken off lastY, so leftover movement carries over:
                    // row 40, lastY 100, y 15 gives 2 steps and lastY 20.
                    lastY -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
