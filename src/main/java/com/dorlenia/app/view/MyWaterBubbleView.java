/*
 * Draws one translucent white circle at the public coordinates cx and cy. Callers write those
 * fields directly and redraw the view.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 商品图上标签旁的小水泡：在 (cx, cy) 处画一个半透明的圆，位置由调用者按标签的点算好后赋值
 */
public class MyWaterBubbleView extends View {

	/**
	 * Setting cx or cy does not redraw; callers must invalidate for the change to show.
	 */
	public float cx;
	public float cy;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyWaterBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Alpha 120 of 255 keeps the circle about half transparent.
		paint.setColor(Color.argb(120, 255, 255, 255));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is a fixed 12 pixels, not scaled by density.
		canvas.drawCircle(cx, cy, 12, paint);
	}
}
