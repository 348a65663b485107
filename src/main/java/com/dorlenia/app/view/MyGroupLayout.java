/*
 * A LinearLayout that inflates my_group_layout into itself and keeps the image and name views
 * found there. It also holds plain string fields for link, user id, view count, content and post
 * count, which callers set and read back. Both constructors do the same inflation, so the views
 * are looked up whether the layout is built in code or from XML.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;

public class MyGroupLayout extends LinearLayout {
	private ImageView  imageView;
	private TextView textView1;
	private String url;
	private String user_id;
	private String views_total;
	private String content;
	private String post_total;
	
	
	
	public MyGroupLayout(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.my_group_layout, this);
		// The lookups must follow inflate, because the views only become children of this layout
		// then.
		imageView = (ImageView) findViewById(R.id.me_group);
		textView1 = (TextView) findViewById(R.id.tv_name);
	}

	public MyGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.my_group_layout, this);
		imageView = (ImageView) findViewById(R.id.me_group);
		textView1 = (TextView) findViewById(R.id.tv_name);
		
	}
	/**
	 * 设置textView1
	 * @param text
	 */
	public void setTextView1Text(String text){
		textView1.setText(text);
	}
	
	public void setImageResource(int resId){
		imageView.setImageResource(resId);
	}
	
	/**
	 * 设置链接
	 * @param url
	 */
	public void setStringUrl(String url) {
		// setStringUrl and setUrl write the same field, so either getter returns the last value
		// set through either setter.
		this.url = url;
	}
	
	public String getStringUrl() {
		return url;
	}

	public TextView getTextView1() {
		return textView1;
	}

	/**
	 * Replacing the field only changes which view setTextView1Text writes to; the new view is not
	 * added to the layout.
	 */
	public void setTextView1(TextView textView1) {
		this.textView1 = textView1;
	}

	public ImageView getImageView() {
		// Each call also applies the round_group background to the image, so reading the view
		// changes it.
		imageView.setBackgroundResource(R.drawable.round_group);
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getViews_total() {
		return views_total;
	}

	public void setViews_total(String views_total) {
		this.views_total = views_total;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPost_total() {
		return post_total;
	}

	public void setPost_total(String post_total) {
		this.post_total = post_total;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


}
