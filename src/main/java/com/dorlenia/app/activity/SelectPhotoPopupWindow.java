/*
 * A full-width popup, as tall as its content, with camera, album and cancel buttons; all three go
 * to the one listener the caller passes, which tells them apart by view id and decides when to
 * dismiss.
 */
package com.dorlenia.app.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorlenia.app.R;

/**
 * 选择图片的弹窗：拍照、相册、取消，点击交给调用者
 */
public class SelectPhotoPopupWindow extends PopupWindow {

    public SelectPhotoPopupWindow(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_photo, null);
        view.findViewById(R.id.btn_upload_pic_popupwindows_camera).setOnClickListener(listener);
        view.findViewById(R.id.btn_upload_pic_popupwindows_photo).setOnClickListener(listener);
        view.findViewById(R.id.btn_upload_pic_popupwindows_cancel).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
