package com.dorlenia.app.view.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * Wheelview适配器
 *
 */
public interface WheelViewAdapter {
	
	/** 返回项目的数量
	 */
	public int getItemsCount();
	
	/** 返回指定索引或null的基本视图
	 */
	public View getItem(int index, View convertView, ViewGroup parent);

	/** 返回将用于wheel的基本视图
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);
	
	/** 注册DataSetObserver实例，来监听任何WheelView更改
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/** Unregisters DataSetObserver 注销
	 * 				datasetobserver注销
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
