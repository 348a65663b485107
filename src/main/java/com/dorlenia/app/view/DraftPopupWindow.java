/*
 * A full-width popup with save-draft, give-up and cancel buttons. All three buttons share one
 * listener from the caller, which tells them apart by view id; the popup itself does not dismiss
 * on these clicks.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorlenia.app.R;

/**
 * 退出发帖时的草稿弹窗：保存草稿、不保存、取消，点击交给调用者
 */
public class DraftPopupWindow extends PopupWindow {

    public DraftPopupWindow(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_draft, null);
        view.findViewById(R.id.btn_save_draft).setOnClickListener(listener);
        view.findViewById(R.id.btn_give_up).setOnClickListener(listener);
        view.findViewById(R.id.btn_cancel_draft).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events such as Back while it is shown.
        setFocusable(true);
        // A transparent background, so only the inflated layout shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
