/*
 * A LinearLayout filled from ip_list_item, showing one image and one name. Callers set the text
 * directly and load the picture through the ImageView returned by getImageView.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;

/**
 * 社区 IP 形象一格：把 ip_list_item 填进自己，一张图和一行名字
 */
public class IPListLayout extends LinearLayout {
	private ImageView imageView;
	private TextView textView1;

	public IPListLayout(Context context) {
		// Code-built cells pass no attributes and go through the same inflation as cells from XML.
		this(context, null);
	}

	public IPListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the item's views as children, so the lookups below
		// find them.
		LayoutInflater.from(context).inflate(R.layout.ip_list_item, this);
		imageView = (ImageView) findViewById(R.id.iv_ip_image);
		textView1 = (TextView) findViewById(R.id.tv_ip_name);
	}

	public void setTextView1Text(String text) {
		textView1.setText(text);
	}

	public ImageView getImageView() {
		// The view is returned so callers can load the picture with any image loader.
		return imageView;
	}
}
