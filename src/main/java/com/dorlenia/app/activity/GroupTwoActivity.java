/*
 * Shows the signed-in user's joined groups as a horizontal row of tiles inside the list header,
 * above a paged, pull-to-refresh list of posts. Each onResume clears the posts and calls
 * initTitle, which sends an encrypted request for the joined groups and another for page 1 of
 * posts; both replies come back through onSuccess, where the request id picks the parser. Post
 * pages are decrypted, parsed with Gson, mapped to FroumAllImageInfo rows and appended to
 * froumAllImages, the list that GroupDetailAdapter reads. mPage, mLoadSize and mTotalSize are
 * shared by the parser and the pull handlers to decide whether another page exists, and
 * onPostPageFailed rolls the page back when a post request or its parsing fails.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.ForumGroupInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.FroumGroupReq;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpClientUtils.HttpCallBack;
import com.dorlenia.app.params.GroupInMyGroupParams;
import com.dorlenia.app.params.PlusGroupParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.MyGroupLayout;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.view.UITitleBackView.onBackImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: GroupTwoActivity
 * Description:小组(我的已加入的小组)
 */
public class GroupTwoActivity extends BaseActivity implements HttpCallBack,OnRefreshListener2<ListView>,
                                                                     onBackImageClickListener{
	protected static final String TAG = "GroupTwoActivity";

	@ViewInject(R.id.lv_group_lists)
    private PullToRefreshListView mListView;//最新贴子列表
    @ViewInject(R.id.lv_list_group)
    private LinearLayout mBottomContainer;//我的小组头部
	
    @ViewInject(R.id.group_uib)UITitleBackView group_uib;//头布局
	
	/**
	 * Handle of the latest post-page request; it is replaced on every page load and recycled in
	 * onDestroy.
	 */
	private HttpClientUtils groupTwoHttpClient;//我的帖子请求
	private HttpClientUtils groupMyGroupClient;//我的小组请求
	/**
	 * Volley queue behind every image loader built in initTitle; it is created once and stopped in
	 * onDestroy.
	 */
	private RequestQueue mQueue;
    private ImageLoader imageLoader;//图片加载
    /**
     * Backing list of GroupDetailAdapter; parsed pages are appended here, and it is cleared on
     * resume and on pull-down.
     */
    private List<FroumAllImageInfo> froumAllImages = new ArrayList<FroumAllImageInfo>();
    
    
	/**
	 * Page last requested; set to 1 by initTitle and pull-down, raised by pull-up, lowered by
	 * onPostPageFailed.
	 */
	private int mPage;//当前加载到第
    /**
     * Total post count reported by the server, refreshed from each page reply.
     */
    private int mTotalSize;//总共多少个贴子
    /**
     * Rows appended so far; pull-up stops requesting once this reaches mTotalSize.
     */
    private int mLoadSize;//已加载多少个贴子
    
    private FroumGroupReq froumAllReq;//最新贴子泛型解析
    /**
     * Only the rows of the most recently parsed page, not the whole list.
     */
    private List<FroumAllImageInfo> froumAllImageInfos;//最新贴子数据源
    
    /**
     * View models with computed cover URLs built from recommendTeamLists and handed to
     * groupMyGroupJson.
     */
    private List<RecommendImageInfo> recommendImageInfos;//我的兴趣小组组装
    private List<RecommendTeamInfo> recommendTeamLists; //我的小组原始数据
    
    boolean flag = false;

    @SuppressLint("InlinedApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_two);
        // Injection must follow setContentView so annotated fields resolve against the activity
        // layout; the later inject calls with an inflated view look this activity's annotated
        // fields up inside that view instead.
        ViewUtils.inject(this);
        PushAgent.getInstance(this).onAppStart();
        setStatusBlack(this);
        //小组页面头目局
        View groupHeaderView = View.inflate(GroupTwoActivity.this,
	        	R.layout.group_me_header, null);
        ViewUtils.inject(GroupTwoActivity.this,groupHeaderView);
        View groupNullView = View.inflate(GroupTwoActivity.this,
	        	R.layout.community_null_item, null);
        ViewUtils.inject(GroupTwoActivity.this,groupNullView);
        // The header is added before initTitle sets the adapter, keeping the groups row at the
        // top; because of it, onItemClick positions are offset by the header count.
        mListView.getRefreshableView().addHeaderView(groupHeaderView);
    }
    /**
	 * 初始化头布局
	 */
	private void initTitle() {
		// Runs on every onResume, so the title bar setup, the image loader and both requests are
		// redone each time the screen returns; the queue and adapter are only created on the first
		// pass.
		group_uib.setBackImageVisiale(true);
    	group_uib.setRightContentVisbile(false);
    	group_uib.setOnBackImageClickListener(this);
    	group_uib.setTitleText("小组");
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this);
		}
    	// A new ImageLoader is built on each call over the shared queue; header tiles and list
    	// rows both load through it.
    	imageLoader = new ImageLoader(mQueue, new BitmapCache() {
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
			}
			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}
		});
    	//初始化我的小组
    	initDateGroup();
    	if (forumAllAdapter == null) {
    		forumAllAdapter = new GroupDetailAdapter();
		}
    	// Resetting to page 1 pairs with the clearing of froumAllImages and mLoadSize in onResume,
    	// so the list is rebuilt from the first page.
    	mPage = 1;
    	initDate(mPage);
        mListView.setAdapter(forumAllAdapter);
        mListView.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which asks for the next page.
        mListView.setMode(Mode.BOTH);
        mListView.setOnItemClickListener(oclTeam);
	}
	/**
	 * 初始化我的小组(已加入的小组)
	 */
	private void initDateGroup() {
		GroupInMyGroupParams params = new GroupInMyGroupParams();
		// The groups request is sent only when a non-empty token is stored; without one no groups
		// reply arrives and the header row keeps whatever it showed.
		if(PreferenceUtils.getString(this,"token") != null && !"".equals(PreferenceUtils.getString(this,"token"))){
			String token = PreferenceUtils.getString(GroupTwoActivity.this,"token");
			// The token is AES-encrypted before it goes into the request, matching the encrypted
			// replies decrypted in onSuccess.
			String tokenGroup = AESUtil.encrypt(token);
			params.setToken(tokenGroup);
			params.setAndroid("android");
			Log.d(TAG, "初始化我的小组网络请求成功");
			// The reply is dispatched to plusRecomendJson by onSuccess.
			groupMyGroupClient = HttpClientUtils.obtain(this, params, this).send();
		}
	}

	/**
	 * 组装我的小组list
	 */
	private void groupMyGroupJson(List<RecommendImageInfo> groupImageInfos) {
		
		LayoutParams params = new LayoutParams(300, 300);
		// Builds one horizontal LinearLayout with a MyGroupLayout tile per group, then installs it
		// as the only child of mBottomContainer.
		LinearLayout ll=new LinearLayout(this);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		//清空前一次的试图	
		//只有mBottomContainer清空才能保证小组加入状态及时更新
		mBottomContainer.removeAllViews();
		ll.removeAllViews();
		
		for (int i = 0; i < groupImageInfos.size(); i++) {
			MyGroupLayout myLayout = new MyGroupLayout(this);
			params.setMargins(1, 0, 1, 0);

			String name = groupImageInfos.get(i).getName();
			// Names longer than five characters are cut to their first five plus "..."; an
			// 11-character name shows 5 characters and the ellipsis, while a 5-character name is
			// shown whole.
			if(name.length() <= 5){
				myLayout.setTextView1Text(name);
			}else{
				myLayout.setTextView1Text(name.substring(0, 5)+ "...");
			}
			myLayout.setViews_total(groupImageInfos.get(i).getUser_total());
			myLayout.setContent(groupImageInfos.get(i).getDescription());
			// The URL is stored as the image view's tag so the listener from getImageListener only
			// draws a bitmap whose URL still matches.
			myLayout.getImageView().setTag(groupImageInfos.get(i).getImageUrl());
            ImageListener listener2 = getImageListener(myLayout.getImageView(), R.drawable.def_bg_headinmage,
            		R.drawable.def_bg_headinmage, groupImageInfos.get(i).getImageUrl());
    		imageLoader.get(groupImageInfos.get(i).getImageUrl(), listener2);
    		// Finals captured by the click listener: the clicked group's info and the total number
    		// of joined groups as a string, both passed to GroupDetailActivity.
    		final RecommendImageInfo recommendInfo = groupImageInfos.get(i);
    		final String number = String.valueOf(groupImageInfos.size());
    		myLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GroupTwoActivity.this ,GroupDetailActivity.class );
					intent.putExtra("recommendInfo", recommendInfo);
					intent.putExtra("number", number);
					startActivity(intent);
				}
			});
    		ll.addView(myLayout);
		}
		
		Log.d(TAG + "多少个小组了", groupImageInfos.size()+ "多少个小组了");
		// The extra tile that opens AddGroupActivity is appended only while fewer than 17 groups
		// are shown; with 17 or more the row holds group tiles alone.
		if(groupImageInfos.size() < 17){
			//添加末尾的加入小组入口
			MyGroupLayout myNull = new MyGroupLayout(this);
			myNull.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//进入搜索界面
					Intent intent = new Intent(GroupTwoActivity.this ,AddGroupActivity.class );
					startActivity(intent);
				}
			});
			TextView num = new TextView(this);
			num.setTextColor(0xABB0CC);
			ll.addView(myNull);
		}
		// Added after all tiles exist, so the header row is swapped in one step.
		mBottomContainer.addView(ll);
	}
	
	/**
	 * 初始化最新贴子list
	 */
	private void initDate(int pagTwo) {
		// Every request value, including the fixed 210 height and width and the page number, is
		// AES-encrypted as a string; for page 2 the encrypted text of "2" is sent.
		PlusGroupParams params = new PlusGroupParams();
		String token = PreferenceUtils.getString(GroupTwoActivity.this,"token");
		String heightTwo = "210";
		String height = AESUtil.encrypt(heightTwo);
		String page = AESUtil.encrypt(String.valueOf(pagTwo));
		String widthTwo = "210";
		String width = AESUtil.encrypt(widthTwo);
		String listTwo = "list";
		String list = AESUtil.encrypt(listTwo);
		String tokenQuit = AESUtil.encrypt(token);
		params.setAndroid("android");
		params.setHeight(height);
		params.setPage(page);
		params.setWidth(width);
		params.setToken(tokenQuit);
		// Sent asynchronously; the page is completed by groupTwoJson on success or by
		// onPostPageFailed on failure.
		groupTwoHttpClient = HttpClientUtils.obtain(this, params, this).send();
	}
	
	/**
	 * 组装最新贴子list(我的所有帖子)
	 */
	private void groupTwoJson(String groupTwo) {
		try {
			Gson gson = new GsonBuilder().create();
			// Any exception from here on, such as a missing message or a non-numeric total, lands
			// in the catch below and undoes the page.
			froumAllReq = gson.fromJson(groupTwo, new TypeToken<FroumGroupReq>() {}.getType());
			Log.e(TAG, froumAllReq.toString());
	        // Read before the code check, so a non-200 reply that still carries a numeric total
	        // updates mTotalSize.
	        mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());//讨论贴子总条数
	        // Rows are appended and counted only when the reply code is 200; otherwise the page is
	        // undone and the refresh indicator released.
	        if(froumAllReq.getCode() == 200){
	        	List<ForumGroupInfo> froumInfos = froumAllReq.getMessage().getList();
		        int bannerWidth = 50;
		        int bannerHeight = 50;
		        // A fresh list per page; if any row throws while converting, nothing from this
		        // page reaches froumAllImages, because addAll runs only after the loop.
		        froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
		        for (ForumGroupInfo forumInfo : froumInfos) {
		        	FroumAllImageInfo autoRoll = new FroumAllImageInfo();
		        	// The avatar field holds a numeric id that ImageUtils.getImageUrl turns into a
		        	// 50x50 URL; rows with an empty field get no small URL, and the adapter then
		        	// skips their avatar load.
		        	if(!TextUtils.isEmpty(forumInfo.getProfile_image_url())){
			        	String url = ImageUtils.getImageUrl(Integer.parseInt(forumInfo
								.getProfile_image_url().trim()), "", bannerWidth, bannerHeight,
								"20");
				        autoRoll.setSmallUrl(url);
			        }
		        	autoRoll.setUser_name(forumInfo.getUser_name());
		        	autoRoll.setTitle(forumInfo.getTitle());
		        	autoRoll.setCover_list(forumInfo.getCover_list());
		        	autoRoll.setImageUrl(forumInfo.getCover());
		        	autoRoll.setContent(forumInfo.getContent());
		        	autoRoll.setGroupName(forumInfo.getName());
		        	autoRoll.setId(forumInfo.getId());
		        	autoRoll.setPost_id(forumInfo.getPost_id());
		        	autoRoll.setPost_total(forumInfo.getPost_total());
		        	autoRoll.setViews_total(forumInfo.getViews_total());
		        	autoRoll.setGroupId(forumInfo.getGroup_id());
		        	// created_at is in seconds and is scaled to milliseconds, so 1500000000
		        	// becomes 1500000000000 before being formatted as an abbreviated date with
		        	// time.
		        	String time = DateUtils.formatDateTime(this,
							Long.parseLong(forumInfo.getCreated_at()) * 1000,
							DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_TIME);
		        	autoRoll.setmDate(time);
		        	froumAllImageInfos.add(autoRoll);
				}
		        froumAllImages.addAll(froumAllImageInfos);
		        // The loaded count grows by the size of each appended page, and onPullUpToRefresh
		        // compares it with mTotalSize.
		        mLoadSize += froumAllImageInfos.size();//已经加载的贴子条数
		        // The adapter is notified after the append so it sees the new size, then the pull
		        // indicator is released.
		        forumAllAdapter.notifyDataSetChanged();
		        mListView.onRefreshComplete();
	        } else {
	        	onPostPageFailed();
	        }
		} catch (Exception e) {
			Log.e(TAG, "解析最新贴子失败", e);
			onPostPageFailed();
		}
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int requestId) {
		// Dispatches on the request id the client was obtained with; each reply body is
		// AES-encrypted and is decrypted before parsing.
		switch (requestId) {
		//解析最新贴子网络数据成功
        case R.id.group_mylist:
            String json = responseInfo.result;
            String groupTwo = AESUtil.decrypt(json);
    	    // The decrypted post page is also kept in preferences under "groupTwo", overwritten by
    	    // each new page.
    	    PreferenceUtils.setString(GroupTwoActivity.this, "groupTwo", groupTwo);
            groupTwoJson(groupTwo);
            break;
        //解析小组的json数据成功
        case R.id.plus_group_my_group:
            String json2 = responseInfo.result;
            String myGroup = AESUtil.decrypt(json2);
            plusRecomendJson(myGroup);
            break;
        default:
            break;
        }
	}

	/**
	 * 组装我的小组
	 */
	private void plusRecomendJson(String plusRecomend) {
		// 解析json并给相关的list赋值
        try {
            // Each group's cover field is parsed as an integer id and turned into a 180x182 URL; a
            // non-numeric cover or a missing message throws, and the empty catch leaves the
            // existing header row untouched.
            Gson gsonRecomend = new GsonBuilder().create();
            RecommendReq recommendReq = gsonRecomend.fromJson(plusRecomend, 
            		new TypeToken<RecommendReq>() {}.getType());
            // Raw list from the latest groups reply.
            recommendTeamLists = recommendReq.getMessage().getList();
            
            int recomendWidth = 180;
            int recomendHeight = 182;
            recommendImageInfos = new ArrayList<RecommendImageInfo>();
            for (RecommendTeamInfo recommendInfo : recommendTeamLists) {
                String url = ImageUtils.getImageUrl(Integer.parseInt(recommendInfo
                        .getCover().trim()), "", recomendWidth, recomendHeight,
                        "20");
                String title = recommendInfo.getName();
                RecommendImageInfo recomimageInfo = new RecommendImageInfo();
                recomimageInfo.setImageUrl(url);
                recomimageInfo.setName(title);
                recomimageInfo.setDescription(recommendInfo.getDescription());
                recomimageInfo.setId(recommendInfo.getId());
                recomimageInfo.setUser_total(recommendInfo.getUser_total());
                recommendImageInfos.add(recomimageInfo);
            }
            // The row is rebuilt on every parsed reply; with zero groups only the join tile shows.
            if(recommendImageInfos !=null){
            	//我的小组
            	groupMyGroupJson(recommendImageInfos);
            }
            
        } catch (Exception e) {
        }
	}

	@Override
	public void onFailure(HttpException error, String msg, int requestId) {
		// Only a failed post page is handled; a failed groups request leaves the header row as it
		// was.
		switch (requestId) {
		//返回最新贴子数据失败
	        case R.id.group_mylist:
	        	Log.e(TAG, msg + "请求小组界面最新话题的网络失败");
	        	onPostPageFailed();
	            break;
	        default:
	            break;
	        }
	}

	/**
	 * 最新贴子请求失败时回退页码并收起刷新
	 */
	private void onPostPageFailed() {
		// Rolling back lets the next pull-up ask for the same page again: if page 3 fails, mPage
		// drops to 2 and the next pull-up requests 3. Page 1 stays at 1.
		if (mPage > 1) {
			mPage--;
		}
		// Releases the pull indicator on every failure path so the list does not stay in its
		// refreshing state.
		mListView.onRefreshComplete();
	}

	@Override
	public void onStart(int requestId) {
		
	}
	
	@Override
    protected void onDestroy() {
        // Releases both request handles and stops the Volley queue so pending replies and image
        // loads stop reaching this finished activity.
        super.onDestroy();
        if (groupTwoHttpClient != null) {
        	groupTwoHttpClient.recycle();
        	groupTwoHttpClient = null;
        }
        if (groupMyGroupClient != null) {
        	groupMyGroupClient.recycle();
        	groupMyGroupClient = null;
        }
        if (mQueue != null) {
        	mQueue.stop();
        	mQueue = null;
        }
    }
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a one-second delay on the main-thread handler, clears the rows and counters and
		// requests page 1 with the same encrypted parameters that initDate builds.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing and notifying before the request empties the list on screen until page
				// 1 arrives.
				froumAllImages.clear();
				forumAllAdapter.notifyDataSetChanged();
				//清除已加载的条数
				mLoadSize = 0;
				//重新从第一页开始
				mPage = 1;
				PlusGroupParams params = new PlusGroupParams();
				String token = PreferenceUtils.getString(GroupTwoActivity.this,"token");
				String heightTwo = "210";
				String height = AESUtil.encrypt(heightTwo);
				String page = AESUtil.encrypt(String.valueOf(1));
				String widthTwo = "210";
				String width = AESUtil.encrypt(widthTwo);
				String listTwo = "list";
				String list = AESUtil.encrypt(listTwo);
				String tokenQuit = AESUtil.encrypt(token);
				params.setAndroid("android");
				params.setHeight(height);
				params.setPage(page);
				params.setWidth(width);
				params.setToken(tokenQuit);
				groupTwoHttpClient = HttpClientUtils.obtain(GroupTwoActivity.this, params, GroupTwoActivity.this).send();
			}
		}, 1000);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After a one-second delay, stops once every reported post is loaded: with mTotalSize 25,
		// an mLoadSize of 20 requests the next page, while 25 shows the toast and releases the
		// indicator.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mLoadSize >= mTotalSize) {
					Toast.makeText(GroupTwoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();
				} else {
					mPage++;
					initDate(mPage);
				}
			}
		}, 1000);
	}
	
	@Override
	public void onBackImageClick() {
		finish();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so the delayed pull handlers
	 * run on the UI thread, where views and the adapter's list may be touched.
	 */
	private Handler handler = new Handler();
	
	/**
	 * 图片加载回调
	 */
    public static ImageListener getImageListener(final ImageView view,
            final int defaultImageResId, final int errorImageResId,final String url) {
        // Shared by the header tiles and the adapter rows. A bitmap is drawn only if the view's
        // trimmed tag equals the URL this listener was made for, so a view reused for another row
        // does not show a late image meant for the previous one. A null bitmap, as Volley delivers
        // on an immediate cache miss, shows the default image, and errors show the error image; a
        // resource id of 0 turns either fallback off.
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                	String urlTag = (String) view.getTag();
                	if(urlTag != null){
                		if (urlTag.trim().equals(url)) {
                    		view.setImageBitmap(response.getBitmap());
						}
                	}
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Clearing before initTitle makes each return to this screen reload from page 1 instead of
		// appending to the old rows.
		froumAllImages.clear();
		mLoadSize = 0;
		initTitle();
		// Analytics session and page timing, paired with the calls in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("GroupTwoActivity");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("GroupTwoActivity");
	}
	
	@SuppressLint("NewApi")
    class BitmapCache implements ImageCache {
        private LruCache<String, Bitmap> mCache;
        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1) 
        public BitmapCache() {
            // A cap of 10 MiB, 10485760 bytes; a 100x100 bitmap at 4 bytes per pixel counts 400 x
            // 100 = 40000 bytes, so about 262 of them fit before the least recently used are
            // evicted.
            int maxSize = 10 * 1024 * 1024;
            mCache = new LruCache<String, Bitmap>(maxSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Bytes per row times the number of rows gives the bitmap's pixel memory, the
                    // unit the cap is measured in.
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }
        @Override
        public Bitmap getBitmap(String url) {
            return mCache.get(url);
        }
        @SuppressLint("NewApi") 
        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            mCache.put(url, bitmap);
        }
    }
	
	/**
	 * Created once in initTitle and reused across resumes; it reads froumAllImages directly.
	 */
	private GroupDetailAdapter forumAllAdapter;
	
	/**
	 * 小组活帖子Adapter
	 * Title:小组活帖子Adapter
	 */
	private class GroupDetailAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Returns 0 for a null list.
			return froumAllImages == null ? 0 : froumAllImages.size();
		}
		@Override
		public Object getItem(int position) {
			return froumAllImages.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The position doubles as the id; onItemClick does its own position arithmetic instead
			// of using this id.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The row layout is picked by the number of cover images: none, one, two, or three and
			// more. A holder is taken from convertView's tag only when convertView is a TextView;
			// otherwise the matching layout is inflated and a new holder attaches itself as the
			// view's tag.
			FroumAllImageInfo forumImageInfo = froumAllImages.get(position);
			// Group id captured for the group-name click, which opens ClickGroupDetailActivity
			// with it.
			final String id = forumImageInfo.getGroupId();
			if (forumImageInfo != null) {
				List<String> cover_list = forumImageInfo.getCover_list();
				if(cover_list == null || cover_list.size() == 0){
					ViewHodlerNull mHodler;
					if(convertView != null && convertView instanceof TextView){
						mHodler = (ViewHodlerNull) convertView.getTag();
					}else{
						View view = LayoutInflater.from(GroupTwoActivity.this).
								inflate(R.layout.community_null_item, null);
						mHodler = new ViewHodlerNull(view);
					}
					try {
						// The avatar load is wrapped so a failure in the image request does not
						// stop the rest of the row from binding.
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							imageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
					} catch (Exception e) {
					}

					//头像名称
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					//标题
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					//日期
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					//正文文字
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
					} else {
						// An empty body hides the content view.
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					//小组名称
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())){
						// The "from" label is hidden when the post has no group name.
						mHodler.from.setVisibility(View.GONE);
					}
					mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodler.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));
					mHodler.camera_from.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupTwoActivity.this,ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;
				}else if(cover_list.size() == 1){
					ViewHodler mHodler;
					if(convertView != null && convertView instanceof TextView){
						mHodler = (ViewHodler) convertView.getTag();
					}else{
						View view = LayoutInflater.from(GroupTwoActivity.this).
								inflate(R.layout.community_one_image_item, null);
						mHodler = new ViewHodler(view);
					}
					
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					        ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							imageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
						// Only the first cover is loaded, into the single-image layout.
						if (cover_list.get(0) != null) {
							mHodler.iv_image1.setTag(cover_list.get(0));
					        ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, cover_list.get(0));
							imageLoader.get(cover_list.get(0), listener2);
						}
					} catch (Exception e) {
					}

					
					//头像名称
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					//标题
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					//日期
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					//正文文字
					mHodler.tv_common_content.setText(forumImageInfo.getContent());
					//小组名称
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())){
						mHodler.from.setVisibility(View.GONE);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupTwoActivity.this,ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;
				}else if (cover_list.size() == 2) {
					ViewHodler mHodler;
					if(convertView != null && convertView instanceof TextView){
						mHodler = (ViewHodler) convertView.getTag();
					}else{
						View view = LayoutInflater.from(GroupTwoActivity.this).
								inflate(R.layout.community_two_image_item, null);
						mHodler = new ViewHodler(view);
					}
					
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					        ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							imageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
						// Two covers fill the two image slots in list order.
						mHodler.iv_image1.setTag(cover_list.get(0));
				        ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover_list.get(0));
						imageLoader.get(cover_list.get(0), listener2);
						mHodler.iv_image2.setTag(cover_list.get(1));
				        ImageListener listener3 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover_list.get(1));
						imageLoader.get(cover_list.get(1), listener3);
					} catch (Exception e) {
					}

					//头像名称
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					//标题
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					//日期
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					//正文文字
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					//小组名称
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())){
						mHodler.from.setVisibility(View.GONE);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupTwoActivity.this,ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;
				} else {
					// Three or more covers use the three-image layout, and only the first three
					// are shown, so a post with five covers shows covers 1 to 3.
					ViewHodler mHodler;
					if(convertView != null && convertView instanceof TextView){
						mHodler = (ViewHodler) convertView.getTag();
					}else{
						View view = LayoutInflater.from(GroupTwoActivity.this).
								inflate(R.layout.community_image_item, null);
						mHodler = new ViewHodler(view);
					}
					
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					        ImageListener listener1 = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
									R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							imageLoader.get(forumImageInfo.getSmallUrl(), listener1);
						}
						mHodler.iv_image1.setTag(cover_list.get(0));
				        ImageListener listener2 = getImageListener(mHodler.iv_image1, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover_list.get(0));
						imageLoader.get(cover_list.get(0), listener2);
						mHodler.iv_image2.setTag(cover_list.get(1));
				        ImageListener listener3 = getImageListener(mHodler.iv_image2, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover_list.get(1));
						imageLoader.get(cover_list.get(1), listener3);
						mHodler.iv_image3.setTag(cover_list.get(2));
				        ImageListener listener4 = getImageListener(mHodler.iv_image3, R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage, cover_list.get(2));
						imageLoader.get(cover_list.get(2), listener4);
					} catch (Exception e) {
					}

					//头像名称
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					//标题
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					//日期
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					//正文文字
					if (!TextUtils.isEmpty(forumImageInfo.getContent())) {
						mHodler.tv_common_content.setText(forumImageInfo.getContent());
					} else {
						mHodler.tv_common_content.setVisibility(View.GONE);
					}
					//小组名称
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())){
						mHodler.from.setVisibility(View.GONE);
					}
					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					mHodler.camera_from.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GroupTwoActivity.this,ClickGroupDetailActivity.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
					});
					return mHodler.convertView;
				}
			}
			// Reached only when the row's info is null; the given convertView is handed back
			// unchanged.
			return convertView;
		}
		
		/**
		 * 带1张、2张和多张图片Holder
		 * Title:带1张、2张和多张图片Holder
		 */
		private class ViewHodler{
			/**
			 * Root view of the row, returned by getView.
			 */
			View convertView;
			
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
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.camera_from)
			TextView camera_from;//小组名称
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;//浏览次数
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;//讨论评论数
			@ViewInject(R.id.from)
			TextView from;//来自
			/**
			 * Injection binds each annotated field to the view with that id inside convertView;
			 * setting the tag lets getView find this holder again.
			 */
			public ViewHodler(View convertView){
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
		
		/**
		 * 无图的帖子Holder
		 * Title:无图的帖子Holder
		 */
		private class ViewHodlerNull{
			View convertView;
			
			@ViewInject(R.id.iv_icon_image)
			CircleImageView iv_icon_image;
			@ViewInject(R.id.tv_name_community)
			TextView tv_name_community;
			@ViewInject(R.id.tv_common_title)
			TextView tv_common_title;
			@ViewInject(R.id.tv_common_times)
			TextView tv_common_times;
			@ViewInject(R.id.tv_common_content)
			TextView tv_common_content;
			@ViewInject(R.id.camera_from)
			TextView camera_from;//小组名称
			@ViewInject(R.id.tv_look_num)
			TextView tv_look_num;//浏览次数
			@ViewInject(R.id.tv_message_num)
			TextView tv_message_num;//讨论评论数
			@ViewInject(R.id.from)
			TextView from;//来自
			/**
			 * Same binding as ViewHodler, for the no-image layout, which has no cover image views.
			 */
			public ViewHodlerNull(View convertView){
				this.convertView = convertView;
				ViewUtils.inject(this, convertView);
				convertView.setTag(this);
			}
		}
	}
	
	/**
	 * ListView positions count header rows first, so the index into froumAllImages is the position
	 * minus getHeaderViewsCount; with two headers, a tap at position 2 opens the first post. Taps
	 * outside the rows return early.
	 */
	private OnItemClickListener oclTeam = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//计算正确的位置 
			position = position - mListView.getRefreshableView().getHeaderViewsCount();
			//点击头部或底部时不处理
			if (position < 0 || position >= froumAllImages.size()) {
				return;
			}
			FroumAllImageInfo froumAllImageInfo = froumAllImages.get(position);
			Intent intent = new Intent(GroupTwoActivity.this ,IndexCorousel.class );
			// The post id travels under the "key_url" extra, together with the post's content and
			// title.
			intent.putExtra("key_url", froumAllImageInfo.getId());
			intent.putExtra("content", froumAllImageInfo.getContent());
			intent.putExtra("title", froumAllImageInfo.getTitle());
			startActivity(intent);
		}
	};
}
