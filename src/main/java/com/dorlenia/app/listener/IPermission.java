package com.dorlenia.app.listener;

import java.util.List;

/**
 * Result of a permission request: all granted, or the names that were refused.
 */
public interface IPermission {

	/**
	 * 权限授予回调接口
	 */
	void onGranted();

	/**
	 * 权限拒绝回调接口
	 * 
	 * @param permission 拒绝的权限名
	 */
	void onDenied(List<String> permission);
}
