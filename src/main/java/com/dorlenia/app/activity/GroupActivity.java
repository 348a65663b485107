/*
 * Shows a list of recommended groups and opens a group's detail screen when one is tapped.
 * initDate reads JSON cached in preferences and sends a request only when there is none or it
 * fails to parse. onSuccess decrypts the response with AESUtil and parses it, caching it only once
 * parsing succeeds. Both paths go through forumRecommendJson, which turns each group into a
 * RecommendImageInfo and posts the list to the handler that binds it to the list view. The back
 * key and onBack both open MainActivity with page 1 and finish.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.BaseApplication;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.RecommendTeamAdapter;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.RecommendTeamParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GroupActivity extends Activity implements HttpClientUtils.HttpCallBack{

	protected static final String TAG = "GroupActivity";

	// 推荐小组
	private ScrollView sc_list_group;
	private ListViewForScrollView lv_teat_lists;

	// Handler
	private static final int RECOMMENDLISTS = 0;

	// 请求推荐小组
	private HttpClientUtils plusRecommendHttpClient;

	/**
	 * 自定义成员
	 */
	private List<RecommendImageInfo> recommendImageInfos;
	/**
	 * Created on the first handler message only; later messages reuse this instance.
	 */
	private RecommendTeamAdapter recommendTeamAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_group);
		PushAgent.getInstance(this).onAppStart();
		initTitle();
		initDate();
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		// A cache that parses skips the request. On that path plusRecommendHttpClient stays null and
		// the list is never refreshed from this screen; a cache that does not parse is requested anew.
		String forumRecommend = PreferenceUtils.getString(this, "forumRecommend");
		if(!TextUtils.isEmpty(forumRecommend)){
			Log.d(TAG, "小组走的本地缓存");
			try {
				forumRecommendJson(forumRecommend);
				return;
			} catch (RuntimeException e) {
				Log.e(TAG, "推荐小组的本地缓存解析失败", e);
			}
		}
		RecommendTeamParams params = new RecommendTeamParams();
		params.setAndroid("android");
		plusRecommendHttpClient = HttpClientUtils.obtain(GroupActivity.this, params, this).send();
	}

	/**
	 * 小组回调
	 * @param forumRecommend
	 */
	private void forumRecommendJson(String forumRecommend) {
		Gson gsonRecomend = new GsonBuilder().create();
		// Malformed JSON, or a missing message or list, throws a RuntimeException that both
		// callers catch, and then nothing is posted to the handler.
		RecommendReq recommendReq = gsonRecomend.fromJson(forumRecommend, new TypeToken<RecommendReq>() {}.getType());
		List<RecommendTeamInfo> recommendTeamLists = recommendReq.getMessage().getList();

		// 处理推荐小组
		int recomendWidth = 100;
		int recomendHeight = 100;
		recommendImageInfos = new ArrayList<RecommendImageInfo>();


		for (RecommendTeamInfo recommendInfo : recommendTeamLists) {
			// The cover must hold an integer string, with surrounding spaces allowed (" 57 " gives
			// 57); any other text makes parseInt throw a NumberFormatException, a RuntimeException
			// that aborts the whole list.
			String url = ImageUtils.getImageUrl(Integer.parseInt(recommendInfo.getCover().trim()), "", recomendWidth, recomendHeight, "20");
			String title = recommendInfo.getName();
			// 帖子数
			int thread_total=recommendInfo.getThread_total();
			// 组员
			String  user_total=recommendInfo.getUser_total();
			RecommendImageInfo recomimageInfo = new RecommendImageInfo();
			recomimageInfo.setImageUrl(url);
			recomimageInfo.setName(title);
			recomimageInfo.setId(recommendInfo.getId());
			recomimageInfo.setThread_total(thread_total);
			recomimageInfo.setUser_total(user_total);
			recomimageInfo.setDescription(recommendInfo.getDescription());
			recommendImageInfos.add(recomimageInfo);
		}
		// The handler was created on the main thread with the activity, so the list reaches the
		// list view on that thread.
		handler.obtainMessage(RECOMMENDLISTS, recommendImageInfos).sendToTarget();
	}

	/**
	 * 初始化 标题栏的数据
	 */
	private void initTitle() {
		TextView mTvTitle = (TextView) findViewById(R.id.tab_tv_title);
		TextView mSubTitle = (TextView) findViewById(R.id.tab_tv_send);
		mTvTitle.setText("小组");
		mSubTitle.setVisibility(View.GONE);

		sc_list_group = (ScrollView) findViewById(R.id.sc_list_group);

		lv_teat_lists = (ListViewForScrollView) findViewById(R.id.lv_teat_lists);

		lv_teat_lists.setSaveEnabled(true);
		sc_list_group.smoothScrollTo(0, 20);
		lv_teat_lists.setSelection(0);


		/**
		 * 推荐小组的监听
		 */
		lv_teat_lists.setOnItemClickListener(oclTeam);
	}

	/**
	 * 推荐小组的监听事件
	 */
	private AdapterView.OnItemClickListener oclTeam = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes recommendImageInfos directly, which relies on the adapter
			// showing that list in the same order.
			RecommendImageInfo recommendImageInfo = recommendImageInfos.get(position);
			Intent intent = new Intent(BaseApplication.getContext(),	GroupDetailActivity.class);
			String ids = recommendImageInfo.getId();
			intent.putExtra("id", ids);
			// Passes both the id and the whole item; since putExtra accepts the item,
			// RecommendImageInfo is Serializable or Parcelable.
			intent.putExtra("recommendInfo", recommendImageInfo);
			startActivity(intent);
		}
	};


	/**
	 * handler
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 推荐小组
			case RECOMMENDLISTS:
				// Replaces the field with the posted list so that item clicks read the newest
				// data.
				recommendImageInfos = (List<RecommendImageInfo>) msg.obj;
				// The adapter keeps the list it was first built with; later messages only reattach
				// the same adapter.
				if(recommendTeamAdapter == null){
					recommendTeamAdapter = new RecommendTeamAdapter(recommendImageInfos, GroupActivity.this);
				}
				lv_teat_lists.setAdapter(recommendTeamAdapter);

				break;
			}

		};
	};

	/**
	 * 回调函数
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Only the recommended-group request id is handled; responses for any other id are
		// ignored.
		switch (accessId) {
		case R.id.recommend_team:
			String json = responseInfo.result;
			// The decrypted body is cached only once it parses, so later visits read it instead of
			// sending the request.
			String forumRecommend = AESUtil.decrypt(json);
			try {
				forumRecommendJson(forumRecommend);
			} catch (RuntimeException e) {
				Log.e(TAG, "推荐小组的返回数据解析失败", e);
				break;
			}
			PreferenceUtils.setString(this, "forumRecommend", forumRecommend);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {	
		switch (accessId) {	
		case R.id.recommend_team:
			// No retry here: the list stays empty, and since nothing was cached, the next visit
			// sends the request again.
			Log.e(TAG, msg+"推荐小组的返回数据失败");
			break;
		default:
			break;
		}

	}

	@Override
	public void onStart(int accessId) {
		switch (accessId) {	
		case R.id.recommend_team:
			break;
		default:
			break;
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// 请求推荐小组
		if(plusRecommendHttpClient!=null){
			plusRecommendHttpClient.recycle();
			plusRecommendHttpClient = null;
		}
	}

	/**
	 * Takes the same path as the back key: it opens MainActivity with page 1 and finishes this
	 * screen.
	 */
	public void onBack(View v) {	
		Intent intent = new Intent(GroupActivity.this,MainActivity.class);
		intent.putExtra("page", 1);
		startActivity(intent);
		finish();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("GroupActivity");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GroupActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, MainActivity with page 1 is started before finishing, and the key event is
		// still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent intent = new Intent(GroupActivity.this,MainActivity.class);
			intent.putExtra("page", 1);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
