/*
 * Lets the user edit and post a prefilled recommendation to Sina Weibo through ShareSDK. onCreate
 * sets up the layout and push agent, then initTitle reads the ShareModel passed in the intent
 * under "shareModels", builds default text from it and inserts that text into the edit box.
 * Tapping send picks the topic or the video path from the model's difference field. Both paths
 * take the box's current text plus the model's image URL and path, start the share and record
 * Umeng events. The activity finishes right after starting the share, and a successful result
 * reaches the user only as a toast posted through the handler.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.utils.LogUtils;

import java.util.HashMap;

/**
 * 微博分享
 */
public class WeiboSharedActivity extends BaseActivity implements View.OnClickListener {

	private EditText etContent;
	private TextView mTvTitle;
	private ImageView mBack;
	private TextView mSubTitle;

	protected static final String TAG = "WeiboSharedActivity";
	/**
	 * Message code for a completed share; the handler shows the toast only for this value.
	 */
	private static final int MSG_WEIBO=1;

	/**
	 * Set once in initTitle from the intent extra and dereferenced again on send, so both paths
	 * rely on the extra being present.
	 */
	private ShareModel shareModels;//分享类
	private String content;
	/**
	 * Cursor offset where the default text goes; only initTitle reads it.
	 */
	int startPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weibo_shared);
		setStatusBlack(this);
		ViewUtils.inject(this);
		PushAgent.getInstance(this).onAppStart();
		initTitle();
	}
	/**
	 * 加载布局
	 */
	private void initTitle() {
		mBack = (ImageView) findViewById(R.id.shared_iv_back);
		mTvTitle = (TextView) findViewById(R.id.shared_tv_title);
		mSubTitle = (TextView) findViewById(R.id.shared_tv_send);
		etContent = (EditText) findViewById(R.id.et_weibo_shared);

		mTvTitle.setText("分享至微博");

		shareModels=(ShareModel) getIntent().getSerializableExtra("shareModels");
		LogUtils.d("shareModels:"+shareModels);

		Editable eb=etContent.getEditableText();
		// For title T, link U and comment C this builds 推荐《T》  U ( C ), with two spaces before the
		// link.
		content="推荐《"+shareModels.getTitle()+"》"+"  "+shareModels.getTitleUrl()+" ( "+shareModels.getComment()+" )";
		// Inserting at the selection end leaves any text the layout already put in the box around
		// the new content.
		startPosition = etContent.getSelectionEnd();
		LogUtils.d("content:"+content);

		eb.insert(startPosition, content);

		mBack.setOnClickListener(this);
		mSubTitle.setOnClickListener(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("WeiboSharedActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("WeiboSharedActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 标题栏点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shared_iv_back://点击返回键
				finish();
				break;
			case R.id.shared_tv_send://点击分享键
				// Only the exact string "topic" takes the discussion path; any other value,
				// including a different letter case, is shared as a video.
				if (shareModels.getDifference().equals("topic")){
					//说明是分享 讨论
					weiboTopic();
				}else {
					weiboVideo();
				}
				// Runs as soon as the share is started, so the screen closes without waiting for
				// the SDK result.
				finish();
				break;

		}

	}
	//分享微博视频
	private void weiboVideo() {
		Platform.ShareParams sp = new Platform.ShareParams();
		// Reads the box at send time, so the user's edits to the default text are what gets
		// posted.
		String contents=etContent.getText().toString();
		sp.setText(contents);
		sp.setImageUrl(shareModels.getImageUrl());
		sp.setImagePath(shareModels.getImagePath());//确保SDcard下面存在此张图片
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);

		weibo.SSOSetting(true);
		MobclickAgent.onEvent(this,"videoShareToSina");
		// The video path records a sign-in with the stored UserId before sharing as well as on
		// success, while the topic path records it only on success.
		MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
		weibo.SSOSetting(true);

		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}
			@Override
			public void onComplete(Platform arg0, int arg1,
								   HashMap<String, Object> arg2) {
				MobclickAgent.onEvent(WeiboSharedActivity.this,"videoShareToSinaSuccess");
				MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
				// The result is posted to the handler rather than shown here, so the toast is
				// raised on the handler's thread whatever thread the SDK calls back on.
				Message m=new Message();
				m.what=MSG_WEIBO;
				handler.sendMessage(m);
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				Log.d("test", "微博分享0000" );
			}
		});
		weibo.share(sp);

	}
	//讨论
	private void weiboTopic(){
		Platform.ShareParams sp = new Platform.ShareParams();
		Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
		weibo.SSOSetting(true);
		String contents = etContent.getText().toString();
		sp.setText(contents);
		sp.setImageUrl(shareModels.getImageUrl());
		sp.setImagePath(shareModels.getImagePath());//确保SDcard下面存在此张图片
		// Topic shares are counted under their own event names, separate from the video ones, so
		// the two can be told apart in analytics.
		MobclickAgent.onEvent(this, "postShareToSina");
		weibo.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {

			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

				MobclickAgent.onEvent(WeiboSharedActivity.this,"postShareToSinaSuccess");
				MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
				Message m=new Message();
				m.what=MSG_WEIBO;
				handler.sendMessage(m);
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {

			}
		});
		weibo.share(sp);

	}


	/**
	 * Created as a field initializer while the activity is built on the main thread, so
	 * handleMessage runs there; message codes other than MSG_WEIBO are ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case MSG_WEIBO:
					Toast.makeText(WeiboSharedActivity.this, "微博分享成功", Toast.LENGTH_SHORT).show();
					break;
			}
		};
	};
}
