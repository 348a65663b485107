/*
 * Supplies banner rows, each a single image fetched by Volley from the entry's image URL. The
 * request queue is static and created once from the application context, while each adapter gets
 * its own bitmap cache. Each image view is tagged with its URL, and the listener draws a bitmap
 * only while that tag still matches, so a reused row does not show an older banner. Accessors
 * expose the list and the entry bound last.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AutoRollInfo;
import com.dorlenia.app.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

public class PlusBannerAdapter extends BaseAdapter {
	private ImageLoader volleyImageLoader = null;
	private RequestQueue requestQueue;
	/**
	 * Created lazily by the first two-argument construction and reused by every later adapter.
	 */
	private static RequestQueue sharedRequestQueue;
	private Context mContext;
	private AutoRollInfo autoRollInfo;
	List<AutoRollInfo> autoRollBanners = new ArrayList<AutoRollInfo>();

	public PlusBannerAdapter() {
	}

	public PlusBannerAdapter(List<AutoRollInfo> autoRollBanners, Context context) {
		this.autoRollBanners = autoRollBanners;
		mContext = context;
		if (sharedRequestQueue == null) {
			sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		requestQueue = sharedRequestQueue;
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	/**
	 * Returns the entry bound by the most recent getView call, which need not be the banner on
	 * screen; it is null until a row has been built.
	 */
	public AutoRollInfo getAutoRollInfo() {
		return autoRollInfo;
	}

	public List<AutoRollInfo> getAutoRollBanners() {
		return autoRollBanners;
	}

	public static ImageListener getImageListener(final ImageView view,
												 final int defaultImageResId, final int errorImageResId, final String url) {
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
					if(urlTag!=null&&urlTag.trim().equals(url))
					{
						view.setImageBitmap(response.getBitmap());
					}

				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return autoRollBanners == null ? 0 : autoRollBanners.size();
	}

	@Override
	public Object getItem(int position) {
		return autoRollBanners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler mHodler = null;
		// Unlike the other Volley adapters, any non-null recycled view is reused here, with its
		// holder taken from the tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.banner_item, null);
			mHodler = new ViewHodler(convertView);

		} else {
			mHodler = (ViewHodler) convertView.getTag();
		}

		autoRollInfo = autoRollBanners.get(position);
		// The tag is set before the request so that an immediate cached response already passes
		// the listener's URL check.
		mHodler.iv_banner_image.setTag(autoRollInfo.getImageUrl());
		// The same bg_none drawable serves as both the loading placeholder and the error image.
		ImageListener listener = getImageListener(mHodler.iv_banner_image,
				R.drawable.bg_none, R.drawable.bg_none,
				autoRollInfo.getImageUrl());
		volleyImageLoader.get(autoRollInfo.getImageUrl(), listener);
		return mHodler.convertView;
	}

	/**
	 * Static holder; injection fills the single image field, and the holder is then stored as the
	 * row's tag for reuse.
	 */
	private static class ViewHodler {
		@ViewInject(R.id.iv_banner_image)
		ImageView iv_banner_image;

		View convertView;

		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}

	}

}
