/*
 * An item decoration that leaves a 1-pixel gap under every RecyclerView item and fills that gap
 * with a line in the video_panel color, spanning the list's width inside its horizontal padding.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlenia.app.R;

/**
 * RecyclerView条目之间的分割线（1px，浅灰）
 */
public class Divider extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();

    public Divider(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.video_panel));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 1-pixel bottom offset is the space onDraw paints into.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only children currently laid out are drawn; the line sits just under each child's
            // bottom edge.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
        }
    }
}
