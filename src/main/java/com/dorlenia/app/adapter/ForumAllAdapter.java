/*
 * Binds a list of forum post records to list rows, using one of four row layouts chosen by how
 * many cover images a post has: none, one, two, or three and more. getView picks the layout and
 * reuses a holder stored in the row's tag when the recycled view qualifies. It then starts the
 * avatar and cover downloads and fills the text fields. All adapters share one static Volley
 * request queue, while each adapter gets its own ImageLoader and BitmapCache. getImageListener's
 * callbacks write a bitmap only when the ImageView's tag still equals the requested URL, so
 * getView must set the tag before calling volleyImageLoader.get.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForumAllAdapter extends BaseAdapter {
	private RequestQueue requestQueue;
	/**
	 * Created by the first constructor call and then reused by every later adapter instance, so
	 * all of them queue requests on the same dispatcher.
	 */
	private static RequestQueue sharedRequestQueue;
	private ImageLoader volleyImageLoader = null;
	/**
	 * Backs getCount, getItem and getView; the initializer gives the no-argument constructor zero
	 * rows, but the main constructor replaces it with the caller's list, which may be null.
	 */
	List<FroumAllImageInfo> forumInfos = new ArrayList<FroumAllImageInfo>();

	/**
	 * Overwritten on every getView call with the item at that position; it only carries data
	 * within a single call.
	 */
	private FroumAllImageInfo forumImageInfo;

	private Context mContext;

	/**
	 * The request queue is built from the application context because the static field keeps it
	 * alive past this adapter and its context.
	 */
	public ForumAllAdapter(List<FroumAllImageInfo> forumInfos, Context mContext) {
		super();
		this.forumInfos = forumInfos;
		this.mContext = mContext;

		// 初始化volley
		if (sharedRequestQueue == null) {
			sharedRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		requestQueue = sharedRequestQueue;
		// The cache belongs to this adapter, so bitmaps decoded for one adapter are not reused by
		// another even though requests share the queue.
		volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
	}

	/**
	 * Leaves mContext and volleyImageLoader null; only the empty list from the field initializer
	 * keeps getCount at 0, so getView is not reached.
	 */
	public ForumAllAdapter() {
		super();
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
		return forumInfos == null ? 0 : forumInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return forumInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (TextUtils.isEmpty(forumInfos.toString())) {
		} else {
			// The row type depends only on cover_list: null or empty gives the text-only layout,
			// sizes 1 and 2 get their own layouts, and any larger size uses the three-image
			// layout.
			forumImageInfo = forumInfos.get(position);

			if (forumImageInfo != null) {
				// 拿到list
				List<String> cover_list = forumImageInfo.getCover_list();
				// 如果数据为空
				if (cover_list == null || 0 == cover_list.size()) {
					ViewHodlerNull mHodler;
					// A holder is taken from the tag only when convertView is a TextView; any
					// other convertView is ignored and a fresh row is inflated, and its holder
					// constructor stores itself as the new tag.
					if (convertView != null && convertView instanceof TextView) {
						// 缓存对象
						mHodler = (ViewHodlerNull) convertView.getTag();
					} else {
						View view = LayoutInflater.from(mContext).inflate(R.layout.community_null_item, null);
						// 打开缓存池
						mHodler = new ViewHodlerNull(view);
					}
					// Failures while starting the avatar download are swallowed so the text fields
					// below are still filled.
					try {
						// 设置图片
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							// The tag must be set before get(): the listener compares it to the
							// URL, and Volley can call onResponse synchronously when the image is
							// already cached.
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener imageListener = getImageListener(mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), imageListener);
						}
					} catch (Exception e) {
					}

					// 设置文字内容
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					mHodler.tv_common_content.setText(forumImageInfo.getContent());
					mHodler.camera_from.setText(forumImageInfo.getGroupName());

					// Hides the source label when there is no group name, e.g. null or "".
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
						mHodler.from.setVisibility(View.GONE);
					}
					mHodler.tv_message_num.setText(String.valueOf(forumImageInfo.getPost_total()));
					mHodler.tv_look_num.setText(String.valueOf(forumImageInfo.getViews_total()));

					// Returns the holder's root view, which is either the newly inflated row or
					// the reused one.
					return mHodler.convertView;

				} else if (cover_list.size() == 1) {
					ViewHodler mHodler;
					if (convertView != null && convertView instanceof TextView) {
						// 缓存对象
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						// 一张图片
						View view = LayoutInflater.from(mContext).inflate(R.layout.community_one_image_item, null);
						// 打开缓存池
						mHodler = new ViewHodler(view);
					}
					// 设置图片
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							// 获取头像
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener imageListener = getImageListener(mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), imageListener);
						}
						// Only this branch null-checks the first cover URL; a null entry skips
						// that download.
						if (cover_list.get(0) != null) {
							mHodler.iv_image1.setTag(cover_list.get(0));
							ImageListener imageListener1 = getImageListener(mHodler.iv_image1,
									R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
							volleyImageLoader.get(cover_list.get(0), imageListener1);
						}

					} catch (Exception e) {
					}

					// 设置文字内容
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					mHodler.tv_common_content.setText(forumImageInfo.getContent());
					// 来源判断
					if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
						mHodler.from.setVisibility(View.GONE);
					}

					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());
					return mHodler.convertView;

				} else if (cover_list.size() == 2) {
					ViewHodler mHodler;
					if (convertView != null && convertView instanceof TextView) {
						// 缓存对象
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						// 两张图片
						View view = LayoutInflater.from(mContext).inflate(R.layout.community_two_image_item, null);
						// 打开缓存池
						mHodler = new ViewHodler(view);
					}
					// 设置图片
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							// 获取头像
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener imageListener = getImageListener(mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), imageListener);
						}
						// An exception from any call in this block skips the remaining downloads
						// but not the text binding below.
						mHodler.iv_image1.setTag(cover_list.get(0));
						ImageListener ImageListener2 = getImageListener(mHodler.iv_image1,
								R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
						volleyImageLoader.get(cover_list.get(0), ImageListener2);

						mHodler.iv_image2.setTag(cover_list.get(1));
						ImageListener ImageListener3 = getImageListener(mHodler.iv_image2,
								R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
						volleyImageLoader.get(cover_list.get(1), ImageListener3);
					} catch (Exception e) {
					}
					// 设置文字内容
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					mHodler.tv_common_content.setText(forumImageInfo.getContent());

					if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
						mHodler.from.setVisibility(View.GONE);
					}

					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());

					return mHodler.convertView;
				} else {
					// Posts with three or more covers land here, and only the first three URLs are
					// shown; e.g. five covers fill iv_image1 to iv_image3 with entries 0, 1 and 2
					// and drop entries 3 and 4.
					ViewHodler mHodler;
					if (convertView != null && convertView instanceof TextView) {
						// 缓存对象
						mHodler = (ViewHodler) convertView.getTag();
					} else {
						View view = LayoutInflater.from(mContext).inflate(R.layout.community_image_item, null);
						// 打开缓存池
						mHodler = new ViewHodler(view);
					}
					// 设置图片
					try {
						if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
							// 获取头像
							mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
							ImageListener imageListener = getImageListener(mHodler.iv_icon_image,
									R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
							volleyImageLoader.get(forumImageInfo.getSmallUrl(), imageListener);
						}
						mHodler.iv_image1.setTag(cover_list.get(0));
						ImageListener ImageListener2 = getImageListener(mHodler.iv_image1,
								R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(0));
						volleyImageLoader.get(cover_list.get(0), ImageListener2);

						mHodler.iv_image2.setTag(cover_list.get(1));
						ImageListener ImageListener3 = getImageListener(mHodler.iv_image2,
								R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(1));
						volleyImageLoader.get(cover_list.get(1), ImageListener3);

						mHodler.iv_image3.setTag(cover_list.get(2));
						ImageListener ImageListener4 = getImageListener(mHodler.iv_image3,
								R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage, cover_list.get(2));
						volleyImageLoader.get(cover_list.get(2), ImageListener4);
					} catch (Exception e) {
					}
					// 设置文字内容
					mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
					mHodler.tv_common_title.setText(forumImageInfo.getTitle());
					mHodler.tv_common_times.setText(forumImageInfo.getmDate());
					mHodler.tv_common_content.setText(forumImageInfo.getContent());

					if (TextUtils.isEmpty(forumImageInfo.getGroupName())) {
						mHodler.from.setVisibility(View.GONE);
					}

					mHodler.camera_from.setText(forumImageInfo.getGroupName());
					mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
					mHodler.tv_look_num.setText(forumImageInfo.getViews_total());

					return mHodler.convertView;
				}
			} else {
				// A null item returns the recycled view that was passed in, without binding it.
				return convertView;
			}

		}

		return convertView;
	}

	/**
	 * 无图条目的hodler
	 */
	private class ViewHodlerNull {
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		@ViewInject(R.id.from)
		TextView from;
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		/**
		 * Root of the row; getView returns it as the list item.
		 */
		View convertView;

		public ViewHodlerNull(View converView) {
			super();
			this.convertView = converView;
			ViewUtils.inject(this, converView);
			convertView.setTag(this);

		}

	}

	/**
	 * 有图条目的hodler
	 */
	private class ViewHodler {
		/**
		 * One holder type serves the one-, two- and three-image layouts; getView only touches
		 * iv_image2 and iv_image3 for posts with at least two and three covers.
		 */
		@ViewInject(R.id.iv_icon_image)
		CircleImageView iv_icon_image;
		@ViewInject(R.id.iv_image1)
		ImageView iv_image1;
		@ViewInject(R.id.iv_image2)
		ImageView iv_image2;
		@ViewInject(R.id.iv_image3)
		ImageView iv_image3;
		@ViewInject(R.id.tv_name_community)
		TextView tv_name_community;
		// 时间
		@ViewInject(R.id.tv_common_times)
		TextView tv_common_times;
		// 来源2
		@ViewInject(R.id.from)
		TextView from;
		// 来源
		@ViewInject(R.id.camera_from)
		TextView camera_from;
		// 标题
		@ViewInject(R.id.tv_common_title)
		TextView tv_common_title;
		// 内容
		@ViewInject(R.id.tv_common_content)
		TextView tv_common_content;
		// 浏览数量
		@ViewInject(R.id.tv_look_num)
		TextView tv_look_num;
		// 消息数量
		@ViewInject(R.id.tv_message_num)
		TextView tv_message_num;
		View convertView;

		/**
		 * Same injection and tagging as ViewHodlerNull, applied to whichever image layout was
		 * inflated.
		 */
		public ViewHodler(View converView) {
			super();
			this.convertView = converView;
			ViewUtils.inject(this, converView);
			convertView.setTag(this);

		}
	}

	/**
	 * onLoadImageListener
	 */
	public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId,
			final String url) {
		// Each listener captures its target view and URL, so a response that arrives after the
		// view was rebound to another URL can be dropped; passing 0 for either resource id turns
		// off that placeholder.
		return new ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the error drawable is shown only when a non-zero id was given.
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// Volley's ImageLoader calls onResponse at once with a null bitmap when the image
				// is not cached, and that is when the default drawable is shown; a later call
				// delivers the bitmap.
				if (response.getBitmap() != null) {
					String uri = (String) view.getTag();
					// 防止url错误影响
					if (uri != null && uri.trim().equals(url)) {
						view.setImageBitmap(response.getBitmap());
					}

				} else if (defaultImageResId != 0) {

					view.setImageResource(defaultImageResId);
				}
			}
		};
	}
}
