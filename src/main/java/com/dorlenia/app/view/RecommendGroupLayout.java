/*
 * A LinearLayout that inflates recommend_group_item into itself and holds its image and three text
 * views. Setters put text or an image resource on those views. Both constructors inflate the
 * layout and look up the same four views, so either creation path wires the setters to the
 * inflated layout.
 */
package com.dorlenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;

public class RecommendGroupLayout extends LinearLayout{
	private ImageView  imageView;
	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	
	public RecommendGroupLayout(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.recommend_group_item, this);
		imageView = (ImageView) findViewById(R.id.iv_image_team1);
		textView1 = (TextView) findViewById(R.id.tv_title_name1);
		// The first two text views come from the title ids and the third from the detail id, and
		// the numbered setters follow this order.
		textView2 = (TextView) findViewById(R.id.tv_title_name2);
		textView3 = (TextView) findViewById(R.id.tv_title_detail1);
	}

	public RecommendGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.recommend_group_item, this);
		imageView = (ImageView) findViewById(R.id.iv_image_team1);
		textView1 = (TextView) findViewById(R.id.tv_title_name1);
		textView2 = (TextView) findViewById(R.id.tv_title_name2);
		textView3 = (TextView) findViewById(R.id.tv_title_detail1);
		
	}

	public void setTextView1Text(String text){
		textView1.setText(text);
	}
	public void setTextView2Text(String text){
		textView2.setText(text);
	}
	public void setTextView3Text(String text){
		textView3.setText(text);
	}

	
	public void setImageResource(int resId){
		imageView.setImageResource(resId);
	}
	
	public TextView getTextView1() {
		return textView1;
	}

	/**
	 * Swapping a view here only redirects the matching text setter; the new view is not placed in
	 * this layout.
	 */
	public void setTextView1(TextView textView1) {
		this.textView1 = textView1;
	}

	public ImageView getImageView() {
		// Getting the image also gives it the round_group background each time this is called.
		imageView.setBackgroundResource(R.drawable.round_group);
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	public TextView getTextView2() {
		return textView2;
	}

	public void setTextView2(TextView textView2) {
		this.textView2 = textView2;
	}

	public TextView getTextView3() {
		return textView3;
	}

	public void setTextView3(TextView textView3) {
		this.textView3 = textView3;
	}
	
	
	
}
