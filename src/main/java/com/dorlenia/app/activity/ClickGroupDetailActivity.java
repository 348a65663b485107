/*
 * Shows one group's detail page: a header with the group's name, member count, description and
 * cover image, above a pull-to-refresh list of the group's posts. onCreate inflates the layout and
 * the header, and initTitle sets up the adapter and sends the first detail request for the
 * intent's "id". onSuccess decrypts each response and passes it to groupSingleJson (header plus
 * first page) or groupDetailJson (later pages). Both parsers append to froumAllImages, the list
 * the adapter reads, and update mLoadSize, which pull-up compares with mTotalSize. The shared
 * follow flag decides whether tapping the join label sends a join request or opens the quit popup.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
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
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.bean.GroupDetailInfo;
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
 * The activity is its own callback for HTTP results, clicks, pull-to-refresh, list item taps and
 * the title back arrow, so every listener registration below passes this.
 */
public class ClickGroupDetailActivity extends BaseActivity implements
		HttpClientUtils.HttpCallBack, View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>,AdapterView.OnItemClickListener,UITitleBackView.onBackImageClickListener {

	/**
	 * Also serves as the page name given to MobclickAgent in onResume and onPause.
	 */
	protected static final String TAG = "ClickGroupDetailActivity";
	@ViewInject(R.id.pull_group_lists)
	private PullToRefreshListView mListView;
	/**
	 * Taken from total_number in the detail response; onPullUpToRefresh compares mLoadSize against
	 * it to decide whether another page exists.
	 */
	private int mTotalSize;
	/**
	 * Page number last requested. It is reset to 1 on first load and pull-down, incremented on
	 * pull-up, and decremented when a page request fails so the next pull-up asks for the same
	 * page again.
	 */
	private int mPage;
	/**
	 * Number of posts loaded so far. groupSingleJson sets it to the first page's size,
	 * groupDetailJson adds each later page's size, and pull-down resets it to 0. The handler also
	 * uses it to decide whether the join label is shown.
	 */
	private int mLoadSize;
	private GroupListAdapter groupAdapter;

	private GroupDetailReq detailReq;

	/**
	 * Created anew each time a joined user taps the join label and null until then, which is why
	 * the mask click checks it before dismissing.
	 */
	private RecommendPopupWindow menuWindow;
	/**
	 * Dim overlay that fades in with the quit popup; tapping it dismisses the popup.
	 */
	@ViewInject(R.id.gviewMask)
	private View gviewMask;

	private Button btn_recommend_comfim;
	private Button btn_recomend_quit;
	private Button btn_recommend_cancel;
	/**
	 * Injected from the layout, then replaced in initDate by the container found in the separately
	 * inflated popup layout; its animation is cleared when the popup closes.
	 */
	@ViewInject(R.id.pop_layout)
	private LinearLayout pop_layout;

	/**
	 * Root of the content view, used as the anchor when the popup is shown at the bottom of the
	 * screen.
	 */
	private View parentView;

	/**
	 * Holds whichever detail, join or quit request was sent last, because each of those methods
	 * reassigns it; onDestroy recycles whatever it holds.
	 */
	private HttpClientUtils groupDetailHttpClient;

	/**
	 * Holds the latest page request from initDateList.
	 */
	private HttpClientUtils groupListHttpClient;
	/**
	 * Scratch list rebuilt by each parser and then appended to froumAllImages.
	 */
	private List<FroumAllImageInfo> froumAllImageInfos;

	private HttpClientUtils groupMyGroupClient;
	@ViewInject(R.id.iv_team_image)
	private ImageView iv_team_image;
	@ViewInject(R.id.tv_team_title)
	private TextView tv_team_title;
	@ViewInject(R.id.tv_title_number)
	private TextView tv_title_number;
	@ViewInject(R.id.tv_content_detail)
	private TextView tv_content_detail;
	 /**
	  * Join label in the header; its text and background reflect follow, and onClick either joins
	  * or opens the quit popup.
	  */
	 @ViewInject(R.id.tv_in_team)
	private TextView tv_in_team; 
     @ViewInject(R.id.iv_post_group)
	private ImageView iv_post_group;
     /**
      * Arrow next to the description, swapped between the open and close images and hidden when
      * the description fits in three lines.
      */
     @ViewInject(R.id.iv_btn_open)
     private ImageView iv_btn_open;
	/**
	 * Tapping this area toggles the description between 3 and 10 visible lines.
	 */
	@ViewInject(R.id.rl_image_open)
	private RelativeLayout rl_image_open;
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib   ;
	/**
	 * Backing list for GroupListAdapter. Pages are appended to it, and only pull-down clears it.
	 */
	private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();
	private ImageLoader volleyImageLoader = null;
	private RequestQueue requestQueue;
	/**
	 * Starts as an empty instance, so the header fields have an object before the first detail
	 * response replaces it.
	 */
	private GroupDetailInfo groupInfos = new GroupDetailInfo();
	/**
	 * Message codes for handler: GROUPBOOLEAN carries the follow Boolean, RECOMMENDLISTS a list of
	 * recommended groups.
	 */
	private static final int GROUPBOOLEAN = 2;
	private static final int RECOMMENDLISTS = 3;
	/**
	 * Group id from the intent, sent with every request and passed on to PostMessageActivity.
	 */
	String id = "";
	/**
	 * Whether the user belongs to the group. It is set from the detail response, set to true by a
	 * join response and set to false by the quit button.
	 */
	boolean follow = false;
	/**
	 * Width and height passed to ImageUtils.getImageUrl for avatars on the first page; later pages
	 * request 50 by 50.
	 */
	int groupWidth = 150;
	int groupHeight = 150;
	private List<RecommendTeamInfo> recommendTeamLists;
	private List<RecommendImageInfo> recommendImageInfos;
	private int count = 0;
	/**
	 * The header must be inflated and injected before addHeaderView, and both inject calls must
	 * run before initTitle, because initTitle uses mListView and group_uib. The Volley queue and
	 * loader exist before any request is sent, so image loads in the parsers always find them.
	 */
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setStatusBlack(this);
		parentView = LayoutInflater.from(this).inflate(
				R.layout.activity_group_detail, null);
		setContentView(parentView);
		View topView = View.inflate(getApplicationContext(),
				R.layout.group_detail_header, null);
		ViewUtils.inject(this, topView);
		ViewUtils.inject(this, parentView);
		// Added before initTitle sets the adapter; older ListView versions accept header views
		// only before setAdapter.
		mListView.getRefreshableView().addHeaderView(topView);
		// Mode.BOTH enables both pull-down (reload) and pull-up (next page).
		mListView.setMode(Mode.BOTH);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		initTitle();
	}

	/**
	 * Inflates the popup layout only to look up its buttons, then registers this activity as click
	 * listener on the quit and cancel buttons, the mask and the header controls.
	 */
	private void initDate() {

		View viewMenu = LayoutInflater.from(this).inflate(
				R.layout.recommend_popupwindows, null);
		pop_layout = (LinearLayout) viewMenu.findViewById(R.id.upload_pic_parent);
		btn_recommend_comfim = (Button) viewMenu
				.findViewById(R.id.btn_recommend_comfim);
		btn_recomend_quit = (Button) viewMenu
				.findViewById(R.id.btn_recomend_quit);
		btn_recommend_cancel = (Button) viewMenu
				.findViewById(R.id.btn_recommend_cancel);
		btn_recomend_quit.setOnClickListener(this);
		btn_recommend_cancel.setOnClickListener(this);
		gviewMask.setOnClickListener(this);
		tv_in_team.setOnClickListener(this);
		iv_post_group.setOnClickListener(this);
		rl_image_open.setOnClickListener(this);
	}

	/**
	 * Sets up the title bar, the empty view and the adapter, then reads the group id and sends the
	 * first request before registering the refresh and item listeners.
	 */
	private void initTitle() {
		
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		// The loading view stays visible for as long as froumAllImages is empty.
		mListView.setEmptyView(findViewById(R.id.ll_loading));
		if (groupAdapter == null) {
			groupAdapter = new GroupListAdapter();
		}
		mListView.setAdapter(groupAdapter);
		id = getIntent().getStringExtra("id");
		
		initDateNet(id);
		initDate();
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(this);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * Builds the page 1 detail request, passing each field through AESUtil.encrypt. type is empty
	 * here, whereas page requests in initDateList send "list". The response reaches
	 * groupSingleJson through onSuccess.
	 */
	private void initDateNet(String id) {
		PreferenceUtils.getString(this,
				"groupSingle");
		GroupDetailParams params = new GroupDetailParams();
		String height = AESUtil.encrypt("210");
		mPage = 1;
		String page = AESUtil.encrypt(String.valueOf(mPage));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("");
String token = PreferenceUtils.getString(
				ClickGroupDetailActivity.this, "token");
		
		String tokenGroup = AESUtil.encrypt(token);
		String group_id = AESUtil.encrypt(id);
		
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		params.setToken(tokenGroup);
		
		groupDetailHttpClient = HttpClientUtils.obtain(this, params,
				this).send();
		
	}

	/**
	 * Parses the detail response. Total and first page size are read before the code is checked.
	 * On code 200, each post becomes a FroumAllImageInfo, the batch is appended, follow is posted
	 * to the handler and the header is filled. Any exception (malformed JSON, a non-numeric total,
	 * image id or created_at) only ends the refresh; because addAll runs after the loop, a failure
	 * partway through drops the whole page.
	 */
	private void groupSingleJson(String groupSingle) {
		try {
			Gson gsonDetail = new Gson();
			detailReq = gsonDetail.fromJson(groupSingle,
					new TypeToken<GroupDetailReq>() {
					}.getType());
			mTotalSize = Integer.parseInt(detailReq.getMessage()
					.getTotal_number());
			// Assigned rather than added, since this response is always page 1.
			mLoadSize = detailReq.getMessage().getList().size();
			if (detailReq.getCode() == 200) {
				List<GroupDetailListInfo> lists = detailReq.getMessage().getList();
				follow = detailReq.getMessage().getFollow();
				groupInfos = detailReq.getMessage().getInfo();
				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (GroupDetailListInfo groupInfo : lists) {
					FroumAllImageInfo groupImage = new FroumAllImageInfo();
					if (!TextUtils.isEmpty(groupInfo.getProfile_image_url())) {
						// profile_image_url holds a numeric image id that ImageUtils.getImageUrl
						// turns into a URL of groupWidth by groupHeight; an empty value leaves
						// smallUrl unset, and the adapter then skips the avatar.
						int imageGroupId = Integer.parseInt(groupInfo
								.getProfile_image_url().trim());
						String url = ImageUtils.getImageUrl(imageGroupId, "",
								groupWidth, groupHeight,
								"20");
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
					// created_at is in seconds and formatDateTime takes milliseconds, so
					// "1500000000" becomes 1500000000000.
					String time = DateUtils.formatDateTime(this,
							Long.parseLong(groupInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					groupImage.setmDate(time);
					froumAllImageInfos.add(groupImage);
				}
				
				froumAllImages.addAll(froumAllImageInfos);
				groupAdapter.notifyDataSetChanged();
				mListView.onRefreshComplete();
				 // The label update goes through the handler, so it runs after this method returns
				 // and sees the mLoadSize set above.
				 handler.obtainMessage(GROUPBOOLEAN, follow)
				.sendToTarget();

				tv_team_title.setText(groupInfos.getName());
				tv_title_number.setText(groupInfos.getUser_total());
				// Posting to the view runs the body later, once the header has a width, so
				// getLineCount counts wrapped lines; setMaxLines(3) below executes before this
				// runnable.
				tv_content_detail.post(new Runnable() {
					@Override
					public void run() {
						tv_content_detail.setText(groupInfos.getDescription());
						// the expand button is only needed when the text exceeds three lines
						if (tv_content_detail.getLineCount() <= 3) {
							iv_btn_open.setVisibility(View.GONE);
						}
					}
				});
				
				// Collapsed by default, which matches flag starting as true.
				tv_content_detail.setMaxLines(3);
				if (!TextUtils.isEmpty(groupInfos.getCover())) {
					String url = ImageUtils.getImageUrl(
							Integer.parseInt(groupInfos.getCover().trim()), "",
							50, 50, "20");
					// The tag is set before the load, so the listener's tag check accepts this
					// URL.
					iv_team_image.setTag(url);
					ImageListener listener = getImageListener(iv_team_image,
							R.drawable.def_bg_headinmage,
							R.drawable.def_bg_headinmage,url);
					volleyImageLoader.get(url, listener);
				}
			}
		} catch (Exception e) {
			mListView.onRefreshComplete();
		}

	}

	/**
	 * Same request shape as initDateNet, but with type "list" and the given page; onSuccess sends
	 * the response to groupDetailJson.
	 */
	private void initDateList(String id, int page) {
		
		
		GroupDetailListParams params = new GroupDetailListParams();
		String height = AESUtil.encrypt("210");
		String pages = AESUtil.encrypt(String.valueOf(page));
		String width = AESUtil.encrypt("210");
		String type = AESUtil.encrypt("list");
		String group_id = AESUtil.encrypt(id);
		String token = PreferenceUtils.getString(
				ClickGroupDetailActivity.this, "token");
	
		String tokenGroup = AESUtil.encrypt(token);
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(pages);
		params.setWidth(width);
		params.setType(type);
		params.setGroup_id(group_id);
		groupListHttpClient = HttpClientUtils.obtain(this, params,
				this).send();
		
	}

	/**
	 * Dispatches on the request's accessId and decrypts the body first. For a join, the label and
	 * follow switch to joined whenever the request succeeds, whatever the decrypted body says.
	 */
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		switch (accessId) {
		case R.id.plus_group_join:
			String json4 = responseInfo.result;
			AESUtil.decrypt(json4);
			tv_in_team.setText("已加入");
			tv_in_team.setBackgroundResource(R.drawable.round_gray);
			follow = true;
			break;
		case R.id.plus_group_detail:
			String json = responseInfo.result;
			String jsonde = AESUtil.decrypt(json);
			// The decrypted JSON is stored under "groupSingle" before it is parsed.
			PreferenceUtils.setString(this, "groupSingle", jsonde);
			groupSingleJson(jsonde);
			break;
		case R.id.plus_group_detail_list:
			String json2 = responseInfo.result;
			String jsonList = AESUtil.decrypt(json2);
			PreferenceUtils.setString(this, "groupDeatil", jsonList);
			groupDetailJson(jsonList);
			break;
			
		case R.id.plus_group_my_group:
			String jsonMy = responseInfo.result;
			String jsonMyGroup = AESUtil.decrypt(jsonMy);
			PreferenceUtils.setString(this, "groupMyGroup", jsonMyGroup);
			forumRecommendJson(jsonMyGroup);
			
			break;
		case R.id.plus_group_quit:
			String json3 = responseInfo.result;
			// The quit UI was already reverted in onClick before this request was sent.
			AESUtil.decrypt(json3);
			break;
		default:
			break;
		}

	}

	/**
	 * Maps each recommended group to a RecommendImageInfo with a 50 by 50 cover URL and hands the
	 * list to the handler. Any exception, such as a null or non-numeric cover, silently discards
	 * the whole list.
	 */
	private void forumRecommendJson(String forumRecommend) {
		try {
			Gson gsonRecomend = new GsonBuilder().create();
			RecommendReq recommendReq = gsonRecomend.fromJson(forumRecommend,
					new TypeToken<RecommendReq>() {
					}.getType());
			recommendTeamLists = recommendReq.getMessage().getList();
			count = recommendTeamLists.size();
			// 绑定数据
			int recomendWidth = 50;
			int recomendHeight = 50;
			recommendImageInfos = new ArrayList<RecommendImageInfo>();
			for (RecommendTeamInfo recommendInfo : recommendTeamLists) {

				String url = ImageUtils.getImageUrl(
						Integer.parseInt(recommendInfo.getCover().trim()), "",
						recomendWidth, recomendHeight,
						"20");
				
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
			
			handler.obtainMessage(RECOMMENDLISTS,recommendImageInfos)
           .sendToTarget();
		} catch (Exception e) {
		}

	}

	/**
	 * Stops the Volley dispatchers, then recycles each HTTP client and clears its field so no
	 * reference outlives the activity.
	 */
	protected void onDestroy() {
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
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread and may
	 * touch views.
	 */
	@SuppressLint("ResourceAsColor")
	private Handler handler = new Handler() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GROUPBOOLEAN:
				follows = (Boolean) msg.obj;
				follow = follows;
					// mLoadSize is 0 when the first page had no posts, and then the join label is
					// hidden whatever follow says.
					if(mLoadSize>0){
					if (follow) {
						tv_in_team.setText("已加入");
						tv_in_team.setBackgroundResource(R.drawable.round_gray);
					} else {
						tv_in_team.setText("加入小组");
					}
					}
				else{
					
					tv_in_team.setVisibility(View.GONE);
				}
				break;
				
			case RECOMMENDLISTS:

				recommendImageInfos = (List<RecommendImageInfo>) msg.obj;
				break;
			}

		}
	};
	/**
	 * Builds a Volley listener for list rows whose views are reused. A bitmap is applied only if
	 * the view's tag still equals url, so callers must setTag(url) before calling get. A response
	 * without a bitmap (an immediate cache miss) shows the default resource, and an error shows
	 * the error resource; passing 0 leaves the image untouched.
	 */
	public static ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,final String url) {
		return new ImageListener() {
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			public void onResponse(ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					// only apply the bitmap if the view still belongs to this url
					String urlTag = (String) view
							.getTag();
					if (urlTag != null && urlTag.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}
	

	/**
	 * A failed page request rolls mPage back so the next pull-up retries the same page; a failed
	 * detail request only stops the refresh indicator. Other accessIds fall through with no
	 * action.
	 */
	public void onFailure(HttpException error, String msg, int accessId) {
		switch (accessId) {
		case R.id.plus_group_detail_list:
			mPage--;
			mListView.onRefreshComplete();
			break;
		case R.id.plus_group_detail:
			mListView.onRefreshComplete();
			break;
		}
		
	}
    /**
     * Temporary copy of the Boolean received in GROUPBOOLEAN before it is stored in follow.
     */
    boolean follows =false;
	public void onStart(int accessId) {

	}

	@SuppressLint("ResourceAsColor")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:
			finish();
			break;
		// Posting needs a stored non-empty token; without one the user is sent to LoginActivity.
		// The group id and name go along to the post screen.
		case R.id.iv_post_group: {
			String token = PreferenceUtils.getString(this, "token");
			if (token != null && !"".equals(token)) {
			Intent intent = new Intent(this,
					PostMessageActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("groupName", groupInfos.getName()); 
			startActivity(intent);
			}else {
				Intent intent = new Intent(this,LoginActivity.class);
				startActivity(intent);
				
			}
			break;
		}
		case R.id.gviewMask:
			if (menuWindow != null) {
				menuWindow.dismiss();
				AnimationUtils.hideAlpha(gviewMask);
			}
			break;
		case R.id.tv_in_team:
			
			// A joined user gets the quit popup at the bottom of the screen with the mask fading
			// in; a user who has not joined sends a join request, or goes to login when no token
			// is stored.
			if (follow) {
				menuWindow = new RecommendPopupWindow(
						getApplicationContext(), this);
				menuWindow.showAtLocation(
						parentView,
						Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL , 0, 0);

				gviewMask.setVisibility(View.VISIBLE);
				AnimationUtils.showAlpha(gviewMask);
				
			} else {
				
				String token = PreferenceUtils.getString(getApplicationContext(), "token");
				if (token != null && !"".equals(token)) {
					initRecommendJoin(id);
				}else {
					Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
					startActivity(intent);
					
				}
			}
			break;
		case R.id.rl_image_open:
			//展开+收缩
			if (flag) {
				tv_content_detail.setMaxLines(10);
				
				
				iv_btn_open.setImageResource(R.drawable.group_btn_close);
				flag = false;
			}else {
				tv_content_detail.setMaxLines(3);
				iv_btn_open.setImageResource(R.drawable.group_btn_open);
				flag = true;
			}
			break;
		case R.id.btn_recomend_quit://退出小组
			// The UI reverts to the not-joined state before the quit request completes, and follow
			// is cleared, so the next tap on the label sends a join.
			tv_in_team.setText("加入小组");
			tv_in_team.setBackgroundResource(R.drawable.round_yellow);
			initRecommendQuit(id);
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			follow = false;
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		case R.id.btn_recommend_cancel:
			gviewMask.setVisibility(View.GONE);
			AnimationUtils.hideAlpha(gviewMask);
			menuWindow.dismiss();
			pop_layout.clearAnimation();
			break;
		}
	}
	/**
	 * True while the description is collapsed to three lines.
	 */
	boolean flag = true;

	/**
	 * Sends the encrypted token and group id; it reuses groupDetailHttpClient, replacing any
	 * earlier reference held there.
	 */
	private void initRecommendQuit(String id) {
		GroupQuitParams params = new GroupQuitParams();
		String token = PreferenceUtils.getString(
				getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenQuit = AESUtil.encrypt(token);
		params.setToken(tokenQuit);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		groupDetailHttpClient = HttpClientUtils.obtain(this, params,
				this).send();
	}

	/**
	 * Join request with the same fields as quit; on success onSuccess marks the label as joined.
	 */
	private void initRecommendJoin(String id) {
		GroupJoinParams params = new GroupJoinParams();
		String token = PreferenceUtils.getString(
				getApplicationContext(), "token");
		String group_id = AESUtil.encrypt(id);
		String tokenJoin = AESUtil.encrypt(token);
		params.setAndroid("android");
		params.setGroup_id(group_id);
		params.setToken(tokenJoin);
		groupDetailHttpClient = HttpClientUtils.obtain(this, params,
				this).send();
	

	}

	/**
	 * After a one-second delay, clears the list, resets the counters and sends the same page 1
	 * detail request as initDateNet. groupSingleJson then refills the header, follow and
	 * mLoadSize.
	 */
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				froumAllImages.clear();
				mLoadSize = 0;
				mPage = 1;
				groupAdapter.notifyDataSetChanged();
					//获取头部小组详情
				GroupDetailParams params = new GroupDetailParams();
				String height = AESUtil.encrypt("210");
				String page = AESUtil.encrypt("1");
				String width = AESUtil.encrypt("210");
				String type = AESUtil.encrypt("");
				String token = PreferenceUtils.getString(
						ClickGroupDetailActivity.this, "token");
				
				String tokenGroup = AESUtil.encrypt(token);
				String group_id = AESUtil.encrypt(id);
				
				params.setAndroid("android");
				params.setHeight(height);
				params.setPage(page);
				params.setWidth(width);
				params.setType(type);
				params.setGroup_id(group_id);
				params.setToken(tokenGroup);
				groupDetailHttpClient = HttpClientUtils.obtain(ClickGroupDetailActivity.this, params,
						ClickGroupDetailActivity.this).send();
			}
		}, 1000);
	}

	/**
	 * After a one-second delay, checks whether all posts are loaded. Example: with a total of 25
	 * and 20 loaded, page 2 is requested; once groupDetailJson adds its 5, loaded equals total and
	 * the next pull shows the no-more toast and stops the indicator.
	 */
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		handler.postDelayed(new Runnable() {

			public void run() {
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(ClickGroupDetailActivity.this, "没有更多数据",
							Toast.LENGTH_SHORT).show();
					ClickGroupDetailActivity.this.mListView.onRefreshComplete();
				} else {
					mPage++;
					initDateList(id, mPage);
				}
			}
		}, 1000);
	}

	/**
	 * Parses pages 2 and up. It works like groupSingleJson but uses 50 by 50 avatars, also copies
	 * the cover and group name, and leaves the header and mTotalSize untouched. On code 200 it
	 * appends the page and adds its size to mLoadSize; any exception only ends the refresh.
	 */
	private void groupDetailJson(String forumAllJson) {
		
		try {
			Gson gson2 = new GsonBuilder().create();
			FroumAllReq froumAllReq = gson2.fromJson(forumAllJson,
					new TypeToken<FroumAllReq>() {
					}.getType());
			if (froumAllReq.getCode() == 200) {
				// 绑定数据
				
				List<ForumAllInfo> froumInfos = froumAllReq.getMessage()
						.getList();

				int bannerWidth = 50;
				int bannerHeight = 50;

				froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
				for (ForumAllInfo forumInfo : froumInfos) {

					FroumAllImageInfo autoRoll = new FroumAllImageInfo();
					//获取小圆图标
					if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
						String url = ImageUtils.getImageUrl(Integer
								.parseInt(forumInfo.getProfile_image_url()
										.trim()), "", bannerWidth, bannerHeight,
								"20");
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
					String time = DateUtils.formatDateTime(this,
							Long.parseLong(forumInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					autoRoll.setmDate(time);
					froumAllImageInfos.add(autoRoll);
				}
				 
				froumAllImages.addAll(froumAllImageInfos);
				groupAdapter.notifyDataSetChanged();
				mLoadSize += froumAllImageInfos.size();
				mListView.onRefreshComplete();
			}
		} catch (Exception e) {
			mListView.onRefreshComplete();
		}
	}

	/**
	 * The list position counts header views, so subtracting getHeaderViewsCount gives the index in
	 * froumAllImages. Example: with 2 headers, position 2 maps to index 0. Only positions above 1
	 * open a post.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if (position > 1) {
			  int i = position - mListView.getRefreshableView().getHeaderViewsCount();
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(i);
			Intent intent = new Intent(this, IndexCorousel.class);
			intent.putExtra("key_url", froumAllImageInfo.getId());
			intent.putExtra("content", froumAllImageInfo.getContent());
			intent.putExtra("title", froumAllImageInfo.getTitle());
			startActivity(intent);
		}
	}
	/**
	 * Chooses the row layout by the number of cover images: none, one, two, or three and more
	 * (only the first three are shown). Every branch binds the avatar and the text fields the same
	 * way.
	 */
	private class GroupListAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			if (forumImageInfo != null) {

				List<String> cover_list = forumImageInfo.getCover_list();
				if (cover_list == null || cover_list.size()==0) {
					ViewHodlerNull mHodler;

					// A row view is reused only if convertView is a TextView; otherwise a fresh
					// layout is inflated and a new holder is attached to it.
					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodlerNull) convertView.getTag();
					} else {
						View view = LayoutInflater.from(
								ClickGroupDetailActivity.this).inflate(
								R.layout.community_null_item, null);
						mHodler = new ViewHodlerNull(view);
					}
					// Image loading sits inside a try, so a failing image load cannot stop the
					// text fields below from being bound.
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener = getImageListener(
													mHodler.iv_icon_image,
													R.drawable.def_bg_headinmage,
													R.drawable.def_bg_headinmage,
													forumImageInfo
															.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener);
						}
					

					} catch (Exception e) {
					}

					mHodler.tv_name_community
							.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						// Empty content hides the text view instead of showing a blank line.
						mHodler.tv_common_content.setVisibility(View.GONE);
					}

					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);
					
					mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodler.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));

					return mHodler.convertView;

				} else if (cover_list.size() == 1) {
					ViewHodler mHodler;

					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(
								ClickGroupDetailActivity.this).inflate(
								R.layout.community_one_image_item, null);
						mHodler = new ViewHodler(view);
					}
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener = getImageListener(
									mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									forumImageInfo
											.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener);
						}
						// A null first cover is skipped, so iv_image1 keeps whatever it showed
						// before.
						if (cover_list.get(0) != null) {
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener listener = getImageListener(
									mHodler.iv_image1,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), listener);
						}

					} catch (Exception e) {
					}

					mHodler.tv_name_community
							.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}

					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					
					return mHodler.convertView;

				} else if (cover_list.size() == 2) {
					ViewHodler mHodler;

					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(
								ClickGroupDetailActivity.this).inflate(
								R.layout.community_two_image_item, null);
						mHodler = new ViewHodler(view);
					}
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener = getImageListener(
									mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									forumImageInfo
											.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener);
						}

						mHodler.iv_image1.setTag(cover_list.get(0));
						ImageListener listener = getImageListener(
								mHodler.iv_image1,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								cover_list.get(0));
						volleyImageLoader.get(cover_list.get(0), listener);
						mHodler.iv_image2.setTag(cover_list.get(1));
						ImageListener listener2 = getImageListener(
								mHodler.iv_image2,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								cover_list.get(1));
						volleyImageLoader.get(cover_list.get(1), listener2);

					} catch (Exception e) {
					}

					mHodler.tv_name_community
							.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}

					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);

					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					
					return mHodler.convertView;

				} else {
					// Three or more covers: only indexes 0 to 2 are loaded and any further entries
					// are ignored.
					ViewHodler mHodler;

					if (convertView != null && convertView instanceof TextView) {
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(
								ClickGroupDetailActivity.this).inflate(
								R.layout.community_image_item, null);
						mHodler = new ViewHodler(view);
					}
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo
									.getSmallUrl());
							ImageListener listener = getImageListener(
									mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage,
									forumImageInfo
											.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(),
									listener);
						}
						mHodler.iv_image1.setTag(cover_list.get(0));
						ImageListener listener = getImageListener(
								mHodler.iv_image1,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								cover_list.get(0));
						volleyImageLoader.get(cover_list.get(0), listener);
						mHodler.iv_image2.setTag(cover_list.get(1));
						ImageListener listener2 = getImageListener(
								mHodler.iv_image2,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								cover_list.get(1));
						volleyImageLoader.get(cover_list.get(1), listener2);
						mHodler.iv_image3.setTag(cover_list.get(2));
						ImageListener listener3 = getImageListener(
								mHodler.iv_image3,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								cover_list.get(2));
						volleyImageLoader.get(cover_list.get(2), listener3);
					} catch (Exception e) {
					}

					mHodler.tv_name_community
							.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo
								.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}

					mHodler.from.setVisibility(View.GONE);
					mHodler.camera_from.setVisibility(View.GONE);

					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					
					return mHodler.convertView;
				}

			}

			return convertView;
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
		public int getCount() {
			return froumAllImages.size();
		}

		/**
		 * Holder pattern: the constructor injects the annotated fields from the given view and
		 * stores itself as the view's tag, which is how the reuse path gets it back.
		 */
		private class ViewHodlerDetail {
			@ViewInject(R.id.iv_team_image)
			private ImageView iv_team_image; // 小组图片

			@ViewInject(R.id.tv_team_title)
			private TextView tv_team_title; // 标题

			@ViewInject(R.id.tv_title_number)
			private TextView tv_title_number; // 人数

			@ViewInject(R.id.tv_content_detail)
			private TextView tv_content_detail; // 内容

			@ViewInject(R.id.tv_in_team)
			private Button tv_in_team; // 加入小组
			View convertView;

			public ViewHodlerDetail(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}

		}

		/**
		 * Holder for the image layouts; iv_image2 and iv_image3 are bound only in the two-image
		 * and three-or-more branches.
		 */
		private class ViewHodler {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;// 圆形头像

			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;

			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;

			@ViewInject(R.id.iv_image1)
			ImageView iv_image1;

			@ViewInject(R.id.iv_image2)
			ImageView iv_image2;

			@ViewInject(R.id.iv_image3)
			ImageView iv_image3;

			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;// 内容

			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;

			@ViewInject(R.id.from)
			TextView from;

			@ViewInject(R.id.camera_from)
			TextView camera_from;
			
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;//评论数量
			
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;// 浏览数量
			View convertView;

			public ViewHodler(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}

		/**
		 * Holder for the layout without cover images, so it has no image fields beyond the avatar.
		 */
		private class ViewHodlerNull {
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;// 圆形头像

			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;

			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;

			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;// 内容

			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;// 时间

			@ViewInject(R.id.from)
			TextView from;

			@ViewInject(R.id.camera_from)
			TextView camera_from;

			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;//评论数量
			
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;// 浏览数量
			
			View convertView;

			public ViewHodlerNull(View convertView) {
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
	}

		/**
		 * Pairs with onPause to report this page to MobclickAgent under TAG.
		 */
		@Override
		public void onResume() {
			super.onResume();
			MobclickAgent.onResume(this);
			MobclickAgent.onPageStart(TAG);
		}
	   	@Override
	   	public void onPause() {
	   		super.onPause();
	   		MobclickAgent.onPause(this);
	   		MobclickAgent.onPageEnd(TAG);
	   	}

		/**
		 * The title bar's back arrow closes the activity.
		 */
		@Override
		public void onBackImageClick() {
			finish();
		}

}
