/*
 * Shows a page in a WebView with JavaScript enabled, under a title bar whose back button closes
 * the screen; the address comes from the intent's key_url extra.
 */
package com.dorlenia.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 网页：打开传入的key_url
 */
public class DorleniaFixActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.fix_uib)
    UITitleBackView fix_uib;
    @ViewInject(R.id.fix_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorlenia_fix);
        // Fills the @ViewInject fields by id, so it must follow setContentView.
        ViewUtils.inject(this);
        fix_uib.setBackImageVisiale(true);
        fix_uib.setRightContentVisbile(false);
        fix_uib.setOnBackImageClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @Override
    public void onBackImageClick() {
        finish();
    }
}
