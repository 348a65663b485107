/*
 * Shows the featured forum posts in a pull-to-refresh list. Resume, pull-down and pull-up each
 * send an encrypted request. onSuccess decrypts the reply, caches it, and passes it to
 * forumGreatJson, which builds display items and posts them to the handler. The handler appends
 * them to froumAllImageInfos. mPage, mLoadSize and mTotalSize are shared by this load path and the
 * pull handlers: resets zero them, each reply adds its item count, and pull-up stops once the
 * loaded count reaches the reported total.
 */
package com.dorlenia.app.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.BaseApplication;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.PostMessageActivity;
import com.dorlenia.app.adapter.ForumAllAdapter;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.ForumNewParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 精华Fragment
 * 
 */
public class ForumEssenceFragment extends Fragment implements HttpClientUtils.HttpCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Message code for a parsed page of items; the handler switches on it.
	 */
	private static final int FROUMALLIMAGEINFOS = 0;
	/**
	 * 记录标签
	 */
	protected static final String TAG = "ForumEssenceFragment";

	private PullToRefreshListView myAllForum;

	/**
	 * Backing list shared with the adapter; every page is appended here, and it is cleared before
	 * each reload of page 1.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();

	/**
	 * Created on the first reply and then reused, since it wraps the same froumAllImageInfos
	 * object that later pages are appended to.
	 */
	private ForumAllAdapter forumAllAdapter;

	private List<FroumAllImageInfo> froumAllImages;

	/**
	 * Page number last requested; pull-up increments it before asking for the next page.
	 */
	private int mPage;

	private ImageView iv_post_message;

	/**
	 * Client of the most recent request; each send replaces it, and onDestroy recycles whichever
	 * is current.
	 */
	private HttpClientUtils forumGreatHttpClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View repLayout = inflater.inflate(R.layout.fragment_forum_new,
				container, false);
		return repLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		myAllForum = (PullToRefreshListView) view
				.findViewById(R.id.all_forum_list);
		iv_post_message = (ImageView) view.findViewById(R.id.iv_post_message);
		// Paging starts at 1; onResume requests page 1 through initDate, which also attaches the
		// refresh and item listeners, so pulls respond only after it has run.
		mPage = 1;
		iv_post_message.setOnClickListener(this);
	}

	/**
	 * 获取xutil的链接
	 * 
	 * @param page
	 */
	private void initDate(int page) {

		// Each value except the platform flag is AES-encrypted before sending, so for page 3 the
		// string "3" is encrypted, not the number.
		ForumNewParams params = new ForumNewParams();
		params.setAndroid("android");
		String forum_all = AESUtil.encrypt("great");
		String forum_width = AESUtil.encrypt("210");
		String forum_height = AESUtil.encrypt("210");
		String forum_page = AESUtil.encrypt(String.valueOf(page));
		params.setType(forum_all);
		params.setHeight(forum_height);
		params.setWidth(forum_width);
		params.setPage(forum_page);
		// The reply comes back through onSuccess or onFailure; setting the listeners again on
		// later pages just replaces them.
		forumGreatHttpClient = HttpClientUtils.obtain(getActivity(), params,
				this).send();

		// 用于预先下拉刷新
		myAllForum.setOnRefreshListener(this);

		// 上拉和下拉都可刷新
		myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		// 设置ListView的条目的点击事件
		myAllForum.setOnItemClickListener(this);
	}

	private void forumGreatJson(String forumGreat) {
		Gson gson = new GsonBuilder().create();
		// Only a reply whose code is 200 goes on to build items; for any other code nothing is
		// posted and the list keeps its current entries.
		FroumAllReq froumAllReq = gson.fromJson(forumGreat,
				new TypeToken<FroumAllReq>() {
				}.getType());
		Log.e(TAG, froumAllReq.toString());
		//判断请求是否成功
		if (froumAllReq.getCode() == 200) {
			List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();
			// The counts that a pull-up compares, as the newest tab keeps them.
			mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());
			// With a total of 25 and pages of 10, mLoadSize reads 10, 20, then 25, after which
			// pull-up stops.
			mLoadSize += froumInfos.size();
			int bannerWidth = 50;
			int bannerHeight = 50;
			// A fresh list per reply, so the object sent in the message is not modified here
			// afterwards.
			froumAllImages = new ArrayList<FroumAllImageInfo>();
			
			for (ForumAllInfo forumInfo : froumInfos) {
				FroumAllImageInfo autoRoll = new FroumAllImageInfo();
				// 头像图片
				if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
					// The avatar field is trimmed and parsed as an integer, so " 42 " becomes 42
					// and a non-numeric value throws NumberFormatException; an empty field leaves
					// the small URL unset.
					String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo
							.getProfile_image_url().trim()), "", bannerWidth,
							bannerHeight,"20");
					autoRoll.setSmallUrl(url);
				}
				autoRoll.setUser_name(forumInfo.getUser_name()); // 用户名
				autoRoll.setTitle(forumInfo.getTitle()); // 标题
				autoRoll.setCover_list(forumInfo.getCover_list()); // 最底下的图片
				autoRoll.setImageUrl(forumInfo.getCover()); // 最底下的图片
				autoRoll.setContent(forumInfo.getContent());
				autoRoll.setId(forumInfo.getId());
				autoRoll.setPost_id(forumInfo.getPost_id());
				autoRoll.setGroupName(forumInfo.getGroup_name());
				autoRoll.setPost_total(forumInfo.getPost_total());
				autoRoll.setViews_total(forumInfo.getViews_total());
				// created_at is in seconds, so it is multiplied by 1000: "1500" becomes 1500000 ms
				// before formatting.
				String time = DateUtils.formatDateTime(BaseApplication.getContext(), Long.parseLong(forumInfo.getCreated_at()) * 1000,
		                  DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				autoRoll.setmDate(time);
				froumAllImages.add(autoRoll);
				
			}
			// Posting to the handler moves the list update onto the handler's thread, where the
			// views are touched.
			handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImages)
			.sendToTarget();
		}

	}

	/**
	 * Created with the fragment, so it is bound to that thread's looper; it also runs the delayed
	 * pull runnables.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:

				
				// Appends rather than replaces, so pages accumulate; the reset before page 1 keeps
				// old rows out.
				froumAllImages = (List<FroumAllImageInfo>) msg.obj;
				froumAllImageInfos.addAll(froumAllImages);

				if (forumAllAdapter == null) {
					forumAllAdapter = new ForumAllAdapter(froumAllImageInfos,
							getActivity());
				}
				// Runs on each reply with the same adapter after the first; onRefreshComplete then
				// ends any pull animation.
				myAllForum.setAdapter(forumAllAdapter);
				myAllForum.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int flag) {
		// 处理数据
		String json = responseInfo.result;
		// The decrypted JSON is stored under "forumGreat", overwritten by each reply, so it holds
		// only the latest page.
		String forumGreat = AESUtil.decrypt(json);
		Log.e("test1", forumGreat);
		// 数据写入缓存
		PreferenceUtils.setString(getActivity(), "forumGreat", forumGreat);
		forumGreatJson(forumGreat);
	}

	@Override
	public void onFailure(HttpException error, String msg, int flag) {
		// Failure is only logged; the list and paging counters stay unchanged.
		Log.e(TAG, msg + "请求论坛的精华数据列表的返回数据失败");
	}

	@Override
	public void onStart(int flag) {
		// http请求之前的信息
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message and runnable, including delayed pulls and
		// undelivered pages.
		handler.removeCallbacksAndMessages(null);
		if (forumGreatHttpClient != null) {
			forumGreatHttpClient.recycle();
			forumGreatHttpClient = null;
		}
	}
	
	
    private int mLoadSize; // 反映ListView的加载情况的变量

	private int mTotalSize;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After one second the list is cleared and counters reset before page 1 is requested, so
		// its reply fills an empty list.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

                froumAllImageInfos.clear();
				if (forumAllAdapter != null) {
					forumAllAdapter.notifyDataSetChanged();
				}
				mLoadSize = 0;
				mPage = 1;
				
				// Same request as initDate builds for page 1, without reattaching the listeners.
				ForumNewParams params = new ForumNewParams();
				params.setAndroid("android");
				String forum_all = AESUtil.encrypt("great");
				String forum_width = AESUtil.encrypt("210");
				String forum_height = AESUtil.encrypt("210");
				String forum_page = AESUtil.encrypt(String.valueOf(1));
				params.setType(forum_all);
				params.setHeight(forum_height);
				params.setWidth(forum_width);
				params.setPage(forum_page);
				forumGreatHttpClient = HttpClientUtils.obtain(
						getActivity(), params,
						ForumEssenceFragment.this).send();
			
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Stops when the loaded count reaches the reported total; otherwise the next page
				// is fetched and later appended by the handler.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT)
							.show();
					myAllForum.onRefreshComplete();
				} else {
					// Advanced before the request, so after page 1 the next pull asks for page 2.
					mPage += 1;
					initDate(mPage);
					forumAllAdapter.notifyDataSetChanged();
					myAllForum.onRefreshComplete();
				}
			}
		}, 2000);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions run one ahead of data indexes, so position 1 maps to index 0.
		FroumAllImageInfo froumAllImageInfo = froumAllImageInfos
                .get(position -1);
		Intent intent = new Intent(getActivity(), IndexCorousel.class);
		intent.putExtra("key_url", froumAllImageInfo.getId());
		intent.putExtra("content", froumAllImageInfo.getContent());
		intent.putExtra("title", froumAllImageInfo.getTitle());
		startActivity(intent);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume discards loaded pages and reloads page 1, so returning from another screen
		// shows fresh data.
		froumAllImageInfos.clear();
		if (forumAllAdapter != null) {
			forumAllAdapter.notifyDataSetChanged();
		}
		mLoadSize = 0;
		mPage = 1;
		initDate(1);
	    // Marks the page active for analytics; onPause ends it with the same tag.
	    MobclickAgent.onResume(getActivity());
	    MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onPageEnd(TAG);
	}

	@Override
	public void onClick(View v) {
		// A non-null, non-empty stored token opens the post editor; otherwise the login screen
		// opens.
		if (PreferenceUtils.getString(getActivity(), "token")!=null && !"".equals(PreferenceUtils.getString(getActivity(), "token"))) {
			Intent intent = new Intent(getActivity(), PostMessageActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
		
		
	}

}
