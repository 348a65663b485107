/*
 * Loads a remote image into an ImageView with Picasso. A null or empty address skips the request
 * and shows the placeholder resource at once; otherwise the same placeholder shows while loading
 * and when loading fails.
 */
package com.dorlenia.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Picasso加载图片，地址为空时显示占位图
 */
public class PicassoUtils {

    public static void loadImageViewHolder(Context context, String url, int placeholder, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
