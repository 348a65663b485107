package com.dorlenia.app.view.widget;

/**
*WheelView控件滚动触发事件的监听接口
*/
public interface OnWheelScrollListener {
	/**
	 * 开始滚动时的事件响应
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 结束滚动时的事件响应
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
