/*
 * Base page controller. It stores the Context and then builds the view by calling the subclass's
 * initView.
 */
package com.dorlenia.app.controller;

import android.content.Context;
import android.view.View;

/**
 * 页面控制器的基类：构造时记下 Context 并由子类建好页面的 View（initView），initData 填充数据
 */
public abstract class BaseController {

	protected Context mContext;

	public BaseController(Context context) {
		mContext = context;
		// initView runs inside this constructor, before any subclass field initializers, so an
		// override should rely only on its argument and mContext.
		initView(context);
	}

	protected abstract View initView(Context context);

	public void initData() {
	}
}
