package com.dorlenia.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dorlenia.app.R;

/**
 * 首页推荐手机的一格：图片、名称、价格，并记下点击后打开的链接
 */
public class MyLayout extends LinearLayout {
	private NetworkImageView imageView;
	private TextView textView1;
	private TextView textView2;
	private String url;

	public MyLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.my_layout, this);
		imageView = (NetworkImageView) findViewById(R.id.my_layout_image);
		textView1 = (TextView) findViewById(R.id.my_layout_tv1);
		textView2 = (TextView) findViewById(R.id.my_layout_tv2);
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

	/**
	 * 通过Volley加载图片
	 */
	public void setImage(String imageUrl, ImageLoader imageLoader) {
		imageView.setImageUrl(imageUrl, imageLoader);
	}
}
