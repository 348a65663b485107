/*
 * Shows one video from a JSON detail passed in the launching intent. It sets up the player with
 * three MP4 sources, a header with title and time, and a pull-up list of comments fetched page by
 * page. Every request goes through HttpClientUtils with AES-encrypted fields and returns to
 * onSuccess or onFailure, where the access id picks the handler. mPage, mList and totalNumber are
 * shared by the paging code, while mRepOther and location decide whether send posts a comment or a
 * reply. Liking, commenting and sharing first need a stored token, otherwise the login screen
 * opens; share results return through UIHandler to handleMessage.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mob.tools.utils.UIHandler;
import com.tencent.qcload.playersdk.ui.UiChangeInterface;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.RepInfo;
import com.dorlenia.app.bean.VideoComment;
import com.dorlenia.app.bean.VideoCommentInfo;
import com.dorlenia.app.bean.VideoDetail;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.AddContentParams;
import com.dorlenia.app.params.ContentParams;
import com.dorlenia.app.params.Dianzan1Params;
import com.dorlenia.app.params.DianzanParams;
import com.dorlenia.app.params.VideoCommentParams;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.thirdshare.SharePopupWindow;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.PopEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDetailActivity extends Activity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, HttpClientUtils.HttpCallBack, PlatformActionListener,
		Handler.Callback {

	@ViewInject(R.id.video_detail_title)
	private TextView tv_title;
	@ViewInject(R.id.video_detail_updatetime)
	private TextView tv_time;
	@ViewInject(R.id.r_b_dianzan)
	private ImageView Rb_Dianzai;
	@ViewInject(R.id.r_b_comment)
	private ImageView Rb_Comment;
	@ViewInject(R.id.r_b_share)
	private ImageView Rb_Share;
	@ViewInject(R.id.video_detail_commentlist)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.videodetail_iv_back)
	private FrameLayout iv_back;
	private VideoDetail mVideoDetail;
	/**
	 * Last decoded comment page; only its list is read, by onSuccess.
	 */
	private VideoComment mVideoComment;
	private boolean mFirst = true;
	private VideoDetailAdapter mVideoAdapter;
	private List<VideoCommentInfo> mList;
	/**
	 * Page of comments most recently requested. It starts at 1 and grows by one for each pull-up
	 * load, and goes back to 1 when a post fetches the list again.
	 */
	private int mPage;
	private RequestQueue mQueue;
	private ImageLoader imageLoader;
	/**
	 * Login token, reread from preferences on each comment, like, share or reply click; send uses
	 * the value read by the last such click.
	 */
	private String token;
	/**
	 * Whether this user has liked the video, as last reported by the server; the like button's
	 * pressed look is restored from it.
	 */
	private boolean mDianzan;
	/**
	 * Comment count from the detail JSON; pull-up loading stops once mList holds at least this
	 * many.
	 */
	private int totalNumber;
	HashMap<String, String> map = new HashMap<String, String>();

	@ViewInject(R.id.viewMask)
	private View mViewMask;
	@ViewInject(R.id.input_layout)
	private ViewGroup mInputLayout;
	@ViewInject(R.id.input_et1)
	private PopEditText mEtInput;
	@ViewInject(R.id.input_send)
	private TextView mTvSend;
	/**
	 * True while the input box is answering the comment at location rather than posting a new one.
	 * The send button and the mask reset it.
	 */
	private boolean mRepOther;
	private int location; // 要回复哪一条评论的位置
	@ViewInject(R.id.view_container)
	private ViewGroup mContainer;

	@ViewInject(R.id.index_relaytiveLayout)
	private RelativeLayout mRelativeLayout;

	@ViewInject(R.id.layout_pitch_black)
	private RelativeLayout mLayout;

	public static final String JSON = "VIDEODETAIL_JSON";

	private VideoRootFrame player;

	/**
	 * True while the normal layout with the comment list is shown, false while the full-screen
	 * layout is; onConfigurationChanged flips it.
	 */
	private boolean mShuping;
	private SharePopupWindow share;

	@ViewInject(R.id.layout_mask_image)
	private RelativeLayout maskLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		// The layout must be set before findViewById and ViewUtils.inject, which look up views in
		// it.
		setContentView(R.layout.activity_video_detail);

		/** umeng推送 */
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		player = (VideoRootFrame) findViewById(R.id.video_detail_player);

		ViewUtils.inject(this);
		Intent intent = getIntent();
		String Json = intent.getStringExtra(JSON);
		LogUtils.d(Json);

		mVideoDetail = new VideoDetail();
		Gson gson = new Gson();
		// Every later step reads mVideoDetail.message, so the extra must hold a detail whose
		// message carries id, title, created_at, comment_total and the three video URLs.
		mVideoDetail = gson.fromJson(Json, VideoDetail.class);
		mPage = 1;

		mQueue = Volley.newRequestQueue(this);
		// The loader shares the request queue and a BitmapCache; the adapter uses it for avatars.
		imageLoader = new ImageLoader(mQueue, new BitmapCache());

		View top = View.inflate(this, R.layout.morevideo_header, null);
		mListView.getRefreshableView().addHeaderView(top);
		// Only pulling from the end is enabled, so paging is driven by onPullUpToRefresh alone.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setOnRefreshListener(this);
		// This second injection pass resolves annotated fields from the inflated header view, so
		// header fields are usable only after it.
		ViewUtils.inject(this, top);
		// created_at is in seconds and DateUtils expects milliseconds, so a value of 60 becomes
		// 60000 before formatting.
		String updatetime = DateUtils
				.formatDateTime(
						this,
						Long.parseLong(mVideoDetail.message.created_at) * 1000,
						DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_TIME);
		tv_time.setText(updatetime);
		tv_title.setText(mVideoDetail.message.title);

		// comment_total arrives as a string; parseInt throws NumberFormatException if it is not a
		// plain integer.
		totalNumber = Integer.parseInt(mVideoDetail.message.comment_total);

		token = PreferenceUtils.getString(getApplicationContext(), "token");
		mEtInput.setContainer(mContainer);
		mShuping = true;

		initData();
		initVideo();
		initListenner();

		// The share image is written off the main thread; testImage stays null until initImagePath
		// sets it, and showShare passes whatever it holds at that moment.
		new Thread() {
			@Override
			public void run() {
				initImagePath();
			};
		}.start();
	}

	/**
	 * Sends the comment-page request for the current mPage, which is 1 here, and, only when a
	 * non-empty token is stored, a request for this user's like state; both replies arrive in
	 * onSuccess.
	 */
	private void initData() {
		VideoCommentParams mVideoComment = new VideoCommentParams();
		mVideoComment.id = AESUtil.encrypt(mVideoDetail.message.id);
		mVideoComment.page = AESUtil.encrypt(String.valueOf(mPage));
		HttpClientUtils.obtain(this, mVideoComment, this).send();

		if (token != null && !"".equals(token)) {
			DianzanParams mDianzanParams = new DianzanParams();
			mDianzanParams.token = AESUtil.encrypt(token);
			mDianzanParams.id = AESUtil.encrypt(mVideoDetail.message.id);
			mDianzanParams.type = AESUtil.encrypt("video");
			HttpClientUtils.obtain(this, mDianzanParams, this).send();
		}

	}

	private void initListenner() {
		iv_back.setOnClickListener(this);
		Rb_Comment.setOnClickListener(this);
		Rb_Dianzai.setOnClickListener(this);
		Rb_Share.setOnClickListener(this);
		mViewMask.setOnClickListener(this);
		mTvSend.setOnClickListener(this);
	}

	/**
	 * Builds three MP4 sources from the bq, gq and cq URLs, in that order, one per quality label.
	 */
	private void initVideo() {
		List<VideoInfo> videos = new ArrayList<VideoInfo>();
		VideoInfo video2 = new VideoInfo();
		video2.description = "标清";
		video2.type = VideoInfo.VideoType.MP4;
		video2.url = mVideoDetail.message.bq;
		videos.add(video2);

		VideoInfo video3 = new VideoInfo();
		video3.description = "高清";
		video3.type = VideoInfo.VideoType.MP4;
		video3.url = mVideoDetail.message.gq;
		videos.add(video3);

		VideoInfo video4 = new VideoInfo();
		video4.description = "超清";
		video4.type = VideoInfo.VideoType.MP4;
		video4.url = mVideoDetail.message.cq;
		videos.add(video4);

		player.setListener(new PlayerListener() {

			@Override
			public void onError(Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onStateChanged(int state) {
				LogUtils.d("player states:" + state);
				// State code 5 pauses playback; every other state is only logged.
				if (state == 5) {
					player.pause();
				}
			}
		});
		// Loading the list, seeking to 0, then play followed by pause leaves the player at the
		// start and paused, so nothing plays until the user starts it.
		player.play(videos);
		player.seekTo(0);
		player.play();
		player.pause();

		// The toggle only requests the opposite orientation; hiding and restoring the page around
		// the player is done in onConfigurationChanged and onKeyDown.
		player.setToggleFullScreenHandler(new UiChangeInterface() {

			@Override
			public void OnChange() {
				if (player.isFullScreen()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					LogUtils.d("wwwwwwwwwwwwwwwwwwwwwwwwww");
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each response body is AES-decrypted and decoded with Gson before use; accessId selects
		// the handler.
		switch (accessId) {
		// Decoded as a VideoComment page. The first response creates the adapter. Later ones
		// either append a page or, when page 1 is fetched again, rebuild the list from this
		// page.
		case 111:
			mEtInput.setText("");
			String json_en = responseInfo.result;
			String json = AESUtil.decrypt(json_en);
			LogUtils.d(json);
			Gson gson = new Gson();
			mVideoComment = gson.fromJson(json, VideoComment.class);
			// A null mList means no page has arrived yet, so the adapter wraps the first page's
			// own list; only the other branch signals refresh completion.
			if (mList == null) {
				mList = mVideoComment.message.list;
				mVideoAdapter = new VideoDetailAdapter();
				mListView.setAdapter(mVideoAdapter);
			} else {
				// 重新加载第一页时先清空列表
				if (mPage == 1) {
					mList.clear();
				}
				// With 10 comments shown, a page-2 reply of 10 makes 20; after a post resets mPage
				// to 1, the list is cleared first and holds only the fresh page.
				mList.addAll(mVideoComment.message.list);
				mVideoAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
			}
			break;
		// Initial like state: code 200 means liked, any other code means not liked, and the
		// button's pressed look follows.
		case 112:
			String json2 = AESUtil.decrypt(responseInfo.result);
			LogUtils.d(mVideoDetail.message.id);
			LogUtils.d(json2);
			Gson gson2 = new Gson();
			DianZanInfo mDianZanInfo = new DianZanInfo();
			mDianZanInfo = gson2.fromJson(json2, DianZanInfo.class);
			if (mDianZanInfo.code == 200) {
				Rb_Dianzai.setPressed(true);
				mDianzan = true;
			} else {
				Rb_Dianzai.setPressed(false);
				mDianzan = false;
			}
			break;
		case 113:
			// 点赞的回调
			String json1 = AESUtil.decrypt(responseInfo.result);
			LogUtils.d(json1);
			LogUtils.d(mVideoDetail.message.id);
			Gson gson1 = new Gson();
			DianZanInfo dianZanInfo = new DianZanInfo();
			dianZanInfo = gson1.fromJson(json1, DianZanInfo.class);
			// The local flag is flipped only when the response code is 200. The toast reports the
			// state reached by the flip.
			if (dianZanInfo.code != 200) {
				Toast.makeText(getApplicationContext(), "操作失败",
						Toast.LENGTH_SHORT).show();
			} else if (!mDianzan) {
				Rb_Dianzai.setPressed(true);
				mDianzan = true;

				MobclickAgent.onEvent(this, "videoPraise");
				Toast.makeText(getApplicationContext(), "点赞成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Rb_Dianzai.setPressed(false);
				mDianzan = false;
				Toast.makeText(getApplicationContext(), "取消成功",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// After a new comment is posted, the input is hidden and page 1 is requested again, so
		// the reply lands in case 111.
		case 116:
			String json3 = AESUtil.decrypt(responseInfo.result);
			LogUtils.d(json3);
			RepInfo mRepInfo = new RepInfo();
			Gson gson3 = new Gson();
			mRepInfo = gson3.fromJson(json3, RepInfo.class);
			// The toast needs code 200, but the input is hidden and page 1 reloaded whatever the
			// code.
			if (mRepInfo.code == 200) {
				Toast.makeText(getApplicationContext(), "评论成功",
						Toast.LENGTH_SHORT).show();
			}
			mViewMask.setVisibility(View.GONE);
			mInputLayout.setVisibility(View.GONE);
			mPage = 1;
			VideoCommentParams mVideoComment = new VideoCommentParams();
			mVideoComment.id = AESUtil.encrypt(mVideoDetail.message.id);
			mVideoComment.page = AESUtil.encrypt(String.valueOf(mPage));
			HttpClientUtils.obtain(this, mVideoComment, this).send();
			break;
		// After a reply is posted, page 1 is requested again. The input was already
		// hidden when send was pressed.
		case 117:
			mEtInput.setText("");
			String json4_en = responseInfo.result;
			String json4 = AESUtil.decrypt(json4_en);
			LogUtils.d(json4);
			RepInfo mRepInfo1 = new RepInfo();
			Gson gson4 = new Gson();
			mRepInfo1 = gson4.fromJson(json4, RepInfo.class);
			// As for a new comment, only the toast depends on code 200; the reload below runs
			// either way.
			if (mRepInfo1.code == 200) {
				Toast.makeText(getApplicationContext(), "评论成功",
						Toast.LENGTH_SHORT).show();
			}

			// Resetting mPage to 1 makes case 111 clear the list before adding, so paging starts
			// again from the first page.
			mPage = 1;
			VideoCommentParams mVideoComment1 = new VideoCommentParams();
			mVideoComment1.id = AESUtil.encrypt(mVideoDetail.message.id);
			mVideoComment1.page = AESUtil.encrypt(String.valueOf(mPage));
			HttpClientUtils.obtain(this, mVideoComment1, this).send();

			break;

		default:
			break;
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// 失败 请求失败
		Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
		// Only a failed comment page past page 1 rolls the counter back, so the next pull asks for
		// it again: a failed page 3 leaves mPage at 2, and the next pull requests 3.
		if (accessId == 111 && mPage > 1) {
			mPage--;
		}
		// Called on every failure so the pull indicator stops.
		mListView.onRefreshComplete();
	}

	@Override
	public void onStart(int accessId) {
		// 开始请求
	}

	private class VideoDetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 before the first page arrives.
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Views are looked up only for newly inflated rows; recycled rows get them from the
			// ViewHolder tag.
			if (convertView == null) {
				convertView = View.inflate(VideoDetailActivity.this,
						R.layout.item_videocomment, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.mImageView = (CircleImageView) convertView
						.findViewById(R.id.iv_head);
				holder.timeTv = (TextView) convertView
						.findViewById(R.id.updatetime_comment);
				holder.nameTv = (TextView) convertView
						.findViewById(R.id.name_comment);
				holder.repleyTv = (TextView) convertView
						.findViewById(R.id.replay_comment);
				holder.CommentTv = (TextView) convertView
						.findViewById(R.id.content_comment);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			VideoCommentInfo bean = mList.get(position);
			// The listener shows the default avatar while loading and on error.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					holder.mImageView, R.drawable.def_bg_headinmage,
					R.drawable.def_bg_headinmage);
			// profile_image_url holds a number parsed with parseInt for ImageUtils.getImageUrl; an
			// empty value shows the default avatar without any request.
			if (!bean.profile_image_url.equals("")) {
				String url = ImageUtils.getImageUrl(
						Integer.parseInt(bean.profile_image_url), "", 1200,
						380, "20");
				// The decoded avatar is capped at 60 by 60 pixels.
				imageLoader.get(url, listener, 60, 60);
				LogUtils.d(url);
			} else {
				holder.mImageView.setImageResource(R.drawable.def_bg_headinmage);
			}
			holder.nameTv.setText(bean.user_name);
			holder.CommentTv.setText(bean.message);
			String time = DateUtils
					.formatDateTime(
							VideoDetailActivity.this,
							Long.parseLong(bean.created_at) * 1000,
							DateUtils.FORMAT_ABBREV_ALL
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_TIME);
			holder.timeTv.setText(time);

			// A new listener is attached on each bind, so a recycled row always targets the
			// comment it now shows.
			holder.repleyTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					token = PreferenceUtils.getString(VideoDetailActivity.this, "token");
					// Without a token the login screen opens and no input is shown.
					if ("".equals(token) || token == null) {
						MobclickAgent.onEvent(VideoDetailActivity.this, "videoShowLoginPage");
						Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
						intent.putExtra("laiyuan", "VideoDetail");
						startActivity(intent);
						return;
					}

					comment();

					// Set after the input opens; send then answers mList.get(location).
					mRepOther = true;
					location = position;

				}
			});
			return convertView;
		}

	}

	class ViewHolder {
		CircleImageView mImageView;
		TextView nameTv;
		TextView timeTv;
		TextView repleyTv;
		TextView CommentTv;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {

		// 下拉刷新

	}

	/**
	 * Waits 2 seconds on the main thread before deciding. With totalNumber 25 and 20 comments
	 * loaded, mPage goes from 1 to 2 and page 2 is requested; with 25 loaded, a toast shows and
	 * loading stops.
	 */
	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 上啦加载
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// No page has loaded yet, so only the indicator is stopped.
				if (mList == null) {
					mListView.onRefreshComplete();
				} else if (mList.size() >= totalNumber) {
					Toast.makeText(VideoDetailActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
				} else {
					mPage++;
					VideoCommentParams mVideoComment = new VideoCommentParams();
					mVideoComment.id = AESUtil.encrypt(mVideoDetail.message.id);
					mVideoComment.page = AESUtil
							.encrypt(String.valueOf(mPage));
					HttpClientUtils
							.obtain(VideoDetailActivity.this, mVideoComment,
									VideoDetailActivity.this).send();
				}
			}
		}, 2000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewMask:
			// A mask tap closes the input and drops any pending reply target.
			mRepOther = false;
			mViewMask.setVisibility(View.GONE);
			mInputLayout.setVisibility(View.GONE);
			break;
		case R.id.r_b_comment:
			token = PreferenceUtils.getString(this, "token");
			// The same login check guards comment, like and share: an empty or null token opens
			// the login screen with the laiyuan extra.
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "videoShowLoginPage");
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("laiyuan", "VideoDetail");
				startActivity(intent);
			} else {
				comment();
			}

			break;
		case R.id.r_b_dianzan:
			token = PreferenceUtils.getString(this, "token");
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "videoShowLoginPage");
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("laiyuan", "VideoDetail");
				startActivity(intent);
			} else {
				dianzan();
			}
			break;
		case R.id.r_b_share:
			token = PreferenceUtils.getString(this, "token");
			if ("".equals(token) || token == null) {
				MobclickAgent.onEvent(this, "videoShowLoginPage");
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("laiyuan", "VideoDetail");
				startActivity(intent);
			} else {
				showShare();
			}

			break;
		case R.id.input_send:
			// New comment: the keyboard is hidden and the post sent, and the mask and input stay
			// visible until case 116 hides them.
			if (!mRepOther) {
				// false 没有回复别人的评论
				//隐藏虚拟键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				ContentParams mContentParams = new ContentParams();
				mContentParams.token = AESUtil.encrypt(token);
				mContentParams.id = AESUtil.encrypt(mVideoDetail.message.id);
				String content = mEtInput.getText().toString().trim();
				mContentParams.content = AESUtil.encrypt(content);
				HttpClientUtils.obtain(this, mContentParams, this).send();
			} else {
				// Reply: reply_id and reply_user_id come from the comment picked in getView,
				// mRepOther returns to false and the input is hidden at once.
				AddContentParams mAddContentParams = new AddContentParams();
				mAddContentParams.id = AESUtil.encrypt(mVideoDetail.message.id);
				mAddContentParams.token = AESUtil.encrypt(token);
				String content = mEtInput.getText().toString().trim();
				mAddContentParams.content = AESUtil.encrypt(content);
				mAddContentParams.reply_id = AESUtil
						.encrypt(mList.get(location).id);
				mAddContentParams.reply_user_id = AESUtil
						.encrypt(mList.get(location).user_id);
				HttpClientUtils.obtain(this, mAddContentParams, this).send();
				mRepOther = !mRepOther;
				
				//隐藏虚拟键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mViewMask.setVisibility(View.GONE);
				mInputLayout.setVisibility(View.GONE);
			}

			break;
		case R.id.videodetail_iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Only shows the mask and input; nothing is posted until send.
	 */
	private void comment() {
		mViewMask.setVisibility(View.VISIBLE);
		mInputLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Path of the JPEG used as share image, set by initImagePath; it stays null until then or if
	 * writing fails.
	 */
	private String testImage = null;
	private static final String FILE_NAME = "/pic_share.jpg";

	/**
	 * Builds a new popup on each call with this activity as result listener, fills a ShareModel
	 * with the title, a post link built from the message id, the image path and the app name, and
	 * shows it at the bottom centre of R.id.main1.
	 */
	private void showShare() {

		share = new SharePopupWindow(VideoDetailActivity.this);
		share.setPlatformActionListener(this);

		ShareModel oks = new ShareModel();

		oks.setTitle(mVideoDetail.message.title);
		oks.setTitleUrl("http://www.videoreviews.example/post/" + mVideoDetail.message.id);

		oks.setText(mVideoDetail.message.title);

		oks.setUrl("http://www.videoreviews.example/post/" + mVideoDetail.message.id);

		oks.setImagePath(testImage);

		oks.setComment("分享");

		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://videoreviews.example");
		share.initShareParams(oks);
		share.showShareWindow();
		share.showAtLocation((View) findViewById(R.id.main1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** 控制全屏的切换 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Branches on mShuping rather than newConfig, so each configuration change swaps layouts.
		// From normal, the header, back button, black layout and list are hidden and full-screen
		// flags set; otherwise all are restored and the flags cleared.
		if (mShuping) {
			mRelativeLayout.setVisibility(View.GONE);
			iv_back.setVisibility(View.GONE);
			mLayout.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			mShuping = false;
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			mRelativeLayout.setVisibility(View.VISIBLE);
			iv_back.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.VISIBLE);
			mShuping = true;
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back in landscape requests portrait and consumes the key instead of finishing; the list
		// and black layout come back in onConfigurationChanged.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mRelativeLayout.setVisibility(View.VISIBLE);
			iv_back.setVisibility(View.VISIBLE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends a like toggle; the server decides, and case 113 flips mDianzan from the reply.
	 */
	private void dianzan() {
		Dianzan1Params mDianzanParams = new Dianzan1Params();
		mDianzanParams.token = AESUtil.encrypt(token);
		mDianzanParams.id = AESUtil.encrypt(mVideoDetail.message.id);
		mDianzanParams.type = AESUtil.encrypt("video");
		HttpClientUtils.obtain(this, mDianzanParams, this).send();
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("VideoDetailActivity");
	}

	@Override
	protected void onResume() {
		// Reapplies the like button's pressed look from mDianzan on each resume.
		Rb_Dianzai.setPressed(mDianzan);
		super.onResume();

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("VideoDetailActivity");
	}

	/** 初始化图片地址 */
	private void initImagePath() {
		// Writes the bundled drawable once as a quality-100 JPEG to the share library's cache
		// path. An existing file is reused, and any failure clears testImage so sharing goes on
		// without an image file.
		try {
			String cachePath = com.mob.tools.utils.R.getCachePath(this, null);
			testImage = cachePath + FILE_NAME;
			File file = new File(testImage);
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.dorlenia);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			testImage = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Runs for each share callback posted through UIHandler. Only what equal to 1, sent by
		// onError, shows a toast, while every message dismisses the popup and reapplies the like
		// look; returning false leaves the message unconsumed.
		switch (msg.what) {
		case 1:
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		if (share != null) {
			share.dismiss();
		}
		if (mDianzan) {
			Rb_Dianzai.setPressed(true);
		}
		return false;
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// 通知分享取消的操作
		Message msg = new Message();
		// what 0 matches no case, so a cancel only dismisses the popup.
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// 通知分享成功操作
		Message msg = new Message();
		// Only arg1 is set, so what stays 0 and handleMessage shows no toast for success.
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable throwable) {
		// 通知分享失败操作
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the share SDK started in onCreate and the Volley queue created there.
		ShareSDK.stopSDK(this);
		mQueue.stop();
	}
}
