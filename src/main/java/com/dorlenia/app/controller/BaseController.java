package com.dorlenia.app.controller;

import android.content.Context;
import android.view.View;

/**
 * 页面控制器的基类：构造时记下 Context 并由子类建好页面的 View，initData 填充数据
 */
public abstract class BaseController {

	protected Context mContext;
	protected View mRootView;

	public BaseController(Context context) {
		mContext = context;
		mRootView = initView(context);
	}

	protected abstract View initView(Context context);

	public void initData() {
	}

	public View getRootView() {
		return mRootView;
	}
}
