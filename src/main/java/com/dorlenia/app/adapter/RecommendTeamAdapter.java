/*
 * Binds team entries to rows that show an image, a name, a user total and a thread total, and
 * recycles rows through a view holder kept in the row's tag. getView tags the image view with the
 * entry's url and asks this adapter's ImageLoader for that image. The listener shows
 * def_bg_headinmage while waiting and on error, and sets a bitmap only while the tag still equals
 * the url. All instances share one static request queue made by the synchronized
 * getSharedRequestQueue, while each builds its own BitmapCache.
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
 * Adapter for team rows: image, name, user total and thread total. All instances share one
 * Volley request queue; each instance has its own ImageLoader.
 */
public class RecommendTeamAdapter extends BaseAdapter {

	 private Context mContext;
	private ImageLoader volleyImageLoader = null;
	private  RequestQueue requestQueue;
	private static RequestQueue sharedRequestQueue;
	/**
	 * getCount treats a null list as empty, but getItem and getView index it without a check.
	 */
	List<RecommendImageInfo> recommendInfos=new ArrayList<RecommendImageInfo>();
	/**
	 * Overwritten on every getView call, so it tracks the last row drawn, not a selection.
	 */
	private  RecommendImageInfo recommendInfo;
	
	
	
	/**
	 * Sets up no context, queue or loader, so getView needs the two-argument constructor.
	 */
	public RecommendTeamAdapter(){
		
	}
	public  RecommendTeamAdapter(List<RecommendImageInfo> recommendInfos,Context context) {
		this.recommendInfos = recommendInfos;
		this.mContext=context;
		requestQueue = getSharedRequestQueue(context);
		this.volleyImageLoader = new ImageLoader(this.requestQueue,
				new BitmapCache());
	}
	/**
	 * Synchronized so that concurrent constructors cannot each create a queue; building it on the
	 * application context keeps it from holding any one caller's context.
	 */
	private static synchronized RequestQueue getSharedRequestQueue(Context context) {
		if (sharedRequestQueue == null) {
			sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedRequestQueue;
	}
	public RecommendImageInfo getRecommendInfo() {
		return recommendInfo;
	}

	/**
	 * Hands out the adapter's own list reference, not a copy.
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
        // A new row inflates myteam_item and its holder becomes the tag; a recycled row gets its
        // holder back from that tag.
        if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.myteam_item, null);
			mHodler=new ViewHodler(convertView);
		}else{
			mHodler=(ViewHodler) convertView.getTag();
		}
		
		recommendInfo=recommendInfos.get(position);
		Log.d("testrecommendInfo", String.valueOf(recommendInfo.getName()));
		// The url tag tells a listener from an older binding of this recycled view that the view
		// now belongs to another entry, so its bitmap is dropped.
		mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
		ImageListener listener = getImageListener(mHodler.iv_image_team,R.drawable.def_bg_headinmage,R.drawable.def_bg_headinmage, recommendInfo.getImageUrl());
		
		if (recommendInfo!=null) {
			// Every row asks the loader, which answers from this adapter's BitmapCache at once
			// when it can and otherwise fetches through the shared queue.
			this.volleyImageLoader.get(recommendInfo.getImageUrl(), listener);
			
			mHodler.tv_title_team.setText(recommendInfo.getName());
			// If the totals are ints, passing them to setText directly would look them up as
			// string resource ids; String.valueOf turns them into text.
			mHodler.tv_user_total.setText(String.valueOf(recommendInfo.getUser_total()));
			mHodler.tv_thread_total.setText(String.valueOf(recommendInfo.getThread_total()));
		}
		
		return mHodler.convertView;
		
	}
	public static ImageListener getImageListener(final ImageView view,
            final int defaultImageResId, final int errorImageResId,
            final String url) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Sets the error resource without checking the view's tag, unlike the bitmap
                // branch of onResponse.
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
                
            }
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Volley first calls this with a null bitmap when the image is not in memory, so
                // the default shows until a second call delivers the bitmap.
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
		@ViewInject(R.id.iv_image_team)
		ImageView iv_image_team;
		/**
		 * The field is named tv_title_team but binds to the layout id tv_title_teams.
		 */
		@ViewInject(R.id.tv_title_teams)
		TextView tv_title_team;
		@ViewInject(R.id.tv_user_total)
		TextView tv_user_total;
		@ViewInject(R.id.tv_thread_total)
		TextView tv_thread_total;
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this,convertView);// 用Xutils注解，消除代码中的冗余模板代码
			// Storing the holder as the tag is what lets getView's recycled branch cast getTag
			// back to ViewHodler.
			convertView.setTag(this);
			
		}
	}
	
	
}
