package com.dorlenia.app.view.widget;

/**
*WheelView控件点击事件监听接口
*/
public interface OnWheelClickedListener {
	/**
	 * 联系按钮或者轮编辑框时的响应
	 * @param wheel the wheel view 产生事件的WheelView
	 * @param itemIndex the index of clicked item选择的是第几项
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
