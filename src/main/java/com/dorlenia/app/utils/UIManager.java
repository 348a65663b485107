/*
 * Creates action-sheet dialogs whose window size is computed from the screen pixels of the
 * Activity behind the given context. Both factories apply a style, let a touch outside cancel the
 * dialog, and set the window width and height according to the requested gravity. They then apply
 * that gravity and the AnimBottom animation. getScreenSize supplies {width, height} to both.
 */
package com.dorlenia.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorlenia.app.R;

public class UIManager {

	/**
	 * 生成Dialog对象 View view 窗口布局 flag：Gravity.Top,Gravity.Bottom...
	 */
	public static Dialog getActionSpSheet(Context mContext, View view, int flag) {
		Dialog menuDialog = new Dialog(mContext, R.style.action_sheet);
		menuDialog.setContentView(view);
		menuDialog.setCanceledOnTouchOutside(true);
		Window mWindow = menuDialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		int[] screenSize = getScreenSize(mContext);
		lp.width = screenSize[0];
		// START gives full width and full height, and BOTTOM gives full width and a third of the
		// height. Any other flag outside these branches keeps full width and leaves the height as
		// the window already had it.
		if (flag == Gravity.START) {
			lp.height = screenSize[1];
		} else if (flag == Gravity.BOTTOM) {
			lp.height = screenSize[1] / 3;
		} else if (flag == Gravity.CENTER) {
			// On a 1080-pixel-wide screen: 1080*2/3 is 720 by integer division, so the width is
			// 864 and the height is (int)950.4 = 950. The other branch gives a height of 540 and a
			// width of 720.
			if(PreferenceUtils.getString(mContext, "pop_origin").equals("SearchResultActivity")){
				lp.width = (int) (screenSize[0] * 2 / 3 *1.2) ;
				lp.height = (int) (screenSize[0] * 2 / 3 * 1.1 *1.2);
			}else{
				lp.height = screenSize[0] / 2;
				lp.width = screenSize[0] * 2 / 3;	
			}
		}
		mWindow.setGravity(flag);
		mWindow.setWindowAnimations(R.style.AnimBottom);
		return menuDialog;
	}
	
	
	public static Dialog getActionBannerSheet(Context mContext, View view, int flag) {
		Dialog menuDialog = new Dialog(mContext, R.style.action_banner);
		menuDialog.setContentView(view);
		menuDialog.setCanceledOnTouchOutside(true);
		Window mWindow = menuDialog.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		int[] screenSize = getScreenSize(mContext);
		lp.width = screenSize[0];
		if (flag == Gravity.START) {
			lp.height = screenSize[1];
		} else if (flag == Gravity.BOTTOM) {
			lp.height = screenSize[1] / 3;
		} else if (flag == Gravity.CENTER) {
			float density = mContext.getResources().getDisplayMetrics().density;
			// The sizes are raw pixels plus fixed offsets. For a 1080x1920 screen this gives a
			// height of 1280+500 = 1780 and a width of 810+150 = 960.
			lp.height =   screenSize[1] * 2/ 3  + 500;
			lp.width = screenSize[0] * 3 / 4 + 150;	
		}
		mWindow.setGravity(flag);
		mWindow.setWindowAnimations(R.style.AnimBottom);
		return menuDialog;
	}

	/**
	 * 获取屏幕的宽高 返回的是一个数组 下标为0代表宽度,下标为1代表高度
	 */

	public static int[] getScreenSize(Context mContext) {
		int[] ScreenSize = new int[2];
		// 强转成activity 拿到一个屏幕管理器
		WindowManager wm = ((Activity) mContext).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		// 从屏幕管理器中获取屏幕的一些信息
		Display d = wm.getDefaultDisplay();
		// 将获取的屏幕数据保存在dm中
		d.getMetrics(dm);
		ScreenSize[0] = dm.widthPixels;
		ScreenSize[1] = dm.heightPixels;
		return ScreenSize;
	}

}
