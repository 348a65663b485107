/*
 * Shows a paged, pull-to-refresh list of the latest forum posts, with a button for writing a new
 * post. Each request sends its parameters encrypted with AESUtil through HttpClientUtils, with
 * this fragment as the callback. onSuccess decrypts the reply, caches it in preferences under
 * "forumNew", and forumNewJson turns it into FroumAllImageInfo items. Those items go through
 * handler, which appends them to froumAllImageInfos, the list the adapter shows. onResume and
 * pull-down reset paging and load page 1, while pull-up asks for the next page until mLoadSize
 * reaches mTotalSize.
 */
package com.dorlenia.app.fragment;

import android.annotation.SuppressLint;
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
 * 论坛最新
 * 
 */
public class ForumNewFragment extends Fragment implements HttpClientUtils.HttpCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, View.OnClickListener {

	protected static final String TAG = "ForumNewFragment";
	/**
	 * Message.what code for a parsed page of items; forumNewJson is the only sender in this class
	 * and handler is the only receiver.
	 */
	private static final int FROUMALLIMAGEINFOS = 0;
	private ForumAllAdapter forumAllAdapter;
	private PullToRefreshListView myAllForum;
	private HttpClientUtils forumNewHttpClient;
	/**
	 * Items from the latest parsed page; it is replaced on every response and passed to handler as
	 * the message object.
	 */
	private List<FroumAllImageInfo> froumAllImages;
	/**
	 * All items loaded since the last reset, across pages; the adapter wraps this same instance,
	 * so clear and addAll here change what the list shows once notified.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
	private ImageView iv_post_message;
	/**
	 * Number of items received since the last reset; pull-up stops asking for pages once it
	 * reaches mTotalSize.
	 */
	private int mLoadSize;
	private int mTotalSize;
	/**
	 * Current page; onResume and pull-down reset it to 1, and pull-up adds one before requesting.
	 */
	private int mPage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View repLayout = inflater.inflate(R.layout.fragment_forum_new, container, false);
		return repLayout;
	}

	/**
	 * Only finds views and wires the post button here; the list listeners and refresh mode are set
	 * in initDate.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		myAllForum = (PullToRefreshListView) view.findViewById(R.id.all_forum_list);
		iv_post_message = (ImageView) view.findViewById(R.id.iv_post_message);

		iv_post_message.setOnClickListener(this);
	}

	/**
	 * The parameter hides the field of the same name, so the page sent is whatever the caller
	 * passes. Besides sending the request, it sets the list listeners and Mode.BOTH so both pull
	 * directions call back into this fragment.
	 */
	private void initDate(int mPage) {

		ForumNewParams params = new ForumNewParams();
		params.setAndroid("android");
		String forum_all = AESUtil.encrypt("all");
		String forum_width = AESUtil.encrypt("210");
		String forum_height = AESUtil.encrypt("210");
		String forum_page = AESUtil.encrypt(String.valueOf(mPage));
		params.setType(forum_all);
		params.setHeight(forum_height);
		params.setWidth(forum_width);
		params.setPage(forum_page);
		// Keeps the client so onDestroy can recycle it; each request replaces the previous
		// reference.
		forumNewHttpClient = HttpClientUtils.obtain(getActivity(),
				params, this).send();
		myAllForum.setOnRefreshListener(this);
		myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
		myAllForum.setOnItemClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FROUMALLIMAGEINFOS:

				// The unchecked cast holds because forumNewJson only posts a List of
				// FroumAllImageInfo under this code.
				froumAllImages = (List<FroumAllImageInfo>) msg.obj;
				//得到对象后添加到集合中
				froumAllImageInfos.addAll(froumAllImages);
				
				// The adapter is built once; later pages reach it because addAll changes the list
				// it already wraps.
				if (forumAllAdapter == null) {
					forumAllAdapter = new ForumAllAdapter(
							froumAllImageInfos, getActivity());
				}
				
				// Finishes the pull gesture; without onRefreshComplete the list would stay in its
				// refreshing state.
				myAllForum.setAdapter(forumAllAdapter);
				//记得一定要刷新姐,不然不显示
				myAllForum.onRefreshComplete();
				break;
			}
		}
	};

	@SuppressLint("SimpleDateFormat")
	private void forumNewJson(String forumNew) {
		Gson gson = new GsonBuilder().create();
		TypeToken<FroumAllReq> token = new TypeToken<FroumAllReq>() {
		};
		FroumAllReq froumAllReq = gson.fromJson(forumNew, token.getType());
		Log.e(TAG, froumAllReq.toString());

		//所有总
		mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());
		//每次加载
		mLoadSize += froumAllReq.getMessage().getList().size();

		// On a non-200 code it returns without posting to handler, so the list keeps its old
		// items.
		if (froumAllReq.getCode() != 200)
			return;

		List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();

		// Avatar size passed to ImageUtils.getImageUrl; it differs from the encrypted width and
		// height in the request.
		int bannerWidth = 50;
		int bannerHeight = 50;

		froumAllImages = new ArrayList<FroumAllImageInfo>();

		// 得到第一次的请求给list
		for (ForumAllInfo forumInfo : froumInfos) {
			FroumAllImageInfo autoRoll = new FroumAllImageInfo();

			String url;
			// 有头像时生成头像地址
			if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
				url = ImageUtils
						.getImageUrl(
								Integer.parseInt(forumInfo
										.getProfile_image_url().trim()), "",
								bannerWidth, bannerHeight, "20");
				autoRoll.setSmallUrl(url);
			}
			autoRoll.setUser_name(forumInfo.getUser_name());
			autoRoll.setTitle(forumInfo.getTitle());
			autoRoll.setCover_list(forumInfo.getCover_list());

			autoRoll.setImageUrl(forumInfo.getCover());
			autoRoll.setContent(forumInfo.getContent());
			autoRoll.setId(forumInfo.getId());
			autoRoll.setPost_id(forumInfo.getPost_id());
			autoRoll.setGroupName(forumInfo.getGroup_name());
			autoRoll.setPost_total(forumInfo.getPost_total());
			autoRoll.setViews_total(forumInfo.getViews_total());

			// created_at is Unix seconds, so it is multiplied by 1000 to get the milliseconds
			// DateUtils expects, then shown as an abbreviated date with time.
			String time = DateUtils.formatDateTime(BaseApplication.getContext(),
		            Long.parseLong(forumInfo.getCreated_at()) * 1000,
		            DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			
			autoRoll.setmDate(time);			
			
			froumAllImages.add(autoRoll);
		}

		// The list is passed to handler rather than touching the adapter here, so the list view is
		// updated in handleMessage.
		handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImages)
				.sendToTarget();
	}

	@Override
	public void onStart(int accessId) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		String json = responseInfo.result;
		// The response body is encrypted; it is decrypted before being cached and parsed, so the
		// preference holds plain JSON.
		String forumNew = AESUtil.decrypt(json);
		PreferenceUtils.setString(getActivity(),
				"forumNew", forumNew);
		forumNewJson(forumNew);

	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Log.e(TAG, msg + "论坛页面的返回数据失败");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending page messages and delayed refresh runnables so none run against this
		// fragment's views after it is destroyed.
		handler.removeCallbacksAndMessages(null);

		if (forumNewHttpClient != null) {
			forumNewHttpClient.recycle();
			forumNewHttpClient = null;
		}
	}
	
	/**
	 * After one second it clears the list, resets the counters and requests page 1; the results
	 * are appended later by handler.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//首先要清空集合里的内容
				froumAllImageInfos.clear();
				if (forumAllAdapter != null) {
					forumAllAdapter.notifyDataSetChanged();
				}
				//加载多少清空			
				mLoadSize = 0;
				mPage = 1;
				
				ForumNewParams params = new ForumNewParams();
				params.setAndroid("android");
				String forum_all = AESUtil.encrypt("all");
				String forum_width = AESUtil.encrypt("210");
				String forum_height = AESUtil.encrypt("210");
				String forum_page = AESUtil.encrypt(String.valueOf(1));
				params.setType(forum_all);
				params.setHeight(forum_height);
				params.setWidth(forum_width);
				params.setPage(forum_page);
				forumNewHttpClient = HttpClientUtils.obtain(getActivity(),
						params, ForumNewFragment.this).send();					
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After two seconds it either reports that there is no more data or requests mPage + 1.
		// onRefreshComplete is called straight after sending, and the new items appear only when
		// handler receives them.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {			
				if(mLoadSize >= mTotalSize) {
					Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					mPage ++;
					initDate(mPage);
					forumAllAdapter.notifyDataSetChanged();
					myAllForum.onRefreshComplete();
				}
				
			}
		}, 2000);
	}
	
	/**
	 * position counts the list's header views, so their number is subtracted to index
	 * froumAllImageInfos. The post's id, content and title go to IndexCorousel.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 去掉头部一项
		int i = position - myAllForum.getRefreshableView().getHeaderViewsCount();
		FroumAllImageInfo froumAllImageInfo = froumAllImageInfos.get(i);

		Intent intent = new Intent(getActivity(), IndexCorousel.class);
		intent.putExtra("key_url", froumAllImageInfo.getId());
		intent.putExtra("content", froumAllImageInfo.getContent());
		intent.putExtra("title", froumAllImageInfo.getTitle());
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		froumAllImageInfos.clear();
		if (forumAllAdapter != null) {
			forumAllAdapter.notifyDataSetChanged();
		}
		mLoadSize = 0;
		mPage = 1;
		initDate(1);

		//友盟页面统计
		MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd(TAG);
	}

	/**
	 * A non-empty "token" preference counts as logged in; without one the user is sent to
	 * LoginActivity instead of PostMessageActivity.
	 */
	@Override
	public void onClick(View v) {
		
		// 判断是否是已登录
		if(PreferenceUtils.getString(getActivity(), "token") != null && !"".equals(PreferenceUtils.getString(getActivity(), "token"))) {
			Intent intent = new Intent(getActivity(),PostMessageActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
		}
	}

}
