package com.dorlenia.app.view.widget;

/**
* WheelView控件事件监听接口
*/
public interface OnWheelChangedListener {

	/**
	 * 回调值改变时的事件响应
	 * @param wheel the wheel view whose state has changed 产生事件的WheelView
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
