/*
 * Shows a group feed screen: a pull-to-refresh list of posts with two tabs, the newest feed when
 * flag is true and the hot feed when it is false, plus a header strip of up to four recommended
 * groups. Requests go out through HttpClientUtils with this fragment as the callback. onSuccess
 * and onFailure switch on accessId, pass the reply through AESUtil.decrypt, save it in
 * PreferenceUtils and hand it to a Gson parser that fills the lists read by ForumAllAdapter.
 * Paging uses mPage, mLoadSize and mTotalSize, and every tab switch or pull-down resets them
 * before page 1 is requested. When the hot feed comes back empty or fails, the list switches to
 * groupNullAdapter and stays disabled until a tab is tapped.
 */
package com.dorlenia.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.BaseApplication;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.AddGroupActivity;
import com.dorlenia.app.activity.ClickGroupDetailActivity;
import com.dorlenia.app.activity.GroupDetailTwoActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.bean.ForumGroupInfo;
import com.dorlenia.app.bean.GroupNewsInfo;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.FroumGroupReq;
import com.dorlenia.app.modelList.GroupMyGroupReq;
import com.dorlenia.app.modelList.GroupNewsReq;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.GroupInMyGroupParams;
import com.dorlenia.app.params.GroupNewParams;
import com.dorlenia.app.params.PlusGroupParams;
import com.dorlenia.app.params.RecommendTeamParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.RecommendGroupLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own HTTP callback, pull-to-refresh listener, list item listener and click listener,
 * so every request reply, gesture and tap arrives in the handlers below.
 */
public class GroupFragment extends Fragment implements HttpCallBack,OnRefreshListener2<ListView>,OnItemClickListener,OnClickListener {
	protected static final String TAG = "GroupFragment";
	@ViewInject(R.id.myRecommend_list)
	private LinearLayout  RecommendList ;
	@ViewInject(R.id.my_message_line1)
	private  View line1;
	@ViewInject(R.id.my_message_line2)
	private  View line2;
	@ViewInject(R.id.my_group_new)
	private  TextView my_group_new;
	@ViewInject(R.id.my_group_hot)
	private  TextView my_group_hot;
	/**
	 * Looked up by id in onViewCreated rather than injected; its inner ListView carries the header
	 * view added there.
	 */
	private PullToRefreshListView myAllForum;
	/**
	 * Adapter for both feeds; groupHotJson sets it to null when it swaps in groupNullAdapter, and
	 * the tab handlers recreate it before reattaching it.
	 */
	private ForumAllAdapter forumAllAdapter;
	/**
	 * Accumulated newest-feed rows that the adapter reads while flag is true; a page 1 reply,
	 * pull-down and the newest tab clear it, and later pages append to it.
	 */
	private List<GroupNewsInfo> groupNewImagesInfos = new ArrayList<GroupNewsInfo>();
	/**
	 * Holds only the rows converted from the latest newest-feed reply, before they are appended to
	 * groupNewImagesInfos.
	 */
	private List<GroupNewsInfo> groupNewImages;
	private HttpClientUtils groupNewHttpClient;
	private HttpClientUtils grouphotHttpClient;
	/**
	 * Holds only the rows converted from the latest hot-feed reply, before they are appended to
	 * groupHotImageInfos.
	 */
	private List<GroupNewsInfo> groupHotImages;
	/**
	 * Accumulated hot-feed rows that the adapter reads while flag is false; groupHotJson checks
	 * its size to decide whether to show the placeholder.
	 */
	private List<GroupNewsInfo> groupHotImageInfos = new ArrayList<GroupNewsInfo>();
	/**
	 * Rows drawn by recommendDisplay: cleared in onResume, filled from the recommend reply, then
	 * extended with the my-groups rows.
	 */
	private List<RecommendImageInfo> recommendImageInfos = new ArrayList<RecommendImageInfo>();
	/**
	 * My-groups rows parsed from the reply that follows the recommend reply; cleared in onResume.
	 */
	private List<RecommendImageInfo> groupImageInfos = new ArrayList<RecommendImageInfo>();
	private HttpClientUtils plusRecommendHttpClient;
	@ViewInject(R.id.new_layout)
	private View new_layout;
	@ViewInject(R.id.hot_layout)
	private View hot_layout;
	@ViewInject(R.id.tv_recommend)
	private TextView tv_recommend;
	@ViewInject(R.id.rl_recommend)
	private RelativeLayout rl_recommend;
	@ViewInject(R.id.tv_items)
	private TextView tv_items;
	/**
	 * Runs the delayed refresh runnables; onDestroy drops anything still queued on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Page number for the visible tab, set to 1 on start, tab taps and pull-down; pull-up raises
	 * it and onFailure steps it back for the feed requests.
	 */
	private int mPage;
	/**
	 * true selects the newest feed and false the hot feed in the adapter, the refresh handlers and
	 * item clicks.
	 */
	private boolean flag=false;
	/**
	 * true while groupNullAdapter stands in for the hot feed; onItemClick ignores taps on the hot
	 * tab then.
	 */
	private boolean flagGroup=false;
	private groupNullAdapter groupAdapter;
	/**
	 * Items received so far against the server's total_number. Pull-up stops once mLoadSize >=
	 * mTotalSize. Both tabs share these counters. Pull-down, tab taps and a new-tab page 1 reply
	 * reset mLoadSize to 0.
	 */
	private int mLoadSize;
	private int mTotalSize;
	private HttpClientUtils groupMyGroupClient;
	/**
	 * Set by initRecommendDate from the token check; plusRecomendJson draws the strip itself only
	 * when this is false.
	 */
	private boolean flagMyGroup;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View repLayout = inflater.inflate(R.layout.group_fragment, null);
		// Binds the @ViewInject fields against the fragment layout; onViewCreated runs a second
		// pass against the header view.
		ViewUtils.inject(this, repLayout);
		return repLayout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		myAllForum = (PullToRefreshListView) view.findViewById(R.id.pull_group_list);
		View HeaderView = View.inflate(getActivity(),R.layout.group_fragment_header, null);
		// Second binding pass so annotated fields whose views are in the header layout get set.
		ViewUtils.inject(this, HeaderView);
	if (forumAllAdapter == null) {
		forumAllAdapter = new ForumAllAdapter();
	}
	 // Parses the last cached newest-feed reply at once so rows can show while page 1 loads; the
	 // page 1 reply then clears and replaces them in onSuccess.
	 String groupNew = PreferenceUtils.getString(getActivity(),"groupNew");
	 if(!TextUtils.isEmpty(groupNew)){
		 groupNewJson(groupNew);
	 }
	flag=true;
	mPage=1;
	initNewDate(mPage);
	myAllForum.setAdapter(forumAllAdapter);
	myAllForum.getRefreshableView().addHeaderView(HeaderView);
	// Wires the listeners; Mode.BOTH turns on pull-down for page 1 and pull-up for the next page.
	initDate();
	}
	// 初始化数据
	private void initDate() {
		tv_recommend.setText("推荐小组");
		myAllForum.setOnRefreshListener(this);
		myAllForum.setMode(Mode.BOTH);
		new_layout.setOnClickListener(this);
		hot_layout.setOnClickListener(this);
		rl_recommend.setOnClickListener(this);
		
	}
	// 请求推荐小组网络数据
	private void initRecommendDate() {
		// A token counts as logged in only when it is non-null and non-empty. In that case the
		// my-groups request follows the recommend reply (onSuccess).
		if(PreferenceUtils.getString(getActivity(), "token")!=null&&!"".equals(PreferenceUtils.getString(getActivity(), "token"))){
			// flagMyGroup must be set before the reply arrives, since plusRecomendJson reads it to
			// choose between drawing now and waiting for the my-groups reply.
			flagMyGroup=true;
			RecommendTeamParams recommendTeamParams = new RecommendTeamParams();
			String token = PreferenceUtils.getString(getActivity(), "token");
			String tokenGroup = AESUtil.encrypt(token);
			recommendTeamParams.setAndroid("android");
			recommendTeamParams.setToken(tokenGroup);
			plusRecommendHttpClient = HttpClientUtils.obtain(getActivity(), recommendTeamParams,this).send();
		}else{
			// Sends the same fields as the logged-in branch; only flagMyGroup differs, so the
			// recommend reply is drawn on its own.
			flagMyGroup=false;
			RecommendTeamParams recommendTeamParams = new RecommendTeamParams();
			String token = PreferenceUtils.getString(getActivity(), "token");
			String tokenGroup = AESUtil.encrypt(token);
			recommendTeamParams.setAndroid("android");
			recommendTeamParams.setToken(tokenGroup);
			Log.d(TAG, "推荐小组没有登录");
			plusRecommendHttpClient = HttpClientUtils.obtain(getActivity(), recommendTeamParams,this).send();
		}
	}
	// 请求我的小组数据
	private void initMyGroup() {
		// Called only from the recommend reply; without a token nothing is sent and the strip
		// drawn by plusRecomendJson stays as it is.
		if(PreferenceUtils.getString(getActivity(), "token")!=null&&!"".equals(PreferenceUtils.getString(getActivity(), "token"))){
			GroupInMyGroupParams groupInMyGroupParams = new GroupInMyGroupParams();
			String token = PreferenceUtils.getString(getActivity(), "token");
			String tokenGroup = AESUtil.encrypt(token);
			// The page is fixed at "1", so only the first page of the user's groups is requested.
			String page = AESUtil.encrypt("1");
			
			groupInMyGroupParams.setToken(tokenGroup);
			groupInMyGroupParams.setPage(page);
			groupInMyGroupParams.setAndroid("android");
			Log.d(TAG, "初始化我的小组网络请求成功");
			groupMyGroupClient = HttpClientUtils.obtain(getActivity(), groupInMyGroupParams,this).send();
		}
	}
	// 请求小组最新的网络数据
	private void initNewDate(int mPage) {
		// Every field, including the page number, is passed through AESUtil.encrypt as a string;
		// width and height are fixed constants.
		GroupNewParams groupNewParams = new GroupNewParams();
		groupNewParams.setAndroid("android");
		String forum_width = AESUtil.encrypt("210");
		String forum_height = AESUtil.encrypt("210");
		// The page goes out as a string, e.g. mPage 3 is sent as encrypt("3").
		String forum_page = AESUtil.encrypt(String.valueOf(mPage));
		groupNewParams.setHeight(forum_height);
		groupNewParams.setWidth(forum_width);
		groupNewParams.setPage(forum_page);
		groupNewHttpClient = HttpClientUtils.obtain(getActivity(), groupNewParams,this)
				.send();
	}
	// 请求最热小组的网络数据
	private void initHotDate(int mPage) {
		// Both branches set the same four fields, and the stored token is passed through whether
		// or not the check passed.
		if(PreferenceUtils.getString(getActivity(), "token")!=null&&!"".equals(PreferenceUtils.getString(getActivity(), "token"))){
			PlusGroupParams plusGroupParams = new PlusGroupParams();
			String token = PreferenceUtils.getString(getActivity(), "token");
			plusGroupParams.setAndroid("android");

			String forum_width = AESUtil.encrypt("210");
			String forum_height = AESUtil.encrypt("210");
			String forum_page = AESUtil.encrypt(String.valueOf(mPage));
			String tokenQuit = AESUtil.encrypt(token);
			plusGroupParams.setHeight(forum_height);
			plusGroupParams.setWidth(forum_width);
			plusGroupParams.setPage(forum_page);
			plusGroupParams.setToken(tokenQuit);

			grouphotHttpClient = HttpClientUtils.obtain(getActivity(),
					plusGroupParams, this).send();
		}else{
			PlusGroupParams plusGroupParams = new PlusGroupParams();
			String token = PreferenceUtils.getString(getActivity(), "token");
			plusGroupParams.setAndroid("android");

			String forum_width = AESUtil.encrypt("210");
			String forum_height = AESUtil.encrypt("210");
			String forum_page = AESUtil.encrypt(String.valueOf(mPage));
			String tokenQuit = AESUtil.encrypt(token);
			plusGroupParams.setHeight(forum_height);
			plusGroupParams.setWidth(forum_width);
			plusGroupParams.setPage(forum_page);
			plusGroupParams.setToken(tokenQuit);

			grouphotHttpClient = HttpClientUtils.obtain(getActivity(),
					plusGroupParams, this).send();
		}
	}
	// 请求小组最新的网络数据解析json数据
 	@SuppressLint("HandlerLeak")
 	private void groupNewJson(String groupNew){
		try {
			// Parses a newest-feed reply, cached or fresh, and appends its rows. Any exception in
			// parsing or conversion is caught and ignored, leaving whatever was set before it
			// unchanged.
			Gson gson = new GsonBuilder().create();
			GroupNewsReq froumAllReq = gson.fromJson(groupNew,new TypeToken<GroupNewsReq>() {
			}.getType());
			// The counters move before the code check, so a non-200 reply still updates them; e.g.
			// total_number "25" with a 10-item list sets mTotalSize to 25 and adds 10 to
			// mLoadSize.
			mTotalSize = Integer.parseInt(froumAllReq.getMessage()
					.getTotal_number());
			mLoadSize += froumAllReq.getMessage().getList().size();
			if(froumAllReq.getCode()==200){
				List<GroupNewsInfo> froumInfos = froumAllReq.getMessage().getList();
				String url = "";
				int bannerWidth = 50;
				int bannerHeight = 50;
				groupNewImages=new ArrayList<GroupNewsInfo>();
				GroupNewsInfo autoRoll;
				for (GroupNewsInfo forumInfo : froumInfos) {
					autoRoll = new GroupNewsInfo();
					// The avatar field is parsed as an integer and turned into a 50×50 URL by
					// ImageUtils; an empty value leaves the URL unset so the adapter skips the
					// avatar, and a non-numeric value throws and drops the whole reply.
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						url = ImageUtils.getImageUrl(
								Integer.parseInt(forumInfo.getProfile_image_url()
										.trim()), "", bannerWidth, bannerHeight, "20");
						autoRoll.setProfile_image_url(url);
					}
					autoRoll.setUsername(forumInfo.getUsername());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					autoRoll.setCover(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setGroup_id(forumInfo.getGroup_id());
					autoRoll.setGroup_name(forumInfo.getGroup_name());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());
					// created_at is in seconds and DateUtils wants milliseconds, so it is
					// multiplied by 1000 (e.g. 60 becomes 60000); the formatted date-and-time text
					// replaces the raw value.
					String time =DateUtils.formatDateTime(BaseApplication.getContext(), Long.parseLong(forumInfo.getCreated_at()) * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setCreated_at(time);
					groupNewImages.add(autoRoll);
				}
					groupNewImagesInfos.addAll(groupNewImages);
				forumAllAdapter.notifyDataSetChanged();
				// The item listener is attached only after a successful parse.
				myAllForum.setOnItemClickListener(this);
				myAllForum.onRefreshComplete();
			}
		} catch (Exception e) {
		}
  	}
	// 请求推荐小组的网络数据解析json数据
	private void plusRecomendJson(String plusRecomend){
		try {
			// Converts each recommended group into a RecommendImageInfo with a 180×180 cover URL
			// and appends it to recommendImageInfos. A non-numeric cover throws, and the catch
			// drops the rest of the reply along with the draw.
			Gson gsonRecomend = new GsonBuilder().create();
			RecommendReq recomendReq = gsonRecomend.fromJson(plusRecomend,
					new TypeToken<RecommendReq>() {
					}.getType());
			List<RecommendTeamInfo> recommendTeamLists = recomendReq.getMessage()
					.getList();
			String url_recomend = "";
			int recomendWidth = 180;
			int recomendHeight = 180;
			for (RecommendTeamInfo recommendInfo : recommendTeamLists) {
				
					url_recomend = ImageUtils.getImageUrl(Integer
							.parseInt(recommendInfo.getCover().trim()), "",
							recomendWidth, recomendHeight, "20");
					String title = recommendInfo.getName();
					RecommendImageInfo recomimageInfo = new RecommendImageInfo();
					recomimageInfo.setImageUrl(url_recomend);
					recomimageInfo.setName(title);
					recomimageInfo.setDescription(recommendInfo.getDescription());
					recomimageInfo.setId(recommendInfo.getId());
					recomimageInfo.setUser_total(recommendInfo.getUser_total());
					recommendImageInfos.add(recomimageInfo);

			}
				// With a token set, drawing waits for the my-groups reply, which merges both lists
				// and then draws them. flagMyGroup is set back to false when no token is found.
				if(!flagMyGroup){
					recommendDisplay(recommendImageInfos);
				}
		} catch (Exception e) {
		}
 	}
	
	private void recommendDisplay(List<RecommendImageInfo> recommendss){
		// Builds the strip from scratch: old children are removed, and a new vertical container
		// gets one RecommendGroupLayout per entry.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
		LinearLayout linearLayout=new LinearLayout(getActivity());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		RecommendList.removeAllViews();
		// Draws at most four entries, and fewer when the list is shorter.
		for(int i=0;i<4&&i<recommendss.size();i++){
			RecommendGroupLayout myLayout = new RecommendGroupLayout(getActivity());
			params.setMargins(1, 0, 1, 0);
			final RecommendImageInfo imageInfo = recommendss.get(i);
			myLayout.setTextView1Text(imageInfo.getName());
			myLayout.setTextView2Text(imageInfo.getUser_total());
			myLayout.setTextView3Text(imageInfo.getDescription());
			// Picasso resizes and crops the cover to 170×170 and shows the default drawable while
			// loading and on error.
			Picasso.with(getContext()).load(imageInfo.getImageUrl())
					.placeholder(R.drawable.def_bg_headinmage)
					.error(R.drawable.def_bg_headinmage)
					.resize(170, 170).centerCrop().into(myLayout.getImageView());
			final String id = imageInfo.getId();  
			// The id is parsed here, outside the listener, so a non-numeric id throws while
			// drawing. Both callers catch it, and because the container is attached only after the
			// loop, the strip is left empty.
			final int index = Integer.parseInt(id);
		 	myLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The analytics event name is "group" plus the numeric id, e.g. id "12" gives
					// "group12".
					String groupIndex ="group"+index;
					MobclickAgent.onEvent(getActivity(),groupIndex);
					Intent intent = new Intent(getActivity(), GroupDetailTwoActivity.class);
					// The whole entry goes to GroupDetailTwoActivity as the "recommendInfo" extra.
					intent.putExtra("recommendInfo", imageInfo);
					getActivity().startActivity(intent);
					
				}
			});
			linearLayout.addView(myLayout);
		}
		RecommendList.addView(linearLayout);
	}

	@Override
	public void onStart(int accessId) {

	}
	// 返回数据成功
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each branch passes the raw reply through AESUtil.decrypt and saves the result under its
		// own key; "groupNew" and "groupHot" are read back as a cache by onViewCreated and the tab
		// handlers.
		switch (accessId) {
		case R.id.group_newhot_forum://   请求小组最新的网络数据
			String json = responseInfo.result;
			String groupNew=AESUtil.decrypt(json);
			PreferenceUtils.setString(getActivity(), "groupNew", groupNew);
			// A page 1 reply replaces the list rather than appending to it, so rows from the
			// cached replay in onViewCreated are not doubled.
			if(mPage==1){
				groupNewImagesInfos.clear();
				mLoadSize=0;
			}
			groupNewJson(groupNew);
			break;
			
		case R.id.group_mylist:// 请求最热小组的 网络数据
			String jsonHot = responseInfo.result;
			String groupHot=AESUtil.decrypt(jsonHot);
			PreferenceUtils.setString(getActivity(), "groupHot", groupHot);
			// There is no page 1 clear here, because the hot tab and pull-down clear
			// groupHotImageInfos before they request.
			groupHotJson(groupHot);
			break;
			
		case R.id.recommend_team:// 请求推荐小组的 网络数据
			PreferenceUtils.setString(getActivity(), "plusRecommend", "");
			String json2 = responseInfo.result;
			String plusRecommend=AESUtil.decrypt(json2);
			PreferenceUtils.setString(getActivity(), "plusRecommend", plusRecommend);
			plusRecomendJson(plusRecommend);
			// The my-groups request is chained here so its rows arrive after the recommended rows
			// and can be appended to them.
			initMyGroup();
			break;
		case R.id.plus_group_my_group:// 请求我的小组的 网络数据
			PreferenceUtils.setString(getActivity(), "groupMyGroup", "");
			String jsonMy = responseInfo.result;
			String groupMyGroup=AESUtil.decrypt(jsonMy);
			PreferenceUtils.setString(getActivity(), "groupMyGroup", groupMyGroup);
			groupMyGroupJson(groupMyGroup);
			break;
		default:
			break;
		}
	}
	// 请求最热小组的 网络数据解析json数据
	private void groupHotJson(String groupHot){
		// Does the same conversion as groupNewJson for the hot feed's row type, which uses
		// user_name and name. An empty result, a non-200 code or any exception each swap in
		// groupNullAdapter, disable the list and set flagGroup.
		try {
			Gson gson = new GsonBuilder().create();
			FroumGroupReq froumAllReq = gson.fromJson(groupHot,new TypeToken<FroumGroupReq>() {
			}.getType());
			mTotalSize = Integer.parseInt(froumAllReq.getMessage()
					.getTotal_number());
			mLoadSize += froumAllReq.getMessage().getList().size();
			
			if(froumAllReq.getCode()==200){
				List<ForumGroupInfo> froumInfos = froumAllReq.getMessage().getList();
				String url = "";
				int bannerWidth = 50;
				int bannerHeight = 50;
				groupHotImages=new ArrayList<GroupNewsInfo>();
				GroupNewsInfo autoRoll;
				for (ForumGroupInfo forumInfo : froumInfos) {
					autoRoll = new GroupNewsInfo();
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						url = ImageUtils.getImageUrl(
								Integer.parseInt(forumInfo.getProfile_image_url()
										.trim()), "", bannerWidth, bannerHeight, "20");
						autoRoll.setProfile_image_url(url);
					}
					autoRoll.setUsername(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					autoRoll.setCover(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
					autoRoll.setGroup_name(forumInfo.getName());
					autoRoll.setId(forumInfo.getId());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());
					autoRoll.setGroup_id(forumInfo.getGroup_id());
					String time =DateUtils.formatDateTime(getActivity(), Long.parseLong(forumInfo.getCreated_at()) * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setCreated_at(time);
					groupHotImages.add(autoRoll);
				}
				groupHotImageInfos.addAll(groupHotImages);
				// This is checked after appending, so the placeholder appears only when no hot
				// rows are held at all, e.g. a first page with an empty list.
				if (groupHotImageInfos.size()==0) {//小组为0
					// forumAllAdapter is dropped, and the tab handlers build a new one when they
					// reattach the feed.
					forumAllAdapter=null;
					flagGroup=true;
					groupAdapter = new groupNullAdapter();
					myAllForum.setAdapter(groupAdapter);
					myAllForum.setEnabled(false);
					myAllForum.onRefreshComplete();
				} else {
					groupAdapter=null;
					flagGroup=false;
					forumAllAdapter.notifyDataSetChanged();
					myAllForum.setOnItemClickListener(this);
					myAllForum.onRefreshComplete();
				}
			}else{
				forumAllAdapter=null;
				flagGroup=true;
				// An existing placeholder adapter is reused.
				if(groupAdapter==null){
				groupAdapter = new groupNullAdapter();
				}
				myAllForum.setAdapter(groupAdapter);
				myAllForum.setEnabled(false);
				myAllForum.onRefreshComplete();
			}
		} catch (Exception e) {
			forumAllAdapter=null;
			flagGroup=true;
			if (groupAdapter==null) {
				groupAdapter = new groupNullAdapter();
			}
			myAllForum.setAdapter(groupAdapter);
			myAllForum.setEnabled(false);
			myAllForum.onRefreshComplete();
		}

	}
	// 请求我的小组的 网络数据解析Json数据
	private void groupMyGroupJson(String groupMyGroup){
		try {
			// Parses the user's groups into groupImageInfos, also recording user_id, then appends
			// them after the recommended rows and redraws. recommendDisplay draws only four, so
			// with three recommended groups only the user's first group is drawn.
			Gson gsonMyGroup = new GsonBuilder().create();
			GroupMyGroupReq recomendReq = gsonMyGroup.fromJson(groupMyGroup,
					new TypeToken<GroupMyGroupReq>() {
					}.getType());
			List<RecommendTeamInfo> groupLists = recomendReq.getMessage()
					.getList();
			String url_recomend = "";
			int recomendWidth = 180;
			int recomendHeight = 180;
			for (RecommendTeamInfo groupInfo : groupLists) {
				
				url_recomend = ImageUtils.getImageUrl(Integer
						.parseInt(groupInfo.getCover().trim()), "",
						recomendWidth, recomendHeight, "20");
				String title = groupInfo.getName();
				String user_id = groupInfo.getUser_id();
				String id = groupInfo.getId();
				RecommendImageInfo recomimageInfo = new RecommendImageInfo();
				recomimageInfo.setImageUrl(url_recomend);
				recomimageInfo.setName(title);
				recomimageInfo.setUser_id(user_id);
				recomimageInfo.setId(id);
				recomimageInfo.setDescription(groupInfo.getDescription());
				recomimageInfo.setUser_total(groupInfo.getUser_total());
				groupImageInfos.add(recomimageInfo);
				
			}
			// Logged-in users get recommended groups plus their own groups in one list: this reply
			// follows the recommend reply, so its groups are appended after the recommended ones.
			if (groupImageInfos!=null&&groupImageInfos.size()>0) {
				recommendImageInfos.addAll(groupImageInfos);
				if(recommendImageInfos!=null||recommendImageInfos.size()>0){
				recommendDisplay(recommendImageInfos);
				}
			} else {
				// With no groups of the user's own, the recommended rows are drawn alone, since
				// plusRecomendJson skipped drawing while flagMyGroup was true.
				recommendDisplay(recommendImageInfos);	
			}
		} catch (Exception e) {
		}
	}

	// 请求失败
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Feed failures undo the page step made by pull-up, show a toast and stop the spinner;
		// e.g. a failed page 3 request sets mPage back to 2, so the next pull-up asks for 3 again.
		// Recommend and my-groups failures are only logged.
		switch (accessId) {
		case R.id.group_newhot_forum://小组最新的返回数据失败
			Log.e(TAG, msg + "小组最新的的返回数据失败");
			// mPage is not stepped below 1.
			if(mPage>1){
				mPage--;
			}
			Toast.makeText(getActivity(), R.string.failed_net_request, Toast.LENGTH_SHORT)
			.show();
			myAllForum.onRefreshComplete();
			break;
		case R.id.group_mylist:
			Log.e(TAG, msg + "最热网络请求失败");
			if(mPage>1){
				mPage--;
			}
			Toast.makeText(getActivity(), R.string.failed_net_request, Toast.LENGTH_SHORT)
			.show();
			myAllForum.onRefreshComplete();
			break;
		case R.id.recommend_team://推荐小组返回数据失败
			Log.e(TAG, msg + "推荐小组返回数据失败");
			break;
		case R.id.plus_group_my_group://我的小组返回数据失败
			Log.e(TAG, msg + "我的小组返回数据失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued refresh runnables so they cannot touch views or send requests after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		// Each client is recycled and nulled; a null client means that request was never made.
		if (groupNewHttpClient != null) {
			groupNewHttpClient.recycle();
			groupNewHttpClient = null;
		}
		if (grouphotHttpClient != null) {
			grouphotHttpClient.recycle();
			grouphotHttpClient = null;
		}
		if (plusRecommendHttpClient != null) {
			plusRecommendHttpClient.recycle();
			plusRecommendHttpClient = null;
		}
		if (groupMyGroupClient != null) {
			groupMyGroupClient.recycle();
			groupMyGroupClient = null;
		}
		

	}

	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a 1000 ms delay, resets to page 1, clears only the active tab's list and requests
		// it again.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPage=1;
				
				if (flag) {
					groupNewImagesInfos.clear();
					initNewDate(mPage);
				} else {
					groupHotImageInfos.clear();
					 initHotDate(mPage);
				}
				
				// Reattaches forumAllAdapter in place of whatever adapter is set.
				myAllForum.setAdapter(forumAllAdapter);
				// mLoadSize is reset here as well as in onSuccess, so the pull-up limit check
				// starts from zero.
				mLoadSize=0;
				// The spinner stops right after sending, not when the reply arrives.
				myAllForum.onRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Example: with total_number 25 and replies of 10, 10 and 5, mLoadSize reaches 25
				// after page 3, 25 >= 25 holds and no fourth request is sent.
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
					myAllForum.onRefreshComplete();
				} else {
					// The page number advances before the request is sent. A failed request steps
					// it back in onFailure.
					mPage++;
			
					if (flag) {
						initNewDate(mPage);
					} else {
						 initHotDate(mPage);
					}
					myAllForum.onRefreshComplete();
				}
			}
		}, 1000);
	}
	/**
	 * Holder for rows without cover images; the constructor binds the fields and stores itself as
	 * the view's tag, which getView reads back on reuse.
	 */
	class ViewHodlerNull {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;

		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;

		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;

		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;

		@ViewInject(R.id.camera_from)
		TextView camera_from;

		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		
		@ViewInject(R.id.from)
		TextView from;

		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;

		View convertView;

		public ViewHodlerNull(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}

	/**
	 * Holder shared by the one-, two- and three-image layouts; each branch loads only the image
	 * views it needs.
	 */
	class ViewHodler {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;

		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;

		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;

		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;

		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;

		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;

		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;

		@ViewInject(R.id.camera_from)
		TextView camera_from;

		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		
		@ViewInject(R.id.from)
		TextView from;

		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;

		View convertView;

		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}
	/**
	 * Serves the newest or hot list depending on flag, so changing flag and calling setAdapter or
	 * notifyDataSetChanged changes what is shown.
	 */
	public class ForumAllAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (flag) {
				return groupNewImagesInfos == null ? 0 : groupNewImagesInfos.size();
			} else {
				return groupHotImageInfos == null ? 1 : groupHotImageInfos.size();
			}
		}

		@Override
		public Object getItem(int position) {
			if (flag) {
				return groupNewImagesInfos.get(position);
			} else {
				return groupHotImageInfos.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler mHodler = null;
			ViewHodlerNull mHodlerNull = null;
			GroupNewsInfo forumImageInfo = null;
			// The row comes from the list that matches the active tab.
			if (flag) {
				forumImageInfo = groupNewImagesInfos.get(position);
			} else {
				forumImageInfo = groupHotImageInfos.get(position);
			}
			final String id=forumImageInfo.getGroup_id();
			View view;
			if (forumImageInfo != null) {
				// Picks the layout by cover count: none uses plaza_null_item, one uses
				// plaza_one_image_item, two uses plaza_two_image_item, and three or more use
				// plaza_image_item.
				List<String> cover_list = forumImageInfo.getCover_list();
				if (cover_list == null || cover_list.size() == 0) {
					// A recycled view is taken only when it is a TextView; otherwise a new row is
					// inflated and a fresh holder built.
					if (convertView != null && convertView instanceof TextView) {
						mHodlerNull = (ViewHodlerNull) convertView.getTag();
					} else {
						view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_null_item, null);
						mHodlerNull = new ViewHodlerNull(view);
					}
						if (!TextUtils.isEmpty(forumImageInfo
								.getProfile_image_url())) {
							Picasso.with(getContext()).load(forumImageInfo.getProfile_image_url())
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(70, 70).centerCrop().into(mHodlerNull.iv_icon_image);
						}
					mHodlerNull.tv_name_community.setText(forumImageInfo
								.getUsername());
					mHodlerNull.tv_common_title.setText(forumImageInfo.getTitle());
					mHodlerNull.tv_common_times.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodlerNull.tv_common_content.setText(forumImageInfo
									.getContent());
					} else {
						// Empty content hides the text view instead of leaving a blank line.
						mHodlerNull.tv_common_content.setVisibility(View.GONE);
					}
					
					mHodlerNull.camera_from.setText(forumImageInfo.getGroup_name());
					// The "from" label is hidden when the row has no group name.
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodlerNull.from.setVisibility(View.GONE);
					} 
					mHodlerNull.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodlerNull.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));
					
					// Tapping the group name opens ClickGroupDetailActivity with the row's
					// group_id, captured as id above.
					mHodlerNull.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ClickGroupDetailActivity.class);
							intent.putExtra("id",id);
							startActivity(intent);
						}
					});
					

					view = mHodlerNull.convertView;
				} else if (cover_list.size() == 1) {
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_one_image_item, null);
						mHodler = new ViewHodler(view);
					}
						if (!TextUtils.isEmpty(forumImageInfo
								.getProfile_image_url())) {
							Picasso.with(getContext()).load(forumImageInfo.getProfile_image_url())
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
						}
						if (cover_list.get(0) != null) {
							Picasso.with(getContext()).load(cover_list.get(0))
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(250, 250).centerCrop().into(mHodler.iv_image1);
						}
					mHodler.tv_name_community.setText(forumImageInfo
								.getUsername());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					} 
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ClickGroupDetailActivity.class);
							intent.putExtra("id",id);
							startActivity(intent);
						}
					});
					view = mHodler.convertView;
				} else if (cover_list.size() == 2) {
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_two_image_item, null);
						mHodler = new ViewHodler(view);
					}
					if (!TextUtils.isEmpty(forumImageInfo
							.getProfile_image_url())) {
						Picasso.with(getContext()).load(forumImageInfo.getProfile_image_url())
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
					}
					// Any exception from these loads is caught, so the text fields below are still
					// filled.
					try {
						Picasso.with(getContext()).load(cover_list.get(0))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image1);
						Picasso.with(getContext()).load(cover_list.get(1))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image2);
					} catch (Exception e) {
					}
					
					mHodler.tv_name_community.setText(forumImageInfo
								.getUsername());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					} 
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ClickGroupDetailActivity.class);
							intent.putExtra("id",id);
							startActivity(intent);
						}
					});
					view = mHodler.convertView;
				} else {
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						view = LayoutInflater.from(getActivity())
								.inflate(R.layout.plaza_image_item, null);
						mHodler = new ViewHodler(view);
					}
						if (!TextUtils.isEmpty(forumImageInfo
								.getProfile_image_url())) {
							Picasso.with(getContext()).load(forumImageInfo.getProfile_image_url())
									.placeholder(R.drawable.def_bg_headinmage)
									.error(R.drawable.def_bg_headinmage)
									.resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
						}
					// Only the first three covers are shown, even when more are listed.
					try {
						Picasso.with(getContext()).load(cover_list.get(0))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image1);
						Picasso.with(getContext()).load(cover_list.get(1))
								.placeholder(R.drawable.def_bg_headinmage)
								.error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image2); 
						Picasso.with(getContext()).load(cover_list.get(2))
						.placeholder(R.drawable.def_bg_headinmage)
						.error(R.drawable.def_bg_headinmage)
						.resize(250, 250).centerCrop().into(mHodler.iv_image3); 
					} catch (Exception e) {
						
					}
					mHodler.tv_name_community.setText(forumImageInfo
								.getUsername());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getCreated_at());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					
					mHodler.camera_from.setText(forumImageInfo.getGroup_name());
					if (TextUtils.isEmpty(forumImageInfo.getGroup_name())) {
						mHodler.from.setVisibility(View.GONE);
					} 
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ClickGroupDetailActivity.class);
							intent.putExtra("id",id);
							startActivity(intent);
						}
					});
					view = mHodler.convertView;
				}
			} else {
				view = convertView;
			}
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			int i;
			GroupNewsInfo froumAllImageInfo;
			if (flag) {
				// Header views take the first positions, so subtracting their count gives the list
				// index; e.g. with one header, position 1 maps to index 0. An out-of-range index
				// is caught and the tap ignored.
				i = position - myAllForum.getRefreshableView().getHeaderViewsCount();
				froumAllImageInfo = groupNewImagesInfos.get(i);
				// Both tabs open IndexCorousel with the post id as "key_url" plus its content and
				// title.
				Intent intent = new Intent(getActivity(), IndexCorousel.class);
				intent.putExtra("key_url", froumAllImageInfo.getId());
				intent.putExtra("content", froumAllImageInfo.getContent());
				intent.putExtra("title", froumAllImageInfo.getTitle());
				startActivity(intent);
				
			} else if(!flagGroup){
				i = position - myAllForum.getRefreshableView().getHeaderViewsCount();
				froumAllImageInfo = groupHotImageInfos.get(i);
				Intent intent = new Intent(getActivity(), IndexCorousel.class);
				intent.putExtra("key_url", froumAllImageInfo.getId());
				intent.putExtra("content", froumAllImageInfo.getContent());
				intent.putExtra("title", froumAllImageInfo.getTitle());
				startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The recommend lists are cleared before each reload so coming back to the screen does not
		// duplicate entries; the request chain then redraws the strip.
		groupImageInfos.clear();
		recommendImageInfos.clear();
		initRecommendDate();
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart("GroupFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume.
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onPageEnd("GroupFragment");
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_layout:
			// The indicator lines and text colours mark the selected tab.
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			my_group_hot.setTextColor(getResources().getColor(R.color.font_gray));
			my_group_new.setTextColor(getResources().getColor(R.color.pitch_black));
			flag=true;
			mPage=1;
			if (forumAllAdapter == null) {
				forumAllAdapter = new ForumAllAdapter();
			}
			// The cached reply is parsed first, then the list is cleared and mLoadSize reset
			// before page 1 is requested; mTotalSize keeps the cached total_number until the fresh
			// reply sets it.
			String groupNew = PreferenceUtils.getString(getActivity(),"groupNew");
			 if(!TextUtils.isEmpty(groupNew)){
				 groupNewJson(groupNew);
			 }
			groupNewImagesInfos.clear();
			Log.d(TAG, "小组精选清空了");
			mLoadSize=0;
			initNewDate(mPage);
			// Re-enables the list in case the hot placeholder disabled it.
			myAllForum.setEnabled(true);
			myAllForum.setAdapter(forumAllAdapter);
			break;
		case R.id.hot_layout:
			MobclickAgent.onEvent(getActivity(),"groupMostHot");
			// Reports the stored "UserId" to analytics as the profile sign-in.
			MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getActivity(), "UserId"));
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
			my_group_new.setTextColor(getResources().getColor(R.color.font_gray));
			my_group_hot.setTextColor(getResources().getColor(R.color.pitch_black));
			flag=false;
			if (forumAllAdapter == null) {
				forumAllAdapter = new ForumAllAdapter();
			}
			// Parsing the cached hot reply can swap in groupNullAdapter and null forumAllAdapter,
			// which is why forumAllAdapter is checked again below.
			String plusHot = PreferenceUtils.getString(getActivity(),"groupHot");
				if (!TextUtils.isEmpty(plusHot)) {
				 groupHotJson(plusHot);
			}
			if (forumAllAdapter == null) {
				forumAllAdapter = new ForumAllAdapter();
			}
			// The cached rows just parsed are discarded and page 1 is fetched fresh.
			if(groupHotImageInfos.size() > 0)  {
				groupHotImageInfos.clear();
			}
			mLoadSize=0;
			mPage=1;
			initHotDate(mPage);
			myAllForum.setEnabled(true);
			myAllForum.setAdapter(forumAllAdapter);
			break;
		case R.id.rl_recommend:
			// The recommend header row opens AddGroupActivity.
			Intent intent = new Intent(getActivity(), AddGroupActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	

	/**
	 * 获取网络图片监听
	 */
	private ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String url) {
		// Builds a Volley ImageListener for the given view, URL and fallback images; passing 0 for
		// a fallback leaves the view unchanged in that case.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response,
					boolean isImmediate) {
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					// The bitmap is set only when the view's tag, trimmed, equals url, so a
					// recycled view tagged for another URL keeps its own image.
					if (urlTag != null && urlTag.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}
	
	private class groupNullAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A single row stands in for the whole feed.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewGroupHodler mHodler = null;
			View view;
			// A recycled row's holder is read back from its tag; otherwise group_null_layout is
			// inflated.
			if (convertView != null) {
				mHodler = (ViewGroupHodler) convertView.getTag();
			} else {
				view = LayoutInflater.from(getActivity())
						.inflate(R.layout.group_null_layout, null);
				mHodler = new ViewGroupHodler(view);
			}
			// Tapping the placeholder row opens AddGroupActivity.
			mHodler.ll_group_lists.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), AddGroupActivity.class);
					startActivity(intent);
				}
				
			});
			view = mHodler.convertView;
			return view;
		}
	
	}
	
	 class ViewGroupHodler{
		 @ViewInject(R.id.ll_group_lists)
		 LinearLayout ll_group_lists;
		 View convertView;

		/**
		 * Binds ll_group_lists and stores the holder as the view's tag for reuse in
		 * groupNullAdapter.getView.
		 */
		public ViewGroupHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	 }
}
