/*
 * A LinearLayout filled from my_layout_item, showing a network image, a name and a price, and
 * storing a link for later use. Callers fill the texts, pass an image address with a Volley
 * ImageLoader, and read the link back with getStringUrl, for example from a click handler.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dorlenia.app.R;

/**
 * 首页推荐维修一格：把 my_layout_item 填进自己，一张网络图、名字和价格，并记下点开的链接
 */
public class MyLayout extends LinearLayout {
	private NetworkImageView imageView;
	private TextView textView1;
	private TextView textView2;
	/**
	 * Only stored and returned; nothing in this class displays or opens it.
	 */
	private String url;

	public MyLayout(Context context) {
		// Code-built cells pass no attributes and go through the same inflation as cells from XML.
		this(context, null);
	}

	public MyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the item's views as children, so the lookups below
		// find them.
		LayoutInflater.from(context).inflate(R.layout.my_layout_item, this);
		imageView = (NetworkImageView) findViewById(R.id.iv_my_layout);
		textView1 = (TextView) findViewById(R.id.tv_my_layout_name);
		textView2 = (TextView) findViewById(R.id.tv_my_layout_price);
	}

	public void setTextView1Text(String text) {
		textView1.setText(text);
	}

	public void setTextView2Text(String text) {
		textView2.setText(text);
	}

	public void setStringUrl(String url) {
		this.url = url;
	}

	public String getStringUrl() {
		return url;
	}

	public void setImage(String imageUrl, ImageLoader imageLoader) {
		// NetworkImageView fetches and caches through the given Volley ImageLoader.
		imageView.setImageUrl(imageUrl, imageLoader);
	}
}
