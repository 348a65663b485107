package com.dorlenia.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 用户协议: 注册页点击用户协议时打开，显示本地的声明页面
 */
public class RegistDecActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

	@ViewInject(R.id.regist_dec_uib)
	UITitleBackView regist_dec_uib;

	@ViewInject(R.id.regist_dec_webview)
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registdec);
		setStatusBlack(this);
		ViewUtils.inject(this);
		PushAgent.getInstance(this).onAppStart();
		regist_dec_uib.setBackImageVisiale(true);
		regist_dec_uib.setRightContentVisbile(false);
		regist_dec_uib.setOnBackImageClickListener(this);
		regist_dec_uib.setTitleText("用户协议");
		// 加载本地声明页面
		mWebView.loadUrl("file:///android_asset/appDec.html");
	}

	@Override
	public void onBackImageClick() {
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("RegistDecActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("RegistDecActivity");
	}
}
