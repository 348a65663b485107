/*
 * Settings screen with rows for clearing the cache, about, feedback and logout, bound through
 * xUtils view injection. Clearing the cache uses reflection on the PackageManager to request the
 * app's package size and to ask the system to free cache storage; the cleanup observer then shows
 * a confirmation dialog on the UI thread. The logout row appears only while a token is stored, and
 * confirming logout blanks the token and avatar preferences and the logo in PersonInfo. onResume
 * refreshes the badge on the about row from the auto_update preference.
 */
package com.dorlenia.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.CacheInfo;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.BadgeView;
import com.dorlenia.app.view.UITitleBackView;

import java.lang.reflect.Method;

/**
 *  设置界面：包括关于，清除缓存，意见反馈，退出登录
 */
public class SetActivity extends BaseActivity implements View.OnClickListener,UITitleBackView.onBackImageClickListener{
	@ViewInject(R.id.set_uib)//最上面布局
	UITitleBackView set_uib;
	@ViewInject(R.id.rl_user_cache)//清除缓存布局
	private RelativeLayout rl_user_cache;
	@ViewInject(R.id.rl_user_about)//关于布局
	private RelativeLayout rl_user_about;
	@ViewInject(R.id.rl_user_opinion)//意见反馈布局
	private RelativeLayout rl_user_opinion;
	@ViewInject(R.id.rl_edit_login)//退出登录布局
	private RelativeLayout rl_edit_login;
	@ViewInject(R.id.iv_about_new)//关于那里的小圆点提示位置
	private ImageView iv_about_new;
	/** clean 缓存*/
	private PackageManager mPm;
	/**
	 * Cache size, in bytes, from the latest package stats callback.
	 */
	private long cacheSize;
	/**
	 * Set by startClean before its reflective calls; it is reset only when those calls throw.
	 */
	private boolean flag;
	
	//清除缓存完成监听
	final class ClearCacheObserver extends IPackageDataObserver.Stub{

		/**
		 * The system calls this off the UI thread, so the dialog is built through runOnUiThread;
		 * it is shown whatever the succeeded flag says.
		 */
		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					showAlertDialog();
				}
			});
		}
	}
	
	//获取包大小信息回调
	final IPackageStatsObserver.Stub mStatsObserver = new IPackageStatsObserver.Stub() {
		// Records the reported cache size and reads the package's icon and label; a package that
		// cannot be found is only logged.
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			cacheSize = pStats.cacheSize;
			String packageName = pStats.packageName;
			CacheInfo cacheInfo = new CacheInfo();
			try {
				ApplicationInfo appInfo = mPm.getApplicationInfo(packageName, 0);
				cacheInfo.icon = appInfo.loadIcon(mPm);
				cacheInfo.name = appInfo.loadLabel(mPm).toString();
				cacheInfo.cacheSize = cacheSize;
				cacheInfo.packageName = packageName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	};
	/** 红色的小圆点*/
	private BadgeView badge;
	/** 获取屏幕的的高度*/
	int screenHeigh;
	/** 获取屏幕的的宽度*/
	int screenWidth;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBlack(this);
		 setContentView(R.layout.activity_set);
		 // Injection must run after setContentView so the annotated fields find their views, and
		 // before initTitle uses them.
		 ViewUtils.inject(this);
		 PushAgent.getInstance(this).onAppStart();
		 initTitle();
		 set_uib.setBackImageVisiale(true);
		 set_uib.setRightContentVisbile(false);
		 set_uib.setOnBackImageClickListener(this);
		 set_uib.setTitleText("设置");
	}
	
	/** 初始化响应信息 */
	private void initTitle() {
		// mPm is used by the reflective calls and by the stats observer, so it is set before any
		// click can reach startClean.
		mPm = getPackageManager();
		// The screen size is kept for sizing the cleanup dialog.
		int[] scress=UIManager.getScreenSize(SetActivity.this);
		screenWidth=scress[0];
		screenHeigh=scress[1];
		String token=PreferenceUtils.getString(SetActivity.this, "token");
		// A missing or empty token hides the logout row.
		if("".equals(token) || token==null){
			rl_edit_login.setVisibility(View.GONE);
		}else{
			rl_edit_login.setVisibility(View.VISIBLE);
		}
		rl_user_cache.setOnClickListener(this);
		rl_user_about.setOnClickListener(this);
		rl_user_opinion.setOnClickListener(this);
		rl_edit_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//退出	
		case R.id.tab_iv_back:
			finish();
			break;
		//清除缓存
		case R.id.rl_user_cache:
			startClean();
			break;
		//关于
		case R.id.rl_user_about:
			Intent intent=new Intent(this, AboutMyActivity.class);
			startActivity(intent);
			break;
		//意见反馈
		case R.id.rl_user_opinion:
			Intent intentMy=new Intent(this,MyAdviceActivity.class);
			startActivity(intentMy);
			break;
		//退出登录
		case R.id.rl_edit_login:
			showAlertEditDialog();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 清理缓存
	 */
	private void startClean() {
		// After the first tap, later taps only show the dialog and request no new size query or
		// cleanup. The flag is cleared again if the reflective calls fail.
		if(flag){    
			showAlertDialog();
		}else{
			flag = true;
			Method getPackageSizeInfoMethod;
			try {
				// Dividing the uid by 100000 gives the Android user number; for example, uid 10123
				// gives 0 and uid 1010123 gives 10.
				int uid = android.os.Process.myUid()/100000;
				// getPackageSizeInfo is looked up on the PackageManager's runtime class with
				// package name, user and stats observer; its result arrives later in
				// mStatsObserver.
				getPackageSizeInfoMethod = mPm.getClass().getDeclaredMethod(
						"getPackageSizeInfo",
						new Class[] { String.class, int.class,IPackageStatsObserver.class });		
				getPackageSizeInfoMethod.invoke(mPm, "com.dorlenia.app", uid,mStatsObserver);
				// The dialog is shown when the cleanup callback fires.
				Method freeStorageAndNotifyMethod = mPm.getClass().getDeclaredMethod("freeStorageAndNotify",new Class[] { long.class, IPackageDataObserver.class });
				// Long.MAX_VALUE asks the system to free as much cached storage as it can;
				// ClearCacheObserver then fires when the system finishes.
				freeStorageAndNotifyMethod.invoke(mPm, Long.MAX_VALUE,new ClearCacheObserver());	
			} catch (Exception e) { 
				// Any lookup or invoke failure ends here, so no dialog is shown for this tap.
				e.printStackTrace();
				flag = false;
			}
		}
	}
	
	//顶部返回触发事件
	@Override
	public void onBackImageClick() {
		finish();
	}
	
	
	//二次确认退出界面
	private void showAlertEditDialog(){
		// The quit layout is shown as a centred sheet; cancel only dismisses it.
		View view = View.inflate(getApplicationContext(), R.layout.pop_quit, null);
		final Dialog dialog=UIManager.getActionSpSheet(SetActivity.this, view, Gravity.CENTER);
		view.findViewById(R.id.pop_cancel_quit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		view.findViewById(R.id.pop_sure_quit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Logging out blanks both stored preferences and the in-memory logo, then closes
				// this screen.
				PreferenceUtils.setString(getApplicationContext(), "token", "");
				PreferenceUtils.setString(getApplicationContext(), "profile_image_url", "");
				PersonInfo.getInstance().setLogo(null);
				finish();
				
			}
		});
		dialog.show();
	}
	
	//清理缓存提示界面
	private void showAlertDialog(){
		 AlertDialog.Builder builder=new AlertDialog.Builder(SetActivity.this);
		 //加载提示框界面
		 View view=View.inflate(SetActivity.this, R.layout.dialog_clean, null);
		 //获取确定按钮
		 Button btnOk=(Button)view.findViewById(R.id.dialog_clean_btn_ok);
		 builder.setView(view);
		 final AlertDialog dialog=builder.create();
		 // The view is set with zero spacing both before and after show.
		 dialog.setView(view, 0,0, 0, 0);
		 dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		//确定按钮关闭提示框
		 btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		    dialog.show();
			dialog.setView(view, 0,0, 0, 0);
			dialog.setCanceledOnTouchOutside(false);
		    //Window对象，获取以及设置窗口属性，窗口大小设置
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		 	// Width is the full screen width and height is 40% of the screen height; for example,
		 	// a 1080 by 1920 screen gives 1080 by 768. The attributes are changed after show.
		 	params.width=(int) (screenWidth*1.0);
		    params.height=(int) (screenHeigh*0.4);
		    dialog.getWindow().setAttributes(params);
	  }
	
	/**
	 *  获取是否有新版本并决定是否显示小圆点
	 */
	private void initSetDate(){
		//小圆点
		if(badge==null){
			badge=new BadgeView(this, iv_about_new);
		}
		boolean isShown;
		isShown = PreferenceUtils.getBoolean(this, "auto_update");
		if(!isShown){
			badge.setVisibility(View.GONE);
		}else{
			 // Text and background share one colour, so the badge shows as a plain 25 by 25 dot.
			 badge.setTextColor(0xfffb415f);
			 badge.setBadgeBackgroundColor(0xfffb415f);
			 badge.setTextSize(5);
			 badge.setWidth(25);
			 badge.setHeight(25);
			 badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
			 badge.show();  
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the badge reflects the current auto_update value each time the
		// screen returns.
		initSetDate();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SetActivity");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page span started in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SetActivity");
	}
}
