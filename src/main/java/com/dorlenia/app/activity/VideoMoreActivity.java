/*
 * Shows a pull-to-refresh list of videos, starting from a first page of JSON passed in the
 * "videomore" intent extra. Pulling down requests page 1 again and pulling up requests the next
 * page, until the loaded count reaches the server total. onSuccess replaces or appends the list,
 * depending on which reply's first item is newer. Each row loads a cover image through Volley.
 * Tapping a cover requests that video's detail, and the reply opens VideoDetailActivity with the
 * decrypted JSON.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.IndexVideoMoreInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MoreVideoParams;
import com.dorlenia.app.params.VideoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;

import java.util.List;

public class VideoMoreActivity extends Activity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,HttpClientUtils.HttpCallBack{
@ViewInject(R.id.videomore_listview) private PullToRefreshListView mListView;
@ViewInject(R.id.tab_tv_title) private TextView mTvtitle;
@ViewInject(R.id.tab_tv_send) private TextView mTvSend;
@ViewInject(R.id.tab_iv_back) private ImageView mIvback;
private VideoMoreAdapter mVideoMoreAdapter;
private IndexVideoMoreInfo mIndexVideoMoreInfo;
private List<IndexVideoMoreInfo.VideoInfo> mVideoInfo;
private int mPage;
private int mTotalSize;
/**
 * Counts the items shown; it starts at the size of the first list and is compared with mTotalSize.
 */
private int mLoadSize;
private ImageLoader imageLoader;
private RequestQueue mQueue;
private String VideoMore_json;
public static final String VIDEOMORE = "videomore"; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_video_more);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		ViewUtils.inject(this);
		// initView must run before initData, because it reads the intent JSON that initData
		// parses.
		initView();
		initListenner();
		initData();
	}
	
	private void initData() {
		mIndexVideoMoreInfo = new IndexVideoMoreInfo();
		Gson gson = new Gson();
		mIndexVideoMoreInfo = gson.fromJson(VideoMore_json, IndexVideoMoreInfo.class);
		// The adapter and onSuccess share this parsed list, which is mutated in place.
		mVideoInfo = mIndexVideoMoreInfo.message.list;
		mQueue = Volley.newRequestQueue(this);
		// The anonymous subclass overrides get and put to return null and store nothing. The
		// LruCache its superclass constructor builds is never used here, so every image request
		// goes through the queue.
		imageLoader = new ImageLoader(mQueue,new BitmapCache() {
			
			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				
			}
			
			@Override
			public Bitmap getBitmap(String url) {
				return null;
			}
		} );
		mVideoMoreAdapter = new VideoMoreAdapter();
		mListView.setAdapter(mVideoMoreAdapter);
		mTotalSize = Integer.parseInt(mIndexVideoMoreInfo.message.total_number);
		mLoadSize = mIndexVideoMoreInfo.message.list.size();
		mPage = 1;
		mListView.setOnRefreshListener(this);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		
	}

	private void initListenner() {
		mIvback.setOnClickListener(this);
	}

	private void initView() {
		VideoMore_json = getIntent().getStringExtra(VIDEOMORE);
		mTvtitle.setText("视频");
		mTvSend.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// A new Handler each time, created on the thread running the callback. After two seconds
		// it sends a page-1 request, and the reply's newer first item makes onSuccess replace the
		// list.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				MoreVideoParams moreVideoParams = new MoreVideoParams();
				moreVideoParams.page = AESUtil.encrypt(String.valueOf("1"));
				HttpClientUtils.obtain(VideoMoreActivity.this, moreVideoParams, VideoMoreActivity.this).send();
			}
		}, 2000);
		
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Stops once the shown count reaches the total. Otherwise it requests mPage + 1.
				// mPage itself is only raised in onSuccess when the reply is appended.
				if(mLoadSize>=mTotalSize){
					Toast.makeText(VideoMoreActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
					mListView.onRefreshComplete();					
					return;
				}else{
					MoreVideoParams moreVideoParams = new MoreVideoParams();
					moreVideoParams.page = AESUtil.encrypt(String.valueOf(mPage + 1));
					HttpClientUtils.obtain(VideoMoreActivity.this, moreVideoParams, VideoMoreActivity.this).send();
				}
				
			}
		}, 2000);
		
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// The list reply is handled under access id 110 and the video-detail reply under 109.
		switch (accessId) {
		case 110:
			String VideoMore_json_en = responseInfo.result;
			String VideoMore_json = AESUtil.decrypt(VideoMore_json_en);
			LogUtils.d(VideoMore_json);
			IndexVideoMoreInfo mIndexVideoMoreInfo = new IndexVideoMoreInfo();
			Gson gson = new Gson();
			mIndexVideoMoreInfo = gson.fromJson(VideoMore_json, IndexVideoMoreInfo.class);
			LogUtils.d(mIndexVideoMoreInfo.message.list.get(0).id);
			// If nothing is shown, or the reply's first item is at least as new as the one shown,
			// the list is cleared and replaced; otherwise the reply is appended. For example, 1700
			// against 1600 replaces. An empty reply list throws here.
			if (mVideoInfo.isEmpty() || Integer.parseInt(mIndexVideoMoreInfo.message.list.get(0).created_at) >= Integer.parseInt(mVideoInfo.get(0).created_at)) {
				mVideoInfo.clear();
				mLoadSize = 0;
				mPage = 1;
			} else {
				mPage = mPage + 1;
			}
			// Counts the items now shown. Appending 10 to 20 gives 30; a replace restarts from 0.
			mLoadSize += mIndexVideoMoreInfo.message.list.size();
			mVideoInfo.addAll(mIndexVideoMoreInfo.message.list);
			mVideoMoreAdapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
			break;
		case 109:
			String Video_json_en = responseInfo.result;
			String Video_json = AESUtil.decrypt(Video_json_en);
			LogUtils.d(Video_json);
			Intent intent = new Intent(this, VideoDetailActivity.class);
			intent.putExtra("VIDEODETAIL_JSON", Video_json);
			startActivity(intent);
		default:
			break;
		}
		
	}
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
		// Stops the pull indicator so a failed load does not leave it spinning.
		mListView.onRefreshComplete();
	}
	@Override
	public void onStart(int accessId) {
		
	}
	private class VideoMoreAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Guards against a null list, though initData sets it before the adapter is attached.
			return mVideoInfo != null ? mVideoInfo.size() :0;
		}

		@Override
		public Object getItem(int position) {
			return mVideoInfo  != null ? mVideoInfo.get(position) :null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Reuses recycled rows; the holder stored in the tag avoids looking up the views
			// again.
			if (convertView == null) {
				convertView = View.inflate(VideoMoreActivity.this, R.layout.item_video_more, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.videomore_networkImageView);
				holder.updateTv = (TextView) convertView.findViewById(R.id.videomore_tv);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final IndexVideoMoreInfo.VideoInfo bean = mVideoInfo.get(position);
			// cover holds a numeric image id; a non-numeric value throws here.
			int picid = Integer.parseInt(bean.cover);
			DisplayMetrics dm = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int screenWidth = dm.widthPixels;
	        // Cover height is 380 / 1200 of the screen width. The integer division runs before the
	        // 0.5f is added, so a 1080-pixel width gives 342.
	        String imageUrl = ImageUtils.getImageUrl(picid, "", screenWidth, (int)(380*screenWidth/1200+0.5f), "20");
	        holder.networkImageView.setTag(imageUrl);
	        // The listener is replaced on every bind, so a recycled row requests the video now
	        // shown in it.
	        holder.networkImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VideoParams mVideoParams = new VideoParams();
					mVideoParams.id = AESUtil.encrypt(bean.id);
					HttpClientUtils.obtain(VideoMoreActivity.this, mVideoParams, VideoMoreActivity.this).send();
				}
			});
	        LogUtils.d(imageUrl);
	        holder.networkImageView.setImageUrl(imageUrl, imageLoader);
	        // created_at is in seconds, so it is multiplied by 1000 for formatDateTime; only the
	        // date is shown.
	        String label = DateUtils.formatDateTime(VideoMoreActivity.this.getApplicationContext(), Long.parseLong(bean.created_at) * 1000, DateUtils.FORMAT_SHOW_DATE);
	        holder.updateTv.setText(label + "更新");
			return convertView;
		}
	}
	class ViewHolder{
		NetworkImageView networkImageView;
		TextView updateTv;
	}
	
	@SuppressLint("NewApi")
	class BitmapCache implements ImageLoader.ImageCache {

		private LruCache<String, Bitmap> mCache;
		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
		public BitmapCache() {
			// Capacity is 10 MiB (10485760 bytes), measured by sizeOf. For example, a 1080 by 342
			// bitmap at 4 bytes per pixel takes 1477440 bytes, so about 7 fit before the least
			// recently used is evicted.
			int maxSize = 10*1024*1024;
			mCache = new LruCache<String,Bitmap>(maxSize){
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getRowBytes() *bitmap.getHeight();
				}
			};
		}
		
		
		@Override
		public Bitmap getBitmap(String url) {
			return mCache.get(url);
		}

		@Override
		@SuppressLint("NewApi")
		public void putBitmap(String url, Bitmap bitmap) {
			mCache.put(url, bitmap);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("VideoMoreActivity");
		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("VideoMoreActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			// Stops the Volley queue so pending image loads end with the activity.
			mQueue.stop();
		}
	}
}
