/*
 * A horizontal scroll view that lets its first child be pulled past either end and then springs it
 * back. onTouchEvent caches the child's resting bounds on first use and hands each event to
 * commOnTouchEvent. ACTION_DOWN records the start x. ACTION_MOVE shifts the child by a quarter of
 * the finger's travel while isNeedMove reports the scroll at an end. ACTION_UP calls animation
 * when normal holds saved bounds, and normal is emptied after each restore.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class HorizontalMyScrollView extends HorizontalScrollView {
	private static final String TAG = HorizontalMyScrollView.class
			.getSimpleName();
	private View inner;
	private float x;
	private Rect normal = new Rect();
	private boolean isDrag = false;
	private int innerTop;
	private int innerBottom;
	private int innerLeft;
	private int innerRight;
	/**
	 * Divisor for finger travel: a 30-pixel move gives (int) 30 / 4 = 7, so the child shifts 7
	 * pixels.
	 */
	private static final int size = 4;
	private boolean once = true;
	public static final int DRAG_LEFT = 0;
	public static final int DRAG_RIGHT = 1;
	private float prex;
	private float endx;
	private int offset;
	private int direction;

	public HorizontalMyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	

	public HorizontalMyScrollView(Context context) {
		super(context);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			inner = this.getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner == null) {
			return super.onTouchEvent(ev);
		} else {
			// Resting bounds are taken once, from the measured size at the first touch, with left
			// and top fixed at 0.
			if (once == true) {
				innerLeft = 0;
				innerTop = 0;
				innerBottom = inner.getMeasuredHeight();
				innerRight = inner.getMeasuredWidth();
				once = false;
			}
			commOnTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			x = ev.getX();
			prex = x;
			break;

		case MotionEvent.ACTION_UP:
			endx = ev.getX();

			// Direction compares the lift point with the ACTION_DOWN point, not with the last
			// move.
			if (endx > prex) {
				direction = DRAG_RIGHT;

			} else {
				direction = DRAG_LEFT;
			}
			if (isNeedAnimation()) {
				animation();
			}

			break;
		case MotionEvent.ACTION_MOVE:
			float preX = x;
			float nowX = ev.getX();
			int deltaX = (int) (preX-nowX) / size;
			x = nowX;
			Log.v(TAG, "1");
			if (this.isNeedMove()) {
				Log.v(TAG, "2");
				// The first move at an end only records the resting bounds and does not shift the child. A
				// non-empty normal is what makes ACTION_UP animate.
				if (normal.isEmpty() && isDrag) {
					normal.set(innerLeft, innerTop, innerRight, innerBottom);
					Log.v(TAG, "4");
					return;
				}
				int newLeft = inner.getLeft() - deltaX;
				if (isDrag == true) {
					Log.v(TAG, "3");
					Log.i(TAG, "newLeft: " + newLeft + "  innerBottom:" + innerBottom
							+ "  deltaX:" + deltaX);
					// Shifts the child by deltaX and keeps its width. This only happens while
					// scrolled to an end.
					inner.layout(newLeft, innerTop, innerRight + newLeft, innerBottom);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 动画
	 */
	public void animation() {
		if (isDrag) {
			// normal.left is always 0, so the current left also serves as the offset from the
			// final spot. The child is laid out there at once and drawn sliding back over 200 ms.
			TranslateAnimation ta = new TranslateAnimation(inner.getLeft(),
					normal.left, 0, 0);
			ta.setDuration(200);
			inner.startAnimation(ta);
			inner.layout(normal.left, normal.top, normal.right, normal.bottom);
			normal.setEmpty();
		} else {
			// When not at an end, a rightward swipe also resets the scroll to the start before the
			// child is put back.
			if (direction == DRAG_RIGHT) {
				this.scrollTo(0, 0);
			}
			inner.layout(innerLeft, innerTop, innerRight, innerBottom);
			normal.setEmpty();
		}
	}

	/**
	 * @return True or false.
	 */
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	public boolean isNeedMove() {
		// offset is the largest scroll distance. isDrag is true only at scrollX 0 or at that
		// maximum, and the method returns true in every case.
		offset = inner.getMeasuredWidth() - getWidth();
		int scrollX = getScrollX();
		Log.d(TAG, "scrollY: " + scrollX + "  offset" + offset);
		Log.d(TAG, "inner.getTop(): " + inner.getTop());
		if (scrollX == 0 || scrollX == offset) {
			isDrag = true;
		}else {
			isDrag=false;
		}
		return true;
	}
}
