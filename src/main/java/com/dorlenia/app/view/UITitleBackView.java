/*
 * A horizontal title bar built in code: a back text on the left, a centered title taking the
 * remaining width, and on the right a text and an image that start as empty and hidden. The bar
 * itself handles the clicks on all three parts and passes each to its own listener when one is
 * set. Setters change texts, colors, visibility and the right image's margins and size.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回，中间标题，右边文字或图片
 */
public class UITitleBackView extends LinearLayout implements View.OnClickListener {

    private TextView mBack;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mRightImg;
    private onBackImageClickListener mBackListener;
    private OnRightTextViewClickListener mRightTextListener;
    private OnRightImgClickListener mRightImgListener;

    public UITitleBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp in pixels: at density 2.0 the padding is 20 pixels.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mBack = new TextView(context);
        mBack.setText("返回");
        mBack.setPadding(padding, padding, padding, padding);
        mBack.setOnClickListener(this);
        addView(mBack);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        // Width 0 with weight 1 gives the title all space left between the back and right views.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = new TextView(context);
        mRightText.setPadding(padding, padding, padding, padding);
        mRightText.setOnClickListener(this);
        addView(mRightText);
        mRightImg = new ImageView(context);
        // Hidden until setRightImgVisibile(true); it has no image until setRightImg(int).
        mRightImg.setVisibility(GONE);
        mRightImg.setOnClickListener(this);
        addView(mRightImg);
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setBackImageVisiale(boolean visible) {
        // INVISIBLE keeps the back text's space, so the title does not shift.
        mBack.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightContentVisbile(boolean visible) {
        // GONE frees the space, so the title widens.
        mRightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRigthTextView(String text) {
        // Also makes the text visible, even after setRightContentVisbile(false).
        mRightText.setVisibility(VISIBLE);
        mRightText.setText(text);
    }

    public void setRightTextViewColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightBackGroundColor(int color) {
        mRightText.setBackgroundColor(color);
    }

    public void setRightImg(int resId) {
        mRightImg.setImageResource(resId);
    }

    public void setRightImg(int left, int top, int right, int bottom) {
        // Margins in pixels. The cast holds because addView without params gave the image
        // LinearLayout params.
        LayoutParams params = (LayoutParams) mRightImg.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        mRightImg.setLayoutParams(params);
    }

    public void setRightSize(int width, int height) {
        LayoutParams params = (LayoutParams) mRightImg.getLayoutParams();
        // Width and height in pixels, or the LayoutParams constants.
        params.width = width;
        params.height = height;
        mRightImg.setLayoutParams(params);
    }

    public void setRightImgVisibile(boolean visible) {
        mRightImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackImageClickListener(onBackImageClickListener listener) {
        mBackListener = listener;
    }

    public void setOnRightTextViewClickListener(OnRightTextViewClickListener listener) {
        mRightTextListener = listener;
    }

    public void setOnRightImgClickListener(OnRightImgClickListener listener) {
        mRightImgListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by identity of the clicked view; with no listener set, the click does
        // nothing.
        if (v == mBack && mBackListener != null) {
            mBackListener.onBackImageClick();
        } else if (v == mRightText && mRightTextListener != null) {
            mRightTextListener.onRightTextViewClick();
        } else if (v == mRightImg && mRightImgListener != null) {
            mRightImgListener.onRightImgClick();
        }
    }

    public interface onBackImageClickListener {
        void onBackImageClick();
    }

    public interface OnRightTextViewClickListener {
        void onRightTextViewClick();
    }

    public interface OnRightImgClickListener {
        void onRightImgClick();
    }

    public interface OnRightImageViewClickListener {
        void onRightImageViewClick();
    }
}
