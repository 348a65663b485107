/*
 * An EditText that hides a caller-given container when Back is pressed while the keyboard is up.
 * The keyboard still closes as usual.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * 评论输入框：收起键盘时一并隐藏它所在的输入栏
 */
public class PopEditText extends EditText {

    /**
     * Set through setContainer; when it is null, Back only closes the keyboard.
     */
    private ViewGroup mContainer;

    public PopEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees Back before the input method uses it to close; this runs on both key
        // down and key up, and hiding twice has no further effect.
        if (keyCode == KeyEvent.KEYCODE_BACK && mContainer != null) {
            mContainer.setVisibility(GONE);
        }
        // The superclass still handles the key, so the keyboard closes normally.
        return super.onKeyPreIme(keyCode, event);
    }
}
