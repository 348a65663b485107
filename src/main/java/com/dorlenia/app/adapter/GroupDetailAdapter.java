/*
 * Supplies rows for a list of posts (FroumAllImageInfo) and picks one of four layouts from the
 * number of cover image URLs: none, one, two, or three and more. In each branch getView inflates
 * or reuses a layout, and its holder binds the child views through xUtils and stores itself as the
 * view's tag. getView then requests the small icon and the cover images through one Volley
 * ImageLoader and fills in the text fields and counts. A click on the group name starts
 * ClickGroupDetailActivity with the post's group id. An image response is applied only while its
 * ImageView's tag still equals the requested URL.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.dorlenia.app.activity.ClickGroupDetailActivity;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailAdapter extends BaseAdapter {

	private ImageLoader volleyImageLoader = null;
	/**
	 * Static and lazily created by the first constructed instance; it is not synchronized, so the
	 * first construction is expected on one thread.
	 */
	private static RequestQueue requestQueue;

	List<FroumAllImageInfo> forumInfos = new ArrayList<FroumAllImageInfo>();
	/**
	 * Overwritten on every getView call and holds the item bound most recently.
	 */
	private FroumAllImageInfo forumImageInfo;
	private Context mContext;

	public GroupDetailAdapter() {

	}

	public GroupDetailAdapter(List<FroumAllImageInfo> forumInfos, Context mContext) {

		this.forumInfos = forumInfos;
		this.mContext = mContext;
		// Instances of this adapter share one request queue, separate from other adapters. Each
		// instance has its own BitmapCache.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return forumInfos == null ? 0 : forumInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return forumInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHodler mHodler;
		final ViewHodlerNull mHodlerNull;
		View view;
		// The position must be in range for forumInfos, since get throws otherwise.
		forumImageInfo = forumInfos.get(position);
		// Captured as a final local, so each click listener keeps the group id of the row it was
		// built for, even after the field moves on to another item.
		final String id =forumImageInfo.getGroupId();
		Log.d("testtest11",String.valueOf(id));
		if (forumImageInfo != null) {
			List<String> cover_list = forumImageInfo.getCover_list();
			forumImageInfo.getImageUrl();
			// The branch is chosen by list size: null or empty shows the text-only layout, sizes 1
			// and 2 have their own layouts, and any larger size, for example 5, falls to the last
			// branch, which reads only indexes 0 to 2.
			if (cover_list == null || cover_list.size() == 0) {
				// 显示空白布局
				if (convertView != null && (convertView instanceof TextView)) {
					mHodlerNull = (ViewHodlerNull) convertView.getTag();
				} else {
					view = LayoutInflater.from(mContext).inflate(R.layout.community_null_item, null);
					mHodlerNull = new ViewHodlerNull(view);
				}

				// The icon is requested only when the small URL is non-empty; otherwise the icon
				// view is left as it is.
				if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
					mHodlerNull.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					ImageListener listener3 = getImageListener(mHodlerNull.iv_icon_image,
							R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
					volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener3);
				}
				
				mHodlerNull.tv_name_community.setText(forumImageInfo.getUser_name());//发帖人名字
				mHodlerNull.tv_common_title.setText(forumImageInfo.getTitle());//标题
				mHodlerNull.tv_common_times.setText(forumImageInfo.getmDate());//发帖时间
				mHodlerNull.tv_common_content.setText(forumImageInfo.getContent());//内容简介
				
				mHodlerNull.camera_from.setText(forumImageInfo.getGroupName());//来自哪个话题组
				// Only hides the "from" label; no line in this method sets it back to visible.
				if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
					mHodlerNull.from.setVisibility(View.GONE);
				}
				
				// Counts are turned into text with String.valueOf before they are shown.
				mHodlerNull.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));//话题贴总次数
				mHodlerNull.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));//话题贴被浏览次数
				// 单击事件
				mHodlerNull.camera_from.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ClickGroupDetailActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}
				});
				return mHodlerNull.convertView;
			} else if (cover_list.size() == 1) {

				if (convertView != null && (convertView instanceof TextView)) {
					mHodler = (ViewHodler) convertView.getTag();
				} else {
					view = LayoutInflater.from(mContext).inflate(R.layout.community_one_image_item, null);
					mHodler = new ViewHodler(view);
				}
				if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
					mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					ImageListener listener3 = getImageListener(mHodler.iv_icon_image,
							R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
					volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener3);	
				}
				// Here the first cover URL is requested only if it is non-null.
				if (cover_list.get(0) != null) {
					mHodler.iv_image1.setTag(cover_list.get(0));
					ImageListener listener2 = getImageListener(mHodler.iv_image1,
							R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
					volleyImageLoader.get(cover_list.get(0), listener2);
				}
				
				mHodler.tv_name_community.setText(forumImageInfo.getUser_name());//发帖人名字
				mHodler.tv_common_title.setText(forumImageInfo.getTitle());//标题
				mHodler.tv_common_times.setText(forumImageInfo.getmDate());//发帖时间
				mHodler.tv_common_content.setText(forumImageInfo.getContent());//内容简介
				
				mHodler.camera_from.setText(forumImageInfo.getGroupName());//来自哪个话题组
				if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
					mHodler.from.setVisibility(View.GONE);
				}
				
				mHodler.tv_message_num.setText(forumImageInfo.getPost_total());//话题贴总次数
				mHodler.tv_look_num.setText(forumImageInfo.getViews_total());//话题贴被浏览次数
				// 单击事件
				mHodler.camera_from.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ClickGroupDetailActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}
				});
				return mHodler.convertView;
			} else if (cover_list.size() == 2) {
				if (convertView != null && (convertView instanceof TextView)) {
					mHodler = (ViewHodler) convertView.getTag();
				} else {
					view = LayoutInflater.from(mContext).inflate(R.layout.community_two_image_item, null);
					mHodler = new ViewHodler(view);
				}

				if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
					mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					ImageListener listener3 = getImageListener(mHodler.iv_icon_image,
							R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
					volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener3);
				}

				// The tag goes on before the request so that the listener's URL check can match
				// it.
				mHodler.iv_image1.setTag(cover_list.get(0));
				ImageListener listener2 = getImageListener(mHodler.iv_image1,
						R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
				volleyImageLoader.get(cover_list.get(0), listener2);

				mHodler.iv_image2.setTag(cover_list.get(1));
				ImageListener listener3 = getImageListener(mHodler.iv_image2,
						R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
				volleyImageLoader.get(cover_list.get(1), listener3);
				
				mHodler.tv_name_community.setText(forumImageInfo.getUser_name());//发帖人名字
				mHodler.tv_common_title.setText(forumImageInfo.getTitle());//标题
				mHodler.tv_common_times.setText(forumImageInfo.getmDate());//发帖时间
				mHodler.tv_common_content.setText(forumImageInfo.getContent());//内容简介
				
				mHodler.camera_from.setText(forumImageInfo.getGroupName());//来自哪个话题组
				if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
					mHodler.from.setVisibility(View.GONE);
				}
				
				mHodler.tv_message_num.setText(forumImageInfo.getPost_total());//话题贴总次数
				mHodler.tv_look_num.setText(forumImageInfo.getViews_total());//话题贴被浏览次数
				// 单击事件
				mHodler.camera_from.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ClickGroupDetailActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}
				});
				return mHodler.convertView;
			} else {

				if (convertView != null && (convertView instanceof TextView)) {
					mHodler = (ViewHodler) convertView.getTag();
				} else {
					view = LayoutInflater.from(mContext).inflate(R.layout.community_image_item, null);
					mHodler = new ViewHodler(view);
				}
				if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
					mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
					ImageListener listener3 = getImageListener(mHodler.iv_icon_image,
							R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
					volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener3);
				}
				mHodler.iv_image1.setTag(cover_list.get(0));
				ImageListener listener2 = getImageListener(mHodler.iv_image1,
						R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
				volleyImageLoader.get(cover_list.get(0), listener2);

				mHodler.iv_image2.setTag(cover_list.get(1));
				ImageListener listener3 = getImageListener(mHodler.iv_image2,
						R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
				volleyImageLoader.get(cover_list.get(1), listener3);

				mHodler.iv_image3.setTag(cover_list.get(2));
				ImageListener listener4 = getImageListener(mHodler.iv_image3,
						R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(2));
				volleyImageLoader.get(cover_list.get(2), listener4);
				

				mHodler.tv_name_community.setText(forumImageInfo.getUser_name());//发帖人名字
				mHodler.tv_common_title.setText(forumImageInfo.getTitle());//标题
				mHodler.tv_common_times.setText(forumImageInfo.getmDate());//发帖时间
				mHodler.tv_common_content.setText(forumImageInfo.getContent());//内容简介
				
				mHodler.camera_from.setText(forumImageInfo.getGroupName());//来自哪个话题组
				if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
					mHodler.from.setVisibility(View.GONE);
				}
				
				mHodler.tv_message_num.setText(forumImageInfo.getPost_total());//话题贴总次数
				mHodler.tv_look_num.setText(forumImageInfo.getViews_total());//话题贴被浏览次数
				// 单击事件
				mHodler.camera_from.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ClickGroupDetailActivity.class);
						intent.putExtra("id", id);
						mContext.startActivity(intent);
					}
				});
				return mHodler.convertView;
			}
		}
		return convertView;
	}

	/**
	 * Shared by the three image layouts: the one-image branch uses only iv_image1, the two-image
	 * branch uses iv_image1 and iv_image2, and the last branch uses all three.
	 */
	private class ViewHodler {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;
		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;
		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		@ViewInject(R.id.from)
		TextView from;// 来自
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;

		View convertView;

		/**
		 * Injects the fields first and then tags the view, so a holder read back from a tag
		 * already has its fields bound.
		 */
		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}

	/**
	 * The holder for the layout with no covers; it has the same text fields and icon as ViewHodler
	 * but no cover ImageViews.
	 */
	private class ViewHodlerNull {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		@ViewInject(R.id.from)
		TextView from;// 来自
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
	 * 返回用于显示图片的ImageListener。
	 *
	 * @param view
	 *            用于显示图片的ImageView
	 * @param defaultImageResId
	 *            默认图片资源的ID
	 * @param errorImageResId
	 *            加载失败图片资源的ID
	 * @return 用于显示图片的ImageListener
	 */
	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId,
			final int errorImageResId, final String url) {
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley can call this at once with a null bitmap while loading, and then the
				// default image is shown until the real response arrives.
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					// For example, if a view was tagged for URL A and then retagged for URL B, the
					// late response for A is ignored, so a recycled view keeps B's image.
					if (urlTag != null && urlTag.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);
				}
			}
		};
	}

}
