/*
 * Clips the image to a rounded rectangle the size of the whole view before ImageView draws it,
 * reusing one Path and one RectF on every frame.
 */
package com.dorlenia.app.advertiser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形显示的ImageView（节目和视频的配图）
 */
public class RoundRectImageView extends ImageView {

    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆角半径为8dp
        float radius = 8 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw. At density 2 the 8dp radius is 16 px.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
