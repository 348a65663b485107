/*
 * Shows the user's notices in a pull-to-refresh list, loads them page by page through an encrypted
 * server call, and tracks which notices count as unread. onResume resets paging and requests page
 * 1. onSuccess decrypts the reply, and feedMessageJson merges it into froumAllImageInfos, which
 * the inner adapter renders. Pull-down reloads page 1, and pull-up asks for the next page until
 * the loaded count reaches the server total. Unread state is kept in preferences (notice_time,
 * notice_number and two flags) and in the NoticeRead and NoticeNumber tables of push times;
 * getView reads it to tint rows, and onItemClick updates it before opening the linked post, video
 * or web page.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.NoticeImageInfo;
import com.dorlenia.app.bean.NoticeInfo;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.NoticeRead;
import com.dorlenia.app.modelList.NoticeAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MyNoticeParams;
import com.dorlenia.app.params.MyNoticeReadParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的通知
 */
public class MyNoticeActivity extends BaseActivity implements HttpClientUtils.HttpCallBack, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, UITitleBackView.onBackImageClickListener {
	protected static final String TAG = "MyNoticeActivity";
	/**
	 * Notices converted from the latest response only; rebuilt on every successful parse and then
	 * appended to froumAllImageInfos.
	 */
	private List<NoticeImageInfo> froumAllImages;
	/**
	 * Push times from the latest response, filled only while flagNum is false, then added to
	 * listRead.
	 */
	private List<NoticeRead> listR;
	/**
	 * Unread counter loaded from the notice_number preference in onResume and decremented in
	 * onItemClick when a notice counts as read; it keeps its old value if that preference is
	 * empty.
	 */
	private int noticeNumber;
	private PullToRefreshListView myAllForum;
	private NoticeAdapter noticeAdapter;
	/**
	 * mTotalSize is the server's total_number; mLoadSize sums the list sizes of every response
	 * since the last reset, so pull-up stops once it reaches the total.
	 */
	private int mTotalSize, mLoadSize;
	/**
	 * Rows shown by NoticeAdapter; cleared when page 1 arrives or a pull-down starts, appended to
	 * otherwise.
	 */
	private List<NoticeImageInfo> froumAllImageInfos = new ArrayList<NoticeImageInfo>();
	private int page = 1;// 第一页
	private String notice;
	/**
	 * Both flags are reloaded from preferences in onResume: flagNotice (notice_boolean) switches
	 * getView and onItemClick to comparing against the stored notice_time, and flagNum
	 * (notice_one) stops feedMessageJson from recording push times.
	 */
	boolean flagNotice = false;
	boolean flagNum = false;
	/**
	 * Created during activity construction on the main thread, so the delayed refresh runnables
	 * run on the UI thread and may touch the list and adapter.
	 */
	private Handler handler = new Handler();
	@ViewInject(R.id.notice_uib)
	UITitleBackView notice_uib;
	/**
	 * Accumulates NoticeRead rows from every response of this activity instance; the whole list is
	 * passed to saveAll each time.
	 */
	private List<NoticeRead> listRead = new ArrayList<NoticeRead>();
	/**
	 * NoticeNumber rows built in onItemClick for notices newer than the stored notice_time; saved
	 * as a batch after each such click.
	 */
	private List<NoticeNumber> listNumber = new ArrayList<NoticeNumber>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mynotice);
		setStatusBlack(this);
		// Fills notice_uib, so it must run before initTitle touches that view.
		ViewUtils.inject(this);
		PushAgent.getInstance(this).onAppStart();
		initTitle();
	}
	/**
	 * 初始化通知标题
	 */
	private void initTitle() {
		notice_uib.setBackImageVisiale(true);
		notice_uib.setRightContentVisbile(false);
		notice_uib.setOnBackImageClickListener(this);
		notice_uib.setTitleText("我的通知");
		myAllForum = (PullToRefreshListView) findViewById(R.id.all_notice_list);
		// 给listview添加内容
		if (noticeAdapter == null) {
			noticeAdapter = new NoticeAdapter();
		}
		myAllForum.setAdapter(noticeAdapter);
		// 设置刷新的模式
		myAllForum.setOnRefreshListener(this);
		// BOTH enables pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
		myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		myAllForum.setOnItemClickListener(this);
	}
	/**
	 * 通知网络请求
	 * @param page_1 获取通知
	 */
	private void initNoticeDate(int page_1) {
		// The token and the page number are each AES-encrypted before being set; the reply is
		// handled in onSuccess.
		MyNoticeParams params = new MyNoticeParams();
		String token = PreferenceUtils.getString(this, "token");
		// 加密
		String tokenGroup = AESUtil.encrypt(token);
		String mpage = AESUtil.encrypt(String.valueOf(page_1));
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setPage(mpage);
		HttpClientUtils.obtain(this, params, this).send();
	}
	/**
	 * 初始化我的通知已读网络请求
	 */
	private void initNoticeReadDate(String deviToken) {
		// Reports notices as read for this device: the stored token and the push registration id
		// passed in are both encrypted. onItemClick calls it on every click.
		MyNoticeReadParams params = new MyNoticeReadParams();
		String token = PreferenceUtils.getString(this, "token");
		// 加密
		String tokenGroup = AESUtil.encrypt(token);
		String device_token = AESUtil.encrypt(deviToken);
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setDevice_token(device_token);
		Log.d(TAG, "初始化我的通知已读网络请求成功");
		HttpClientUtils.obtain(this, params, this).send();
	}
	/**
	 * 网络请求successful,回调方法
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// accessId tells the two request kinds apart; only the notice list reply is parsed.
		switch (accessId) {
		// 获取通知的网络请求
		case R.id.user_notice:
			String jsonMy = responseInfo.result;
			String jsonMyMessage = AESUtil.decrypt(jsonMy);
			feedMessageJson(jsonMyMessage);
			break;
		// 获取已读的网络请求
		case R.id.user_unread_feed:
			String jsonMyR = responseInfo.result;
			AESUtil.decrypt(jsonMyR);
			break;
		}
	}
	/**
	 * 解析通知json
	 * @param jsonMyMessage
	 */
	private void feedMessageJson(String jsonMyMessage) {
		try {
			Gson gson = new GsonBuilder().create();
			NoticeAllReq noticeReq = gson.fromJson(jsonMyMessage, new TypeToken<NoticeAllReq>() {
			}.getType());
			// total_number arrives as a string; a non-numeric value throws into the catch below,
			// which still ends the refresh.
			mTotalSize = Integer.parseInt(noticeReq.getMessage().getTotal_number());
			// 一次加载的条数
			mLoadSize += noticeReq.getMessage().getList().size();
			if (noticeReq.getCode() == 200) {
				List<NoticeInfo> froumInfos = noticeReq.getMessage().getList();
				listR = new ArrayList<NoticeRead>();
				froumAllImages = new ArrayList<NoticeImageInfo>();
				// Each NoticeInfo is copied field by field into a NoticeImageInfo, the type the
				// adapter renders.
				for (NoticeInfo forumInfo : froumInfos) {
					NoticeImageInfo autoRoll = new NoticeImageInfo();
					autoRoll.setVideo_id(forumInfo.getVideo_id());
					autoRoll.setWap(forumInfo.getWap());
					autoRoll.setSkip_type(forumInfo.getSkip_type());
					autoRoll.setStatus(forumInfo.getStatus());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setPost_id(forumInfo.getPost_id());
					autoRoll.setPush_time(forumInfo.getPush_time());
					froumAllImages.add(autoRoll);
					// While flagNum is false, every notice's push time is queued for the
					// NoticeRead table, and notice_one_number is set to the total, rewritten once
					// per item with the same value.
					if (!flagNum) {
						NoticeRead noticeRead = new NoticeRead();
						noticeRead.setPush_time(forumInfo.getPush_time());
						listR.add(noticeRead);
						String noticeNumbers = String.valueOf(mTotalSize);
						PreferenceUtils.setString(this, "notice_one_number", noticeNumbers);
					}
				}
				listRead.addAll(listR);
				DataSupport.saveAll(listRead);
				// Page 1, from resume or pull-down, replaces the list; later pages append to it.
				if (page == 1) {
					froumAllImageInfos.clear();
				}
				froumAllImageInfos.addAll(froumAllImages);
				noticeAdapter.notifyDataSetChanged();
				// Ends the pull animation after a successful parse; the catch branch does the same
				// when parsing fails.
				myAllForum.onRefreshComplete();
			}
		} catch (Exception e) {
			Log.e(TAG, "解析通知json失败", e);
			myAllForum.onRefreshComplete();
		}
	}
	/**
	 * 网络请求failure失败,回调方法
	 */
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Stops the refresh indicator for any failed request before logging; only the user_feed
		// and user_feed_read ids are logged.
		myAllForum.onRefreshComplete();
		switch (accessId) {
		// 获取通知的网络请求
		case R.id.user_feed:
			Log.d(TAG, "获取通知的网络请求失败");
			break;
		// 获取通知为已读的网络请求
		case R.id.user_feed_read:
			Log.d(TAG, "获取通知为已读的网络请求失败");
			break;
		}
	}
	/**
	 * 网络请求start,回调方法
	 */
	@Override
	public void onStart(int accessId) {
	}
	/**
	 * 在刷新的模式下下拉刷新
	 *
	 * @param refreshView
	 */
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// 刷新的数据
		handler.postDelayed(new Runnable() {
			// Runs one second after the pull, on the main thread. It builds the same request as
			// initNoticeDate with page 1 instead of calling that method.
			@Override
			public void run() {
				// The list is cleared here and the page field is reset to 1 before the request.
				page = 1;
				froumAllImageInfos.clear();
				noticeAdapter.notifyDataSetChanged();
				// Resetting mLoadSize restarts the count that pull-up compares with mTotalSize.
				mLoadSize = 0;
				MyNoticeParams params = new MyNoticeParams();
				String token = PreferenceUtils.getString(MyNoticeActivity.this, "token");
				// 加密
				String tokenGroup = AESUtil.encrypt(token);
				String mpage = AESUtil.encrypt(String.valueOf(1));
				params.setToken(tokenGroup);
				params.setAndroid("android");
				params.setPage(mpage);
				Log.d(TAG, "初始化我的通知网络请求成功");
				HttpClientUtils.obtain(MyNoticeActivity.this, params, MyNoticeActivity.this).send();
			}
		}, 1000);
	}
	/**
	 * 在刷新的模式下上拉刷新
	 *
	 * @param refreshView
	 */
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
		// 刷新的数据
		handler.postDelayed(new Runnable() {
			// After a one-second delay, either reports the end because the loaded count is at or
			// above the server total, or requests the next page; that reply appends because page
			// is then above 1.
			@Override
			public void run() {
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(MyNoticeActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					page++;
					initNoticeDate(page);
				}
			}
		}, 1000);
	}
	/**
	 * listview的适配器
	 */
	private class NoticeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return froumAllImageInfos == null ? 0 : froumAllImageInfos.size();
		}
		@Override
		public Object getItem(int position) {
			return froumAllImageInfos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Binds one notice row: reuses or inflates the view, tints it when it counts as
			// unread, then sets the content, time, title and icon.
			ViewHodlerNull mHodler;
			final NoticeImageInfo forumImageInfo = froumAllImageInfos.get(position);
			if (forumImageInfo != null) {
				// A recycled view is reused only when it is a TextView; otherwise a new
				// notice_item is inflated and a new holder is tagged onto it.
				if (convertView != null && convertView instanceof TextView) {
					mHodler = (ViewHodlerNull) convertView.getTag();
				} else {
					View view = LayoutInflater.from(MyNoticeActivity.this).inflate(R.layout.notice_item, null);
					mHodler = new ViewHodlerNull(view);
				}
				try {
					// While flagNotice is false, the newest push_time in NoticeRead is saved as
					// notice_time and only the row with exactly that time is tinted. Once it is
					// true, rows newer than notice_time are tinted unless their push time is
					// already in the NoticeNumber table.
					if (!flagNotice) {
						String pushTime = DataSupport.max(NoticeRead.class, "push_time", String.class);
						if (!TextUtils.isEmpty(pushTime)) {
							// 已标记最大的时间存储
							PreferenceUtils.setString(MyNoticeActivity.this, "notice_time", pushTime);
							if (forumImageInfo.getPush_time().equals(pushTime)) {
								mHodler.rl_notice_list.setBackgroundColor(0xfff5f7fa);//未读背景颜色
							}
						}
					} else {
						String pTime = PreferenceUtils.getString(getApplication(), "notice_time");
						// push_time is parsed as an int; a parse failure anywhere in this step
						// jumps to the catch, and the row is still bound below.
						int xTime = Integer.parseInt(forumImageInfo.getPush_time());
						if (!TextUtils.isEmpty(pTime)) {
							int pTime2 = Integer.parseInt(pTime);
							// For example, with notice_time 100, a row at 150 that is not in
							// NoticeNumber is tinted, and a row at 100 or earlier is not.
							if (xTime > pTime2) {
								List<NoticeNumber> noticeN = DataSupport.findAll(NoticeNumber.class);
								boolean flagNo = false;
								if (noticeN.size() != 0) {
									for (NoticeNumber noticeR1 : noticeN) {
										String noticeT = noticeR1.getPush_time();
										if (forumImageInfo.getPush_time().equals(noticeT)) {
											flagNo = true;
											break;
										}
									}
									if (!flagNo) {
										mHodler.rl_notice_list.setBackgroundColor(0xfff5f7fa);
									}
								} else {
									mHodler.rl_notice_list.setBackgroundColor(0xfff5f7fa);
								}
							}
						}

					}
				} catch (Exception e) {
				}
				//接受内容
				mHodler.tv_content.setText(forumImageInfo.getContent());
				//时间
				String time = DateUtils.formatDateTime(MyNoticeActivity.this.getApplicationContext(), Long.parseLong(forumImageInfo.getPush_time()) * 1000, DateUtils.FORMAT_SHOW_YEAR);
				// push_time holds seconds, so it was multiplied by 1000 above to give DateUtils
				// milliseconds, formatted with the year.
				mHodler.tv_time.setText(time);
				//标题内容
				if (forumImageInfo.getSkip_type().equals("post")) {
					mHodler.tv_title.setText("DORLENIA  精选");
					mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_topic);
				} else if (forumImageInfo.getSkip_type().equals("video")) {
					mHodler.tv_title.setText("DORLENIA  视频");
					mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_video);
				} else if (forumImageInfo.getSkip_type().equals("wap")) {
					mHodler.tv_title.setText("DORLENIA  链接");
					mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_link);
				}
				return mHodler.convertView;
			}
			// Reached only for a null list entry.
			return null;
		}

		/**
		 * ViewHodler的创建
		 */
		private class ViewHodlerNull {
			/**
			 * Holder fields are filled by ViewUtils.inject from the row view, and the constructor
			 * tags the holder onto that view so a recycled row can get it back.
			 */
			View convertView;
			@ViewInject(R.id.tv_time)
			TextView tv_time;
			@ViewInject(R.id.tv_title)
			TextView tv_title;
			@ViewInject(R.id.tv_content)
			TextView tv_content;
			@ViewInject(R.id.iv_notice)
			ImageView iv_notice;
			@ViewInject(R.id.rl_notice_list)
			RelativeLayout rl_notice_list;
			public ViewHodlerNull(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
	}
	/**
	 * listview的条目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions from the list include the pull-to-refresh header rows, so they are shifted to
		// index into froumAllImageInfos.
		position = position - myAllForum.getRefreshableView().getHeaderViewsCount();
		final NoticeImageInfo noticeInfo = froumAllImageInfos.get(position);
		String device_token = UmengRegistrar.getRegistrationId(this);
		// A read report is sent on every click, whether or not the notice was unread.
		initNoticeReadDate(device_token);
		String pushTime = PreferenceUtils.getString(getApplication(), "notice_time");
		// Unread counting only happens once getView has stored notice_time; otherwise the click
		// only navigates.
		if (!TextUtils.isEmpty(pushTime)) {
			//如果所获取的推送时间和已存储的推送时间一致就不显示
			if (noticeInfo.getPush_time().equals(pushTime)) {
				//如果所获本地没有被读取过
				if (!flagNotice) {
					// Clicking the newest notice while flagNotice is false decrements the counter
					// and sets both flags, so on the next resume rows are compared by notice_time
					// and NoticeRead rows stop being recorded.
					noticeNumber--;
					flagNum = true;
					PreferenceUtils.setBoolean(this, "notice_one", true);
					PreferenceUtils.setBoolean(this, "notice_boolean", true);
					PreferenceUtils.setString(this, "notice_number", noticeNumber + "");
				}
			} else {
				// Push times are compared as ints. For example, with notice_time 100, a click on
				// 150 decrements the counter and records 150 in NoticeNumber unless 150 is already
				// there, while a click on 90 changes nothing.
				int pTime = Integer.parseInt(pushTime);
				int fPTime = Integer.parseInt(noticeInfo.getPush_time());
				if (fPTime > pTime) {
					List<NoticeNumber> list = DataSupport.findAll(NoticeNumber.class);
					if (list.size() == 0) {
						NoticeNumber number = new NoticeNumber();
						noticeNumber--;
						PreferenceUtils.setString(this, "notice_number", noticeNumber + "");
						number.setPush_time(noticeInfo.getPush_time());
						listNumber.add(number);
					} else {
						NoticeNumber number = new NoticeNumber();
						// 只有尚未记录过的通知才计为已读
						boolean recorded = false;
						for (NoticeNumber read : list) {
							String readN = read.getPush_time();
							if (noticeInfo.getPush_time().equals(readN)) {
								recorded = true;
								break;
							}
						}
						if (!recorded) {
							noticeNumber--;
							PreferenceUtils.setString(this, "notice_number", noticeNumber + "");
							number.setPush_time(noticeInfo.getPush_time());
							listNumber.add(number);
						}
					}
					// listNumber keeps every row added in this activity instance, and the whole
					// list is passed to saveAll after each click on a notice newer than
					// notice_time.
					DataSupport.saveAll(listNumber);
				}
			}
		}
		// skip_type decides where to go: the post id and content go to IndexCorousel, the video id
		// to VideoLeShiActivity, and the wap URL to DorleniaFixActivity; any other value opens
		// nothing.
		if (noticeInfo.getSkip_type().equals("post")) {
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", noticeInfo.getPost_id());
			intent.putExtra("content", noticeInfo.getContent());
			startActivity(intent);
		} else if (noticeInfo.getSkip_type().equals("video")) {
			Intent intent = new Intent(this, VideoLeShiActivity.class);
			intent.putExtra("VIDEODETAIL_ID", noticeInfo.getVideo_id());
			startActivity(intent);
		} else if (noticeInfo.getSkip_type().equals("wap")) {
			Intent intent = new Intent(this, DorleniaFixActivity.class);
			intent.putExtra("key_url", noticeInfo.getWap());
			startActivity(intent);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Flags and the unread counter are reread on every resume, so read-state changes apply
		// when the user returns to this screen.
		flagNotice = PreferenceUtils.getBoolean(getApplication(), "notice_boolean");
		flagNum = PreferenceUtils.getBoolean(getApplication(), "notice_one");
		notice = PreferenceUtils.getString(getApplication(), "notice_number");
		if (!TextUtils.isEmpty(notice)) {
			noticeNumber = Integer.parseInt(notice);
		}
		// Paging restarts on every resume, and page 1 replaces the list, so the row tints are
		// recomputed from the current read state.
		page = 1;
		mLoadSize = 0;
		// 初始化网络请求
		initNoticeDate(page);
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyNoticeActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyNoticeActivity");
	}
	@Override
	public void onBackImageClick() {
		finish();
	}
	/**
	 * Finishes the screen for a view click, as the title bar's back image does.
	 */
	public void onBack(View v) {
		finish();
	}
}
