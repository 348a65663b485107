/*
 * Shows the detail screen of one group: a header with the group's name, member count, description
 * and image, all read from the "recommendInfo" intent extra, above a pull-to-refresh list of the
 * group's posts. onCreate injects the views, adds the header and calls init, which sends the
 * first-page request. Each response comes back through onSuccess, is decrypted and cached in
 * preferences, then parsed into froumAllImages, the single list that GroupListAdapter draws from.
 * Pull-down clears that list and asks for page 1 again, and pull-up asks for the next page until
 * mLoadSize reaches mTotalSize. The join button either sends a join request or, once follow is
 * true, opens a popup whose quit button sends a quit request.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.bean.GroupDetailListInfo;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.modelList.GroupDetailReq;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.GroupDetailListParams;
import com.dorlenia.app.params.GroupDetailParams;
import com.dorlenia.app.params.GroupJoinParams;
import com.dorlenia.app.params.GroupQuitParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.AnimationUtils;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.RecommendPopupWindow;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：小组详情的界面
 */
public class GroupDetailActivity extends BaseActivity implements HttpClientUtils.HttpCallBack,View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener, UITitleBackView.onBackImageClickListener{
	protected static final String TAG = "GroupDetailActivity";
	/**
	 * Batch built by the latest parse; each parse replaces it, and only after its loop completes
	 * are its rows appended to froumAllImages.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;
	/**
	 * Replaced by forumRecommendJson and handed back through the RECOMMENDLISTS message; no view
	 * reads it here.
	 */
	private List<RecommendImageInfo> recommendImageInfos;
	/**
	 * Volley queue created in onCreate; it backs volleyImageLoader and is stopped in onDestroy.
	 */
	private RequestQueue requestQueue;
	private RecommendImageInfo recommendInfo;
	/**
	 * Last parsed first-page response; its message supplies mTotalSize, the first rows and the
	 * follow flag.
	 */
	private GroupDetailReq detailReq;
	private List<RecommendTeamInfo> recommendTeamLists;
	@ViewInject(R.id.pull_group_lists)
	private PullToRefreshListView mListView;
	private GroupListAdapter groupAdapter;
	/**
	 * Holds the most recent client for a first-page, join or quit request, because each of those
	 * sends reassigns it; onDestroy recycles whichever one is held.
	 */
	private HttpClientUtils groupDetailHttpClient;
	/**
	 * Client for page 2 onward, sent by initDateList and recycled in onDestroy.
	 */
	private HttpClientUtils groupListHttpClient;
	/**
	 * Rows shown by GroupListAdapter, indexed directly by adapter position. Every parsed page is
	 * appended, and only a pull-down clears it.
	 */
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<>();//全站点击详情的adapter数据
	private HttpClientUtils groupMyGroupClient;
	@ViewInject(R.id.tv_content_detail)
	private TextView tv_content_detail;
	@ViewInject(R.id.iv_team_image)
	private ImageView iv_team_image;
	private ImageLoader volleyImageLoader = null;
	@ViewInject(R.id.tv_in_team)
	private TextView tv_in_team;
	@ViewInject(R.id.tv_team_title)
	private TextView tv_team_title;
	@ViewInject(R.id.tv_title_number)
	private TextView tv_title_number;
	/**
	 * Message code carrying the follow flag from groupSingleJson to the handler.
	 */
	private static final int GROUPBOOLEAN=2;
	/**
	 * 群详情页面接口id
	 */
	String id=null;
	/**
	 * Whether the user is in the group. It is set from the first-page response, set true on a join
	 * success and set false on quit, and it decides what a tap on tv_in_team does.
	 */
	boolean follow=false;
	boolean follows=false;
	@ViewInject(R.id.iv_post_group)
	private ImageView iv_post_group;
	private View parentView;
	/**
	 * Popup created afresh on each tap of tv_in_team while follow is true; the quit and cancel
	 * handlers dismiss it.
	 */
	private RecommendPopupWindow menuWindow;
	@ViewInject(R.id.pop_layout)
	private LinearLayout pop_layout;
	@ViewInject(R.id.rl_image_open)
	private RelativeLayout rl_image_open;
	@ViewInject(R.id.iv_btn_open)
	private ImageView iv_btn_open;
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib;
	private Button btn_recommend_comfim;
	private Button btn_recommend_cancel;
	/**
	 * Number of groups in the last parsed recommendation list.
	 */
	private int count=0;
	/**
	 * True while the description is collapsed to 3 lines; rl_image_open toggles it.
	 */
	boolean flag = true;
	private Button btn_recomend_quit;
	/**
	 * Starts from the "number" extra (0 when absent), +1 on each join tap and -1 on each quit,
	 * without waiting for the server.
	 */
	private int tolNumber=0;
	/**
	 * Avatar size for first-page rows passed to ImageUtils.getImageUrl; rows from later pages use
	 * 50 instead.
	 */
	int groupWidth = 150;
	int groupHeight = 150;
	/**
	 * Message code carrying the built recommendation list to the handler.
	 */
	private static final int RECOMMENDLISTS=3;//小组界面推荐小组的ListView的信息
	@ViewInject(R.id.gviewMask)
	private View gviewMask;
	/**
	 * 总条数
	 */
	private int mTotalSize;
	/**
	 * 当前加载的条数
	 */
	private int mLoadSize;
	/**
	 * 加载页数
	 */
	private int mPage;


	/**
	 * Created with no looper argument during construction, so it binds to the thread that builds
	 * the activity. Results posted with obtainMessage(...).sendToTarget() are applied there.
	 */
	@SuppressLint("ResourceAsColor")
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The join button shows only when the first page held at least one post. With
				// mLoadSize 0 it is hidden, and otherwise its label follows the follow flag.
				// groupSingleJson sets mLoadSize before posting this message, so the check sees
				// the new count.
				case GROUPBOOLEAN:
				follows = (boolean) msg.obj;
				follow=follows;
				if(mLoadSize>0){
				if(follow==true){
					tv_in_team.setText("已加入");
					tv_in_team.setBackgroundResource(R.drawable.round_gray);
				}else{
					tv_in_team.setText("加入小组");
				}}else{
					tv_in_team.setVisibility(View.GONE);
				}
				break;
				// Only stores the list; nothing on screen changes here.
				case RECOMMENDLISTS:
				recommendImageInfos = (List<RecommendImageInfo>) msg.obj;
				break;
				default:
					break;
			}
		}
	};
	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setStatusBlack(this);
		// The root view is kept in parentView because the join popup is anchored to it.
		parentView = LayoutInflater.from(this).inflate(R.layout.activity_group_detail, null);
		setContentView(parentView);
		// The header is a separate layout. Its @ViewInject fields (title, count, description,
		// image, join button) live there, so it is injected as well as the main layout.
		View topView = View.inflate(getApplicationContext(), R.layout.group_detail_header, null);
		ViewUtils.inject(this, topView);
		ViewUtils.inject(this,parentView);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		// The header is added before init calls setAdapter, which older ListView versions require.
		// It also shifts item positions, which onItemClick corrects for.
		mListView.getRefreshableView().addHeaderView(topView);
		// BOTH enables pull-down (reload page 1) and pull-up (next page).
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		init();
	}
	/**
	 * 群详情的初始化方法，并得到数据
	 */
	public void init(){
		// The caller must pass a RecommendImageInfo under "recommendInfo": toString is called at
		// once, so a missing extra makes onCreate throw a NullPointerException.
		recommendInfo = (RecommendImageInfo) getIntent().getSerializableExtra("recommendInfo");
		Log.d(TAG, recommendInfo.toString());
		id = recommendInfo.getId();
		String number = getIntent().getStringExtra("number");
		//id 和其他在该获取的信息
		if(!TextUtils.isEmpty(number)){
			// "number" must be a decimal integer when present; other text throws
			// NumberFormatException here.
			tolNumber = Integer.parseInt(number);
		}
		if(groupAdapter==null){
			groupAdapter = new GroupListAdapter();
		}
		mListView.setAdapter(groupAdapter);
		//得到小组信息的数据
		initDateNet(id);
		initTitle();
		initDate();
		//设置点击事件
		tv_in_team.setOnClickListener(this);
		iv_post_group.setOnClickListener(this);
		rl_image_open.setOnClickListener(this);
	}
	/**
	 * Inflates the popup layout on its own and points pop_layout at the view found in it,
	 * replacing the injected one. onKeyDown and the quit and cancel branches act on this instance.
	 * The quit and cancel buttons, and the dim mask, report to onClick.
	 */
	private void initDate(){
		//加入小组和获取最近推荐小组
		View popItem = LayoutInflater.from(this).inflate(R.layout.recommend_popupwindows, null);
		pop_layout = (LinearLayout) popItem.findViewById(R.id.upload_pic_parent);
		btn_recommend_comfim=(Button) popItem.findViewById(R.id.btn_recommend_comfim);
		btn_recomend_quit=(Button) popItem.findViewById(R.id.btn_recomend_quit);
		btn_recommend_cancel=(Button) popItem.findViewById(R.id.btn_recommend_cancel);
		btn_recomend_quit.setOnClickListener(this);
		btn_recommend_cancel.setOnClickListener(this);
		gviewMask.setOnClickListener(this);
	}
	/**
	 * 初始化头部文字的设置
	 */
	private void initTitle() {
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		tv_team_title.setText(recommendInfo.getName());
		// user_total is a String, so this shows the server's text as it is.
		tv_title_number.setText(recommendInfo.getUser_total());
		// ll_loading stays visible while the adapter has no rows, for example right after a
		// pull-down clears them.
		mListView.setEmptyView(findViewById(R.id.ll_loading));
		// Posted so it runs after layout, when getLineCount reflects the rendered description. It
		// hides the expand arrow when the text fits in 3 lines. The setMaxLines(3) below runs
		// first, synchronously.
		tv_content_detail.post(new Runnable() {
			@Override
			public void run() {
				tv_content_detail.setText(recommendInfo.getDescription());
				if(tv_content_detail.getLineCount()<=3){
					iv_btn_open.setVisibility(View.GONE);
				}
			}
		});
		tv_content_detail.setMaxLines(3);
		// The URL is stored as the tag so the listener draws the bitmap only if the tag still
		// matches when the response arrives.
		iv_team_image.setTag(recommendInfo.getImageUrl());
		com.android.volley.toolbox.ImageLoader.ImageListener listener1 = getImageListener(iv_team_image, R.drawable.def_bg_headinmage,
				R.drawable.def_bg_headinmage, recommendInfo.getImageUrl());
		volleyImageLoader.get(recommendInfo.getImageUrl(), listener1);

		mListView.setOnRefreshListener(this);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnItemClickListener(this);//设置item的点击事件
	}
	/**
	 * 得到网络的初始数据
	 */
	private void initDateNet(String id) {
		// Asks for page 1 and resets mPage to 1. Sizes are sent as 210 and the type is encrypted
		// from an empty string; every field except the "android" marker goes through
		// AESUtil.encrypt.
		GroupDetailParams params = new GroupDetailParams();
		String height = AESUtil.encrypt(210+"");
		mPage=1;
		String page = AESUtil.encrypt(String.valueOf(mPage));
		String width = AESUtil.encrypt(210+"");
		String type = AESUtil.encrypt("");
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup= AESUtil.encrypt(token);
		String group_id = AESUtil.encrypt(id);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		params.setToken(tokenGroup);
		groupDetailHttpClient = HttpClientUtils.obtain(this, params, this).send();
	}

	/**
	 * 对接口是否关注这个小组进行判断
	 * @param groupSingle
	 */
	 private void groupSingleJson(String groupSingle) {
		// Parses the first-page body into rows, the total and the follow flag. Only a 200 code
		// adds rows, closes the refresh indicator and posts the follow state.
		try {
			Gson gson = new Gson();
			detailReq = gson.fromJson(groupSingle, new TypeToken<GroupDetailReq>() {
			}.getType());
			// Both counts are read before the code check. A missing message or list throws into
			// the catch, so nothing is shown and the refresh indicator is closed.
			mTotalSize = Integer.parseInt(detailReq.getMessage().getTotal_number());
			mLoadSize = detailReq.getMessage().getList().size();
			if (detailReq.getCode() == 200) {
				List<GroupDetailListInfo> lists = detailReq.getMessage().getList();
				follow = detailReq.getMessage().getFollow();
				froumAllImageInfos = new ArrayList();
				// Each row keeps the post's id, its tid as post_id, the cover list, the counts and
				// a formatted time.
				for (GroupDetailListInfo groupInfo : lists) {
					FroumAllImageInfo groupImage = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(groupInfo.getProfile_image_url())) {
						// profile_image_url holds a numeric image id, trimmed and parsed. For
						// example " 42 " becomes getImageUrl(42, "", 150, 150, "20"). Non-numeric
						// text throws, and the catch drops the whole page.
						int imageGroupId = Integer.parseInt(groupInfo.getProfile_image_url().trim());
						String url = ImageUtils.getImageUrl(imageGroupId, "", groupWidth, groupHeight, "20");
						groupImage.setSmallUrl(url);
					}
					groupImage.setUser_name(groupInfo.getUser_name());
					groupImage.setTitle(groupInfo.getTitle());
					groupImage.setId(groupInfo.getId());
					groupImage.setPost_id(groupInfo.getTid());
					groupImage.setCover_list(groupInfo.getCover_list());
					groupImage.setContent(groupInfo.getContent());
					groupImage.setPost_total(groupInfo.getPost_total());
					groupImage.setViews_total(groupInfo.getViews_total());
					String s = groupInfo.getCreated_at();
					// created_at is seconds since the epoch as a string; multiplying by 1000 gives
					// the milliseconds DateUtils expects. Non-numeric text throws into the catch.
					long t = Long.parseLong(s);
					String time = DateUtils.formatDateTime(this, t * 1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					groupImage.setmDate(time);
					froumAllImageInfos.add(groupImage);
				}
				// Rows are appended only after the whole loop, so one bad row keeps the entire
				// batch out of the adapter.
				froumAllImages.addAll(froumAllImageInfos);
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				// follow is boxed into a Boolean and applied by the handler's GROUPBOOLEAN case.
				handler.obtainMessage(GROUPBOOLEAN,follow).sendToTarget();
				}
		} catch (Exception e) {
			Log.e(TAG, "groupSingleJson", e);
			mListView.onRefreshComplete();
		}
	}
	/**
	 * list内容的数据，
	 * @param id
	 */
    private void initDateList(String id,int page) {
		// Same encrypted fields as the first-page request, but the type is "list" and the page
		// comes from the caller (mPage from onPullUpToRefresh).
		GroupDetailListParams params = new GroupDetailListParams();
		String height = AESUtil.encrypt(210 + "");
		String pages = AESUtil.encrypt(String.valueOf(page));
		String width = AESUtil.encrypt(210 + "");
		String type = AESUtil.encrypt("list");
		String group_id = AESUtil.encrypt(id);
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(pages);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		groupListHttpClient = HttpClientUtils.obtain(this, params, this).send();
	}

	/**
	 * 组群详情页面的数据接口联网成功返回的数据
	 * @param responseInfo
	 * @param accessId
	 */
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Dispatches on accessId. Each body is decrypted, cached in preferences under its own key,
		// then parsed by the matching method.
		switch (accessId) {
			case R.id.plus_group_detail: {
				String json = responseInfo.result;
				String groupSingle = AESUtil.decrypt(json);
				PreferenceUtils.setString(this, "groupSingle", groupSingle);
				groupSingleJson(groupSingle);
			}
			break;
			case R.id.plus_group_detail_list: {
				String json1 = responseInfo.result;
				String groupDetail = AESUtil.decrypt(json1);
				PreferenceUtils.setString(this, "groupDeatil", groupDetail);
				groupDetailJson(groupDetail);
			}
			break;
			case R.id.plus_group_my_group:{
				String jsonMy= responseInfo.result;
				String groupMyGroup = AESUtil.decrypt(jsonMy);
				PreferenceUtils.setString(this, "groupMyGroup", groupMyGroup);
				forumRecommendJson(groupMyGroup);
			}
			break;
			// Join and quit share this branch. The decrypted body is not inspected, and only a
			// join changes the UI here, because onClick already switched the UI on quit.
			case R.id.plus_group_join://加入小组
			case R.id.plus_group_quit:
				String json2 = responseInfo.result;
				AESUtil.decrypt(json2);
				if(accessId==R.id.plus_group_join){
					tv_in_team.setText("已加入");
					tv_in_team.setBackgroundResource(R.drawable.round_gray);
					follow=true;
				}
				break;
			default:
				break;
		}
	}
	/**
	 * 尾部的最近推荐小组返回的数据
	 * @param forumRecommend
	 */
	private void forumRecommendJson(String forumRecommend) {
		// Turns the recommendation body into RecommendImageInfo rows with 50x50 cover URLs. Any
		// exception is swallowed. An error partway through the loop leaves recommendImageInfos
		// holding the rows built so far, and no message is sent.
		try {
			Gson gsonRecomend = new GsonBuilder().create();
			RecommendReq recommendReq = gsonRecomend.fromJson(forumRecommend, new TypeToken<RecommendReq>() {
			}.getType());
			Log.d(TAG, recommendReq.toString());
			recommendTeamLists = recommendReq.getMessage().getList();
			count = recommendTeamLists.size();
			Log.d(TAG,count+"进来了");
			int recomendWidth = 50;//推荐小组的图片大小
			int recomendHeight = 50;
			recommendImageInfos = new ArrayList<>();

			for (RecommendTeamInfo recommendInfo : recommendTeamLists) {
				// The cover holds a numeric image id; it is trimmed and parsed just like avatar
				// ids.
				String url = ImageUtils.getImageUrl(Integer.parseInt(recommendInfo.getCover().trim()), "", recomendWidth, recomendHeight, "20");
				String title = recommendInfo.getName();
				int thread_total = recommendInfo.getThread_total();
				String user_total = recommendInfo.getUser_total();
				RecommendImageInfo recomimageInfo = new RecommendImageInfo();
				recomimageInfo.setImageUrl(url);
				recomimageInfo.setName(title);
				recomimageInfo.setThread_total(thread_total);
				recomimageInfo.setUser_total(user_total);
				recomimageInfo.setId(recommendInfo.getId());
				recommendImageInfos.add(recomimageInfo);
			}
			handler.obtainMessage(RECOMMENDLISTS,recommendImageInfos).sendToTarget();
		} catch (Exception e) {
		}

	}

	/**
	 * 得到ListView的其他子项的数据也，list的信息
	 * @param groupDetail
	 */
	private void groupDetailJson(String groupDetail) {
		// Parses a later-page body. Unlike groupSingleJson, it also copies the cover, group name
		// and post_id, and it uses 50x50 avatars. mTotalSize and follow are left unchanged.
		try {
			Gson gson2 = new GsonBuilder().create();
			FroumAllReq froumAllReq = gson2.fromJson(groupDetail, new TypeToken<FroumAllReq>() {
			}.getType());
			if(froumAllReq.getCode()==200){
			List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();
			int bannerWidth=50;
			int bannerHeight=50;
			     froumAllImageInfos = new ArrayList<>();
				for (ForumAllInfo forumInfo : froumInfos) {
					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					if(!TextUtils.isEmpty(forumInfo.getProfile_image_url())){
						String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo.getProfile_image_url().trim()), "", bannerWidth, bannerHeight, "20");
						autoRoll.setSmallUrl(url);
					}
				autoRoll.setUser_name(forumInfo.getUser_name());
					autoRoll.setTitle(forumInfo.getTitle());
					autoRoll.setCover_list(forumInfo.getCover_list());
					autoRoll.setImageUrl(forumInfo.getCover());
					autoRoll.setContent(forumInfo.getContent());
				autoRoll.setPost_id(forumInfo.getPost_id());
				autoRoll.setId(forumInfo.getId());
				autoRoll.setGroupName(forumInfo.getGroup_name());
					autoRoll.setPost_total(forumInfo.getPost_total());
					autoRoll.setViews_total(forumInfo.getViews_total());
					String s = forumInfo.getCreated_at();
				long t = Long.parseLong(s);
					String time = DateUtils.formatDateTime(this, t*1000, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImageInfos.add(autoRoll);
				}
			froumAllImages.addAll(froumAllImageInfos);
			// Advances the loaded count that onPullUpToRefresh compares with mTotalSize. For
			// example, with a total of 25, first page 10 and second page 10, mLoadSize is 20; a
			// third page of 5 brings it to 25 and stops further loading.
			mLoadSize += froumInfos.size();
			groupAdapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
			}
		} catch (Exception e) {
			Log.e(TAG, "groupDetailJson", e);
			mListView.onRefreshComplete();
			}
		}


	@Override
	public void onFailure(HttpException error, String msg,int accessId) {
		switch (accessId) {
			case R.id.plus_group_detail://小组界面小组信息的网络请求失败
				Log.e(TAG, msg + "请求小组界面小组信息的网络失败");
				mListView.onRefreshComplete();
				break;
			case R.id.plus_group_detail_list://小组界面List的列表数据的网络连接失败
				Log.e(TAG, msg + "请求小组界面列表信息的网络失败");
				mPage--;
				mListView.onRefreshComplete();
				break;
			case R.id.plus_group_join://加入小组失败
				Log.e(TAG, msg + "加入小组列表信息的网络失败");
				break;
			case R.id.plus_group_quit://退出小组失败

				Log.e(TAG, msg + "退出小组的网络失败");
				break;
		}
	}

	@Override
	public void onStart(int accessId) {//网络开始连接的方法，目前没有使用

	}

	/*
	 * 销毁此对象的生命周期监听方法
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Stops the Volley queue, so pending image loads are dropped, and recycles the HTTP
		// clients still held. Each reference is nulled after recycling.
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
		}
		if (groupListHttpClient != null) {
			groupListHttpClient.recycle();
			groupListHttpClient = null;
		}
		if (groupDetailHttpClient != null) {
			groupDetailHttpClient.recycle();
			groupDetailHttpClient = null;
		}
		if (groupMyGroupClient != null) {
			groupMyGroupClient.recycle();
			groupMyGroupClient = null;
		}
	}

	/**
	 * @param view
	 * @param defaultImageResId
	 * @param errorImageResId
	 * @param url
	 * @return
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view, final int defaultImageResId,
															 final int errorImageResId, final String url){
		return new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					if(urlTag != null && urlTag.trim().equals(url)){
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}
	/**
	 * 界面上面点击事件
	 * @param v
	 */
	@SuppressLint("ResourceAsColor") @Override
	public void onClick(View v) {
		// Handles header, popup and mask taps. The quit and cancel branches rely on menuWindow
		// having been created by the tv_in_team branch.
		switch (v.getId()) {
			case R.id.iv_post_group://小组在群详情页面发帖子
				// A non-empty saved token counts as logged in; otherwise the login screen opens
				// instead of the post editor.
				if(PreferenceUtils.getString(this,"token")!=null&&!"".equals(PreferenceUtils.getString(this,"token"))) {
					Intent intent = new Intent(this, PostMessageActivity.class);
					intent.putExtra("id", id);
					startActivity(intent);
				}else {
					Intent intent = new Intent(this,LoginActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.gviewMask:
				if(menuWindow!=null){
					menuWindow.dismiss();
					AnimationUtils.hideAlpha(gviewMask);
				}
				break;
			case R.id.tv_in_team://加入我的小组按钮
				// A member gets the quit/cancel popup over a fading mask. A non-member without a
				// token goes to login. Otherwise a join is sent, while the label waits for
				// onSuccess.
				if(follow==true){
					menuWindow = new RecommendPopupWindow(getApplicationContext(), this);
					menuWindow.showAtLocation(this.parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				    gviewMask.setVisibility(View.VISIBLE);
					AnimationUtils.showAlpha(gviewMask);
				}else{
					if(PreferenceUtils.getString(getApplicationContext(),"token")==null||"".equals(PreferenceUtils.getString(getApplicationContext(),"token"))){
					Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent);}
					else {
					initRecommendJoin(id);
						tolNumber = tolNumber+1;}
				}
				break;
			case R.id.rl_image_open://点击展开查看详情
				// Toggles between the collapsed 3-line and expanded 10-line description and swaps
				// the arrow image to match.
				if(flag) {
					tv_content_detail.setMaxLines(10);
					iv_btn_open.setImageResource(R.drawable.group_btn_close);
					flag = false;
				}else {
					tv_content_detail.setMaxLines(3);
					iv_btn_open.setImageResource(R.drawable.group_btn_open);
					flag = true;
				}
				break;
			// The label, mask and follow flag switch to not-joined before the quit request
			// returns.
			case R.id.btn_recomend_quit:
				tv_in_team.setText("加入小组");
				tv_in_team.setBackgroundResource(R.drawable.round_yellow);
				initRecommendQuit(id);
				tolNumber = tolNumber-1;//退群取消后人数减一
				gviewMask.setVisibility(View.GONE);
				AnimationUtils.hideAlpha(gviewMask);
				follow=false;
				menuWindow.dismiss();
				pop_layout.clearAnimation();
			    break;
			// Cancel only hides the mask and popup; membership and count stay as they were.
			case R.id.btn_recommend_cancel://取消对话框就该区取整个页面的事件
				gviewMask.setVisibility(View.GONE);
				AnimationUtils.hideAlpha(gviewMask);
				menuWindow.dismiss();
				pop_layout.clearAnimation();
				break;
		}
	}

	/**
	 * 退出小组的网络方法
	 * @param id
	 */
	private void initRecommendQuit(String id) {
		// Sends the encrypted token and group id, and keeps the client in groupDetailHttpClient so
		// onDestroy recycles the latest one.
		GroupQuitParams paramsGroup = new GroupQuitParams();
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenQuit = AESUtil.encrypt(token);
		paramsGroup.setToken(tokenQuit);
		paramsGroup.setAndroid("android");
		paramsGroup.setGroup_id(group_id);
		groupDetailHttpClient = HttpClientUtils.obtain(this, paramsGroup, this).send();
	}
	/**
	 * 小组详情页面点击加入我的小组
	 * @param id
	 */
	private void initRecommendJoin(String id) {
		// Same fields as the quit request. onSuccess tells join apart by the R.id.plus_group_join
		// access id.
		GroupJoinParams paramsGroup = new GroupJoinParams();
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenJoin = AESUtil.encrypt(token);
		paramsGroup.setAndroid("android");
		paramsGroup.setGroup_id(group_id);
		paramsGroup.setToken(tokenJoin);
		groupDetailHttpClient = HttpClientUtils.obtain(this, paramsGroup, this).send();
	}
	/**
	 * 处理返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key never reaches super.onKeyDown. It hides pop_layout when visible and
			// closes the screen, and the method returns false.
			if (pop_layout.getVisibility() == View.VISIBLE) {
				pop_layout.setVisibility(View.GONE);
			}
			if (pop_layout.getVisibility() == View.GONE) {
				finish();
			}
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a 1 s delay it clears the rows and mLoadSize, so the empty view shows. It then
		// asks for page 1 again, and groupSingleJson refills the rows, total and follow state.
		handler.postDelayed (new Runnable () {
			@Override
			public void run () {
				//清空数据
				froumAllImages.clear();
				mLoadSize = 0;
				groupAdapter.notifyDataSetChanged();
				initDateNetData();
			}
		}, 1000);
	}
	/**
	 * 获取初始化数据
	 */
	private void initDateNetData() {
		// Same request as initDateNet, but it reads the id field rather than a parameter.
		GroupDetailParams params = new GroupDetailParams();
		String height = AESUtil.encrypt(210+"");
		mPage=1;
		String page = AESUtil.encrypt(String.valueOf(1));
		String width = AESUtil.encrypt(210+"");
		String type = AESUtil.encrypt("");
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup= AESUtil.encrypt(token);
		String group_id = AESUtil.encrypt(id);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		params.setToken(tokenGroup);
	    groupDetailHttpClient = HttpClientUtils.obtain(this, params, this).send();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed (new Runnable () {
			@Override
			public void run () {
				// mLoadSize is set from the first page's response, reset to 0 on pull-down, and
				// grows with each page loaded by initDateList, so this compares the loaded count
				// with the server total.
				if(mLoadSize>=mTotalSize){
					Toast.makeText(GroupDetailActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
				} else {
					// mPage is raised before the request is sent. initDateNet and initDateNetData
					// set it back to 1.
					mPage++;//一直到没有数据
					initDateList(id,mPage);
				}
			}
		}, 1000);
	}

	/**
	 * 小组详情页面的listView的item的点击时间监听，跳转到详情接口
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//防止异常，headView的数据也放进来了，
		if(position>1){
			position = position - mListView.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(position);
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", froumAllImageInfo.getId());//接口的id
			intent.putExtra("content",froumAllImageInfo.getContent());
			intent.putExtra("title",froumAllImageInfo.getTitle());
			startActivity(intent);
		}
	}
	/**
	 * Draws froumAllImages and picks a layout by cover count. One cover uses the one-image item,
	 * two covers the two-image item, three or more the three-image item showing the first three,
	 * and none or null the no-image item.
	 */
	private class GroupListAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return froumAllImages.size();
		}

		@Override
		public Object getItem(int position) {
			return froumAllImages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each branch inflates its layout unless the recycled view passes the instanceof
			// check. It then fills name, title, time and counts, and hides the content line when
			// the content is empty.
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			if (forumImageInfo != null) {
				List<String> cover_list = forumImageInfo.getCover_list();
				if (cover_list!=null&&cover_list.size()!=0) {
					if(cover_list.size()==1){
					ViewHodler mHodler;
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.community_one_image_item,null);
						mHodler = new ViewHodler(view);
					}
						try {
							if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
								Picasso.with(GroupDetailActivity.this).load(forumImageInfo.getSmallUrl())
										.placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
							}
							// Only the first cover of a one-cover row is loaded, at 250x250
							// center-cropped; the avatar is 50x50.
							if (cover_list.get(0)!=null){
							Picasso.with(GroupDetailActivity.this).load(cover_list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
									.resize(250, 250).centerCrop().into(mHodler.iv_image1);
							}
						}catch (Exception e){}
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());//时间
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
						mHodler.tv_common_content.setText(forumImageInfo.getContent());}else {
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					return mHodler.convertView;
				}else if(cover_list.size()==2){
						ViewHodler mHodler;
						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.community_two_image_item,null);
							mHodler = new ViewHodler(view);
						}
						// The avatar load here sits outside the try, unlike the other branches, so
						// an exception from it is not caught.
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							Picasso.with(GroupDetailActivity.this).load(forumImageInfo.getSmallUrl()).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
						}
						try {
							Picasso.with(GroupDetailActivity.this).load(cover_list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
									.resize(250, 250).centerCrop().into(mHodler.iv_image1);
							Picasso.with(GroupDetailActivity.this).load(cover_list.get(1)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
									.resize(250, 250).centerCrop().into(mHodler.iv_image2);
						}catch (Exception e){}
						mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
						mHodler.tv_common_title.setText(forumImageInfo.getTitle());
						mHodler.tv_common_times.setText(forumImageInfo.getmDate());//时间
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
						}else{
							mHodler.tv_common_content.setVisibility(View.GONE);
						}
						mHodler.from.setVisibility(View.GONE);
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						return mHodler.convertView;
				}else{
						ViewHodler mHodler;
						if (convertView != null && convertView instanceof TextView) {
							mHodler = (ViewHodler) convertView.getTag();
						} else {
							View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.community_image_item, null);
							mHodler = new ViewHodler(view);
						}
					try{
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							Picasso.with(GroupDetailActivity.this).load(forumImageInfo.getSmallUrl()).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(50, 50).centerCrop().into(mHodler.iv_icon_image);
						}
						// Lists longer than three still show only the first three covers; errors
						// from any load are swallowed.
						Picasso.with(GroupDetailActivity.this).load(cover_list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image1);
						Picasso.with(GroupDetailActivity.this).load(cover_list.get(1)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image2);
						Picasso.with(GroupDetailActivity.this).load(cover_list.get(2)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage)
								.resize(250, 250).centerCrop().into(mHodler.iv_image3);
					}catch (Exception e){}
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());//时间
						if(!TextUtils.isEmpty(forumImageInfo.getContent())){
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
						}else {
							mHodler.tv_common_content.setVisibility(View.GONE);//给个属性为隐藏
						}
						mHodler.from.setVisibility(View.GONE);
						mHodler.camera_from.setVisibility(View.GONE);
						mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
						mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
						return mHodler.convertView;}
				}else{
					ViewHodlerNull mHodler;
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodlerNull) convertView.getTag();
					} else {
						View view = LayoutInflater.from(GroupDetailActivity.this).inflate(R.layout.community_null_item,null);
						mHodler = new ViewHodlerNull(view);
					}
					try {
						// Rows without covers load the avatar through Volley with a URL tag, like
						// the header image, rather than through Picasso.
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							com.android.volley.toolbox.ImageLoader.ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
					} catch (Exception e) {
					}
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());//时间
					if(!TextUtils.isEmpty(forumImageInfo.getContent())){
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
					}else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);
					mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodler.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));
					return mHodler.convertView;

				}
			}
			// Reached only when the row's item is null; the recycled view, possibly null, is
			// returned as it is.
			return convertView;
		}
		/**
		 * Holder for the group header views; it injects them from the given view and stores itself
		 * as the view's tag.
		 */
		private class ViewHodlerDetail{
			@ViewInject(R.id.iv_team_image)
			private ImageView iv_team_image;
			@ViewInject(R.id.tv_team_title)
			private TextView tv_team_title;
			@ViewInject(R.id.tv_title_number)
			private TextView tv_title_number;
			@ViewInject(R.id.tv_content_detail)
			private TextView tv_content_detail;
			@ViewInject(R.id.tv_in_team)
			private Button tv_in_team;
			View convertView;
			public ViewHodlerDetail(View convertView){
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
		/**
		 * Holder for the image rows. It injects once per inflated view and stores itself as the
		 * tag so a reused view can fetch it.
		 */
		private class ViewHodler {
			@ViewInject(R.id.iv_image1)
			ImageView iv_image1;
			@ViewInject(R.id.iv_image2)
			ImageView iv_image2;
			@ViewInject(R.id.iv_image3)
			ImageView iv_image3;
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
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
		 * Holder for the no-cover row, which has no image views except the avatar.
		 */
		private class ViewHodlerNull {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.from)
			TextView from;
			@ViewInject(R.id.camera_from)
			TextView camera_from;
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
	}
	@Override
	public void onResume() {
		// Starts analytics for this page; onPause ends it, so the two calls stay paired.
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart( "GroupDetailActivity" );
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GroupDetailActivity");
	}
	@Override
	public void onBackImageClick() {
		finish();
	}
}
