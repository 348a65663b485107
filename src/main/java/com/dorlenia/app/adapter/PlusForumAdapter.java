/*
 * Binds a list of forum entries to rows that show an image, title, content, date and view count,
 * and recycles row views through a view holder kept in the row's tag. Each getView call tags the
 * image view with the entry's url. It then either decodes the image from the shared queue's cache
 * on the calling thread or asks the ImageLoader, whose listener writes a result only while the tag
 * still matches that url. The static request queue is built by the first two-argument constructor,
 * and getView needs that constructor, since the no-argument one sets up no context, queue or
 * loader.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.dorlenia.app.bean.ForumImageInfo;
import com.dorlenia.app.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for forum rows: image, title, content, date and view count. All instances share one
 * Volley request queue, and each ImageLoader keeps bitmaps in memory through BitmapCache.
 */
public class PlusForumAdapter extends BaseAdapter {
	 private Context mContext;
	/**
	 * Wraps the shared queue in a new BitmapCache for each adapter, so bitmaps in memory belong to
	 * one instance while requests and the queue's cache are shared.
	 */
	private ImageLoader volleyImageLoader = null;
	private  RequestQueue requestQueue;
	/**
	 * Created once, from the application context, by the first two-argument constructor, then
	 * reused by every later instance.
	 */
	private static RequestQueue sharedRequestQueue;
	/**
	 * Kept by reference from the constructor; getCount treats null as empty, but getItem and
	 * getView index it directly.
	 */
	List<ForumImageInfo> forumInfos=new ArrayList<ForumImageInfo>();
	/**
	 * Holds the entry most recently bound by getView, not one entry per row.
	 */
	private  ForumImageInfo forumImageInfo;
	
	
	
	public PlusForumAdapter(){
		
	}
	public  PlusForumAdapter(List<ForumImageInfo> forumInfos,Context context) {
		this.forumInfos = forumInfos;
		this.mContext=context;
		if (sharedRequestQueue == null) {
			sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		requestQueue = sharedRequestQueue;
		this.volleyImageLoader = new ImageLoader(this.requestQueue,
				new BitmapCache());
	}
	@Override
	public int getCount() {
		return forumInfos==null?0:forumInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return forumInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler mHodler=null;
        // With no recycled row, inflate one and let the new holder attach itself as the tag;
        // otherwise reuse the holder an earlier call left in the tag.
        if (convertView==null) {
			convertView=LayoutInflater.from(mContext).inflate(R.layout.community_bigimage_item, null);
			mHodler=new ViewHodler(convertView);
		}else{
			mHodler=(ViewHodler) convertView.getTag();
		}
		
		forumImageInfo=forumInfos.get(position);
		Log.d("testforumImageInfo", String.valueOf(forumImageInfo.getmDate()));
		// The url tag marks which entry this image view now shows; a listener left over from an
		// earlier binding of a recycled view compares against it and drops its result when they
		// differ.
		mHodler.iv_select_images.setTag(forumImageInfo.getImageUrl());
		ImageListener listener = getImageListener(mHodler.iv_select_images,R.drawable.bg_none,R.drawable.bg_none, forumImageInfo.getImageUrl());
		
		if (forumImageInfo!=null) {
			// On a hit in the queue's cache under this url, the raw bytes are decoded on this
			// thread and set directly, skipping the loader and listener; on a miss the loader is
			// used and may show bg_none first.
			if (requestQueue.getCache().get(forumImageInfo.getImageUrl())!=null) {
				
				Bitmap bitmap=BitmapFactory.decodeByteArray(requestQueue.getCache().get(forumImageInfo.getImageUrl()).data, 0,requestQueue.getCache().get(forumImageInfo.getImageUrl()).data.length);
				mHodler.iv_select_images.setImageBitmap(bitmap);
			}else{
				this.volleyImageLoader.get(forumImageInfo.getImageUrl(), listener);

			}
			mHodler.tv_select_title.setText(forumImageInfo.getTitle());
			mHodler.tv_select_content.setText(forumImageInfo.getContent());
			mHodler.tv_select_times.setText(forumImageInfo.getmDate());
			// If the total is an int, passing it to setText directly would look it up as a string
			// resource id; String.valueOf turns it into text.
			mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getViews_total()));
		}
		
		return mHodler.convertView;
		
	}
	/**
	 * A failed request shows errorImageResId unless it is 0 or the view's tag no longer equals
	 * this url. A response with no bitmap yet, as
	 * when Volley answers at once before loading, shows defaultImageResId unless it is 0. A bitmap
	 * is shown only while the view's tag still equals this url.
	 */
	public static ImageListener getImageListener(final ImageView view,
            final int defaultImageResId, final int errorImageResId,
            final String url) {
        return new ImageListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The tag was set to this url in getView; only the tag is trimmed, so a tag of
                // "a.png " still matches a url of "a.png".
                String urlTag = (String) view.getTag();
                if (errorImageResId != 0 && urlTag != null && urlTag.trim().equals(url)) {
                    view.setImageResource(errorImageResId);
                }
                
            }
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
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
		@ViewInject(R.id.iv_select_images)
		ImageView iv_select_images;
		@ViewInject(R.id.tv_select_title)
		TextView tv_select_title;
		@ViewInject(R.id.tv_select_content)
		TextView tv_select_content;
		@ViewInject(R.id.tv_select_times)
		TextView tv_select_times;
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this,convertView);// 用Xutils注解，消除代码中的冗余模板代码
			// Storing the holder as the tag is what lets getView's recycled branch cast getTag
			// back to ViewHodler.
			convertView.setTag(this);
			
		}
	}
}
