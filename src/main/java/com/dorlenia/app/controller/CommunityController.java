/*
 * Declares only a log tag constant; the class holds no other state or behavior.
 */
package com.dorlenia.app.controller;

import android.annotation.SuppressLint;

@SuppressLint("HandlerLeak")
public class CommunityController {

	/**
	 * 记录标签
	 */
	protected static final String TAG = "CommunityController";

}
