package com.dorlenia.app.view.widget;

/**
*选择按钮的适配接口
*/
public interface WheelAdapter {

	/** 返回项目的数量
	 */
	int getItemsCount();
	
	/**
	 * @return the wheel item by index 返回给定项目的实例
	 * @param index the item index 当前的索引
	 */
	String getItem(int index);
	
	/** 
	 * Returns maximum length of wheel items. 返回最大长度的滚轮项目长度
	 * Longer items will be truncated. If there is no items, 长一点的项目将被截断，如果没有项目被返回，
	 * can be returned zero.
	 * @return the maximum length of wheel items or 0 if there is not items 可以返回0代表这里没有项目
	 */
	public int getMaximumLength();

}
