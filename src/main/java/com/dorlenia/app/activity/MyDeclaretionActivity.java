/*
 * Shows a local declaration page from the app's assets in a WebView that sits inside a
 * pull-to-refresh wrapper with pulling turned off. A back image closes the activity, and onResume
 * and onPause report the page to MobclickAgent for statistics.
 */
package com.dorlenia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;

public class MyDeclaretionActivity extends BaseActivity {

	@ViewInject(R.id.pull_refresh_webview2)
	PullToRefreshWebView mPullRefreshWebView;

	@ViewInject(R.id.tab_iv_back)
	ImageView ivBack;
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBlack(this);
		setContentView(R.layout.activity_decaretion);
		PushAgent.getInstance(this).onAppStart();
		// The annotated fields are null until injection, so it must come before they are used
		// below.
		ViewUtils.inject(this);
		// 禁用下拉刷新
		mPullRefreshWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The wrapper only hosts the page; loading is done on its inner WebView.
		mWebView = mPullRefreshWebView.getRefreshableView();
		// 要调用JavaScript必须开启JavaScript
		mWebView.getSettings().setJavaScriptEnabled(true);
		/**
		 * 加载本地声明页面
		 */
		mWebView.loadUrl("file:///android_asset/appDec.html");

		// 监听返回事件
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyDeclaretionActivity"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyDeclaretionActivity");
	}
}
