/*
 * Binds recommended items to rows that show an image and a name shortened to five characters, and
 * recycles rows through a view holder kept in the row's tag. Every getView call tags the image
 * view with the item's url and passes the url to this adapter's ImageLoader. The listener shows
 * def_bg_headinmage while waiting and on any error, and sets the bitmap only while the tag still
 * equals the url. The static request queue is made once through the synchronized sharedQueue, so
 * adapters share network requests while each keeps its own BitmapCache.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for recommended items: an image and a name cut to five characters. Instances share one
 * Volley request queue, and each has its own ImageLoader.
 */
public class PlusRecommendAdapter extends BaseAdapter {
	 private Context mContext;
	private ImageLoader volleyImageLoader = null;
	private  RequestQueue requestQueue;
	private static RequestQueue sSharedQueue;

	/**
	 * Synchronized so that two adapters built on different threads cannot each create a queue; the
	 * application context keeps the long-lived queue from holding the context that was passed in.
	 */
	private static synchronized RequestQueue sharedQueue(Context context) {
		if (sSharedQueue == null) {
			sSharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sSharedQueue;
	}
	/**
	 * getCount treats a null list as empty, but getItem and getView index it without a check.
	 */
	List<RecommendImageInfo> recommendInfos=new ArrayList<RecommendImageInfo>();
	private  RecommendImageInfo recommendInfo;
	
	
	
	/**
	 * Leaves the context, queue and loader null, so getView needs the two-argument constructor.
	 */
	public PlusRecommendAdapter(){
		
	}
	public  PlusRecommendAdapter(List<RecommendImageInfo> recommendInfos,Context context) {
		this.recommendInfos = recommendInfos;
		this.mContext=context;
		requestQueue = sharedQueue(context);
		this.volleyImageLoader = new ImageLoader(this.requestQueue,
				new BitmapCache());
	}
	/**
	 * Returns the item last bound by getView rather than an item at any given position; it is null
	 * until a row has been drawn.
	 */
	public RecommendImageInfo getRecommendInfo() {
		return recommendInfo;
	}

	/**
	 * Returns the adapter's own list reference, not a copy.
	 */
	public List<RecommendImageInfo> getRecommendInfos() {
		return recommendInfos;
	}

	@Override
	public int getCount() {
		return recommendInfos==null?0:recommendInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler mHodler=null;
        // With no recycled row, inflate one and let the holder register itself as the tag;
        // otherwise fetch the holder stored there earlier.
        if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.recommendteam_item, null);
			mHodler=new ViewHodler(convertView);
		}else{
			mHodler=(ViewHodler) convertView.getTag();
		}
		
		recommendInfo=recommendInfos.get(position);
		Log.d("testrecommendInfo", String.valueOf(recommendInfo.getImageUrl()));
		// A recycled view may still have a request pending for an older url; this tag lets that
		// request's listener see that the view has moved on.
		mHodler.iv_recommend_item.setTag(recommendInfo.getImageUrl());
		ImageListener listener = getImageListener(mHodler.iv_recommend_item,R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage, recommendInfo.getImageUrl());
		
		if (recommendInfo!=null) {
			// Every row goes through the loader, with no direct read of the queue's cache.
			this.volleyImageLoader.get(recommendInfo.getImageUrl(), listener);
			String Rname=recommendInfo.getName();
			// Names of up to five chars show whole; longer ones keep the first five UTF-16 chars
			// plus "...", so "Dragonfly" becomes "Drago...".
			if (Rname.length()<=5) {
			mHodler.tv_title_recommend.setText(Rname);
			}else{
			mHodler.tv_title_recommend.setText(Rname.substring(0, 5)+"...");
			}
		}
		
		return mHodler.convertView;
		
	}
	public static ImageListener getImageListener(final ImageView view,
            final int defaultImageResId, final int errorImageResId,
            final String url) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike onResponse, this sets the error resource whatever the view's tag now
                // holds.
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
                
            }
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Volley calls this at once with a null bitmap when the image is not in memory,
                // which is when the default resource is shown; a later call carries the bitmap.
                if (response.getBitmap() != null) {
                	String urlTag = (String) view.getTag();
        			if (urlTag != null && urlTag.trim().equals(url)) {
        				view.setImageBitmap(response.getBitmap());
        			}
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }
	private static class ViewHodler {
		View convertView;
		@ViewInject(R.id.iv_recommend_item)
		ImageView iv_recommend_item;
		@ViewInject(R.id.tv_title_recommend)
		TextView tv_title_recommend;
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			// Fills the annotated fields before the holder is stored, so a holder fetched from the
			// tag is always populated.
			ViewUtils.inject(this,convertView);// 用Xutils注解，消除代码中的冗余模板代码
			convertView.setTag(this);
			
		}
	}
}
