/*
 * Supplies list rows that show a recommended group's image, name, user count and thread count from
 * a list of RecommendImageInfo. getView inflates a row or reuses one, and the row's holder binds
 * its child views through xUtils injection and stores itself as the view's tag. getView then tags
 * the ImageView with the item's image URL and asks a Volley ImageLoader for the image. The
 * listener from getImageListener sets the bitmap only while that tag still equals the URL it was
 * made for, so a recycled row does not pick up an earlier item's picture.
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

public class AddGroupAdapter extends BaseAdapter {
	
	/**
	 * Built only in the two-argument constructor; it stays null after the no-argument constructor,
	 * which getView depends on not being used.
	 */
	private ImageLoader volleyImageLoader = null;
	/**
	 * Created lazily under the class lock by the first instance, then handed to every later
	 * instance.
	 */
	private static RequestQueue sharedRequestQueue;
	private RequestQueue requestQueue;	
	List<RecommendImageInfo> recommendInfos = new ArrayList<RecommendImageInfo>();
	/**
	 * Overwritten on every getView call, so getRecommendInfo returns the item bound most recently.
	 */
	private RecommendImageInfo recommendInfo;
	private Context mContext;
	public AddGroupAdapter(){
		
	}
	
	public AddGroupAdapter(List<RecommendImageInfo> recommendInfos,Context mContext) {
		
		this.recommendInfos = recommendInfos;
		this.mContext = mContext;
		// All adapters share one request queue, but each builds a new BitmapCache, so images cached by one
		// adapter instance are not shared with another.
		synchronized (AddGroupAdapter.class) {
			if (sharedRequestQueue == null) {
				sharedRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
			}
		}
		requestQueue = sharedRequestQueue;
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	public RecommendImageInfo getRecommendInfo() {
		return recommendInfo;
	}

	public List<RecommendImageInfo> getRecommendInfos() {
		return recommendInfos;
	}
	@Override
	public int getCount() {

		// A null list counts as zero rows.
		return recommendInfos == null ? 0 : recommendInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return recommendInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row ID, so IDs shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler mHodler ;
        if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.mygroup_add_item, null);
			mHodler = new ViewHodler(convertView);
		} else {
			// The tag was set by the ViewHodler constructor, so a reused row brings back its
			// already-injected views.
			mHodler = (ViewHodler) convertView.getTag();
		}
        recommendInfo= recommendInfos.get(position);
        if (recommendInfo !=null) {
        Log.d("testrecommendInfo", String.valueOf(recommendInfo.getName()));
        // The tag is set before the request so the listener can check it later. For example, if a
        // row first asks for URL A and is then reused for URL B, a late response for A finds tag B
        // and is dropped.
        mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
        ImageListener listener = getImageListener(mHodler.iv_image_team,R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,recommendInfo.getImageUrl());
        	volleyImageLoader.get(recommendInfo.getImageUrl(), listener);
        	mHodler.tv_title_team.setText(recommendInfo.getName());
        	mHodler.tv_user_total.setText(String.valueOf(recommendInfo.getUser_total()));
        	mHodler.tv_thread_total.setText(String.valueOf(recommendInfo.getThread_total()));
        	
        }
		return mHodler.convertView;
	}
	
	private static class ViewHodler {
		
		@ViewInject(R.id.iv_image_team)
		ImageView iv_image_team;
		@ViewInject(R.id.tv_title_teams)
		TextView tv_title_team;
		@ViewInject(R.id.tv_user_total)
		TextView tv_user_total;
		@ViewInject(R.id.tv_thread_total)
		TextView tv_thread_total;
		
		View convertView;
		/**
		 * Injection must run before setTag, so a holder stored on a view always has its fields
		 * bound.
		 */
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
		
		
	}
	/**
     * 返回用于显示图片的ImageListener。
     *
     * @param view            用于显示图片的ImageView
     * @param defaultImageResId 默认图片资源的ID
     * @param errorImageResId 加载失败图片资源的ID
     * @return 用于显示图片的ImageListener
     */
    public static ImageListener getImageListener(final ImageView view,
                                                 final int defaultImageResId, final int errorImageResId,final String url) {
        return new ImageListener() {
        	@Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Volley may call onResponse at once with a null bitmap while the image is still
                // loading; in that case the default image is shown.
                if (response.getBitmap() != null) {
                	String urlTag  = (String) view.getTag();
                    // Only the tag is trimmed, so a URL with surrounding spaces never matches its
                    // own tag.
                    if (urlTag!=null&&urlTag.trim().equals(url)) {
					view.setImageBitmap(response.getBitmap());
					}
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
			}
        };
    }

}
