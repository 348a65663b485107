/*
 * Binds forum post entries to list rows, picking one of four row layouts by how many cover image
 * URLs a post has: none, one, two, or three and more. Each row's texts come from the entry. Its
 * avatar and cover pictures are requested from a Volley ImageLoader. Before each request the
 * target ImageView is tagged with its URL. The listener from getImageListener then draws a
 * returned bitmap only while the view's tag still equals that URL, so a late response cannot
 * overwrite a newer picture. Row holders fill their widget fields through xUtils injection and
 * store themselves as the row's tag.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

/**
 * 社区fragement界面 页面数据适配器
 *
 */
public class GroupListAdapter extends BaseAdapter {

    /**
     * Used to inflate every row layout. Only the two-argument constructor sets it, along with the
     * loader and queue, so an adapter built with the no-argument constructor cannot build rows.
     */
    private Context mContext;
    private ImageLoader volleyImageLoader = null;
    private RequestQueue requestQueue;
    /**
     * Static, so it outlives any one adapter; it is created from the application context so the
     * static reference does not hold on to an Activity.
     */
    private static RequestQueue sharedRequestQueue;
    // 帖子实体类集合
    List<FroumAllImageInfo> forumInfos = new ArrayList<FroumAllImageInfo>();
    /**
     * Scratch field holding the entry of the current getView call; it is overwritten on each call
     * and keeps the previous entry when the list is empty.
     */
    private FroumAllImageInfo forumImageInfo;

    public GroupListAdapter() {

    }

    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it show up
     * once the list view redraws.
     */
    public GroupListAdapter(List<FroumAllImageInfo> forumInfos, Context context) {
        this.forumInfos = forumInfos;
        mContext = context;
        // All adapter instances share one Volley request queue; each has its own bitmap cache.
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue = sharedRequestQueue;
        // A new BitmapCache is made per adapter, so bitmaps cached by one adapter are not seen by
        // another even though requests share the queue.
        volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        // The list must not be null here, since size() is called on it without a check.
        return forumInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return forumInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Guards an empty or null list; in that case forumImageInfo still holds whatever entry an
        // earlier call set.
        if (forumInfos != null && forumInfos.size() > 0) {
            forumImageInfo = forumInfos.get(position);
        }

        if (forumImageInfo != null) {
            List<String> cover_list = forumImageInfo.getCover_list();
            // The layout is chosen by cover count, for example a list of 2 URLs takes the
            // two-image branch, while 5 URLs take the last branch, which shows only the first
            // three.
            if (cover_list == null || cover_list.size() == 0) {

                ViewHodlerNull mHodler = null;
                // A recycled row is reused only when it is a TextView; for any other recycled view
                // or null, the layout is inflated again and a fresh holder is built and tagged.
                if (convertView != null && convertView instanceof TextView) {
                    mHodler = (ViewHodlerNull) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.community_null_item, null);
                    mHodler = new ViewHodlerNull(convertView);
                }
                // 头像的加载
                if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
                    // 给图片设置url标识，回调时据此判断是否仍为最新的图片
                    mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
                    // The same drawable is passed as default and error image, so a pending load
                    // and a failed load both show the default head picture.
                    ImageListener listener = getImageListener(
                            mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
                            R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
                    // If the bitmap is cached, Volley calls the listener at once with it;
                    // otherwise it first calls back with a null bitmap (default image shown), then
                    // again when the download finishes.
                    volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener);
                }
                mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
                mHodler.tv_common_title.setText(forumImageInfo.getTitle());
                mHodler.tv_common_times.setText(forumImageInfo.getmDate());
                mHodler.tv_common_content.setText(forumImageInfo.getContent());
                // The source label and its name are hidden in every layout branch.
                mHodler.from.setVisibility(View.GONE);
                mHodler.camera_from.setVisibility(View.GONE);
                // Counts are turned into strings with String.valueOf before display.
                mHodler.tv_message_num.setText(String.valueOf(forumImageInfo
                        .getPost_total()));
                mHodler.tv_look_num.setText(String.valueOf(forumImageInfo
                        .getViews_total()));

                // The holder keeps the row root, so this is the same view whether it was reused or
                // just inflated.
                convertView = mHodler.convertView;
            } else if (cover_list.size() == 1) {

                ViewHodler mHodler = null;
                if (convertView != null && convertView instanceof TextView) {
                    mHodler = (ViewHodler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.community_one_image_item, null);
                    mHodler = new ViewHodler(convertView);
                }
                // 头像的加载
                if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
                    // 给图片设置url标识，回调时据此判断是否仍为最新的图片
                    mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
                    ImageListener listener = getImageListener(
                            mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
                            R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
                    volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener);
                }
                // Only a null URL is skipped; an empty string is still tagged and requested.
                if (cover_list.get(0) != null) {
                    mHodler.iv_image1.setTag(cover_list.get(0));
                    ImageListener listener = getImageListener(mHodler.iv_image1,
                            R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
                            cover_list.get(0));
                    volleyImageLoader.get(cover_list.get(0), listener);
                }
                mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
                mHodler.tv_common_title.setText(forumImageInfo.getTitle());
                mHodler.tv_common_times.setText(forumImageInfo.getmDate());
                mHodler.tv_common_content.setText(forumImageInfo.getContent());
                mHodler.from.setVisibility(View.GONE);
                mHodler.camera_from.setVisibility(View.GONE);
                // The group name is written into a view hidden just above, so it appears only if
                // something later makes that view visible.
                mHodler.camera_from.setText(forumImageInfo.getGroupName());
                mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
                mHodler.tv_look_num.setText(forumImageInfo.getViews_total());

                convertView = mHodler.convertView;
            } else if (cover_list.size() == 2) {

                ViewHodler mHodler = null;
                if (convertView != null && convertView instanceof TextView) {
                    mHodler = (ViewHodler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.community_two_image_item, null);
                    mHodler = new ViewHodler(convertView);
                }
                // 头像的加载
                if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
                    // 给图片设置url标识，回调时据此判断是否仍为最新的图片
                    mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
                    ImageListener listener = getImageListener(
                            mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
                            R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
                    volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener);
                }
                // Both cover URLs are tagged and requested without a null check, so each entry
                // must carry two non-null URLs here.
                mHodler.iv_image1.setTag(cover_list.get(0));
                ImageListener listener = getImageListener(mHodler.iv_image1,
                        R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
                        cover_list.get(0));
                volleyImageLoader.get(cover_list.get(0), listener);
                mHodler.iv_image2.setTag(cover_list.get(1));
                ImageListener listener2 = getImageListener(mHodler.iv_image2,
                        R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
                        cover_list.get(1));
                volleyImageLoader.get(cover_list.get(1), listener2);
                mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
                mHodler.tv_common_title.setText(forumImageInfo.getTitle());
                mHodler.tv_common_times.setText(forumImageInfo.getmDate());
                mHodler.tv_common_content.setText(forumImageInfo.getContent());
                mHodler.from.setVisibility(View.GONE);
                mHodler.camera_from.setVisibility(View.GONE);
                mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
                mHodler.tv_look_num.setText(forumImageInfo.getViews_total());

                convertView = mHodler.convertView;
            } else {

                ViewHodler mHodler = null;
                if (convertView != null && convertView instanceof TextView) {
                    mHodler = (ViewHodler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(mContext).inflate(
                            R.layout.community_image_item, null);
                    mHodler = new ViewHodler(convertView);
                }
                // 头像的加载
                if (!TextUtils.isEmpty(forumImageInfo.getSmallUrl())) {
                    // 给图片设置url标识，回调时据此判断是否仍为最新的图片
                    mHodler.iv_icon_image.setTag(forumImageInfo.getSmallUrl());
                    ImageListener listener = getImageListener(
                            mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
                            R.drawable.def_bg_headinmage, forumImageInfo.getSmallUrl());
                    volleyImageLoader.get(forumImageInfo.getSmallUrl(), listener);
                }
                mHodler.iv_image1.setTag(cover_list.get(0));
                ImageListener listener = getImageListener(mHodler.iv_image1,
                        R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
                        cover_list.get(0));
                volleyImageLoader.get(cover_list.get(0), listener);
                mHodler.iv_image2.setTag(cover_list.get(1));
                ImageListener listener2 = getImageListener(mHodler.iv_image2,
                        R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage,
                        cover_list.get(1));
                volleyImageLoader.get(cover_list.get(1), listener2);
                mHodler.iv_image3.setTag(cover_list.get(2));
                ImageListener listener3 = getImageListener(
                        mHodler.iv_image3, R.drawable.def_bg_headinmage,
                        R.drawable.def_bg_headinmage, cover_list.get(2));
                volleyImageLoader.get(cover_list.get(2), listener3);
                mHodler.tv_name_community.setText(forumImageInfo.getUser_name());
                mHodler.tv_common_title.setText(forumImageInfo.getTitle());
                mHodler.tv_common_times.setText(forumImageInfo.getmDate());
                mHodler.tv_common_content.setText(forumImageInfo.getContent());
                mHodler.from.setVisibility(View.GONE);
                mHodler.camera_from.setVisibility(View.GONE);
                mHodler.tv_message_num.setText(forumImageInfo.getPost_total());
                mHodler.tv_look_num.setText(forumImageInfo.getViews_total());

                convertView = mHodler.convertView;

            }

        }
        // When no entry could be read, the incoming convertView is returned unchanged, which may
        // be null.
        return convertView;
    }

    /**
     * Static and free of adapter state; the URL is captured so the response can be matched against
     * the view's current tag.
     */
    public static ImageListener getImageListener(final ImageView view,
                                                 final int defaultImageResId, final int errorImageResId, final String url) {
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A resource id of 0 means no error image, so the view is left as it was.
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // Example: a row tagged with URL A is reused and retagged with URL B; when A's
                // bitmap arrives late, the tag B does not equal A and the bitmap is dropped. The
                // tag is trimmed before comparing but the captured URL is not.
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

    /**
     * 整个覆盖层Holder，将所有可能用到的组件容纳在一起
     *
     */
    private class ViewHodlerDetail {
        @ViewInject(R.id.iv_team_image)
        private ImageView iv_team_image;// 球队图片
        @ViewInject(R.id.tv_title_number)
        private TextView tv_title_number;// 球队标题，球队加入人数
        @ViewInject(R.id.tv_content_detail)
        private TextView tv_content_detail;// 球队内容
        @ViewInject(R.id.tv_in_team)
        private Button tv_in_team;// 加入球队按钮
        @ViewInject(R.id.tv_team_title)
        private TextView tv_team_title;// 球队标题
        View convertView;// 组件视图

        /**
         * Injection must come before setTag so the stored holder already has its widget fields
         * filled when a later getView reads it back.
         */
        public ViewHodlerDetail(View groupView) {
            convertView = groupView;
            ViewUtils.inject(this, groupView);
            groupView.setTag(this);
        }

    }

    /**
     * 整个覆盖层Holder，将所有可能用到的组件容纳在一起
     *
     */
    private class ViewHodler {

        /**
         * This avatar view is tagged with the avatar URL so the listener can tell whether a
         * response still belongs to the row.
         */
        @ViewInject(R.id.iv_icon_image)
        CircleImageView iv_icon_image;// 圆形头像
        @ViewInject(R.id.tv_name_community)
        TextView tv_name_community;// 用户名
        @ViewInject(R.id.tv_common_title)
        TextView tv_common_title;// 推荐文章标题
        @ViewInject(R.id.tv_common_times)
        TextView tv_common_times;// 推荐文章时间
        @ViewInject(R.id.tv_common_content)
        TextView tv_common_content;// 推荐文章内容
        @ViewInject(R.id.iv_image1)
        ImageView iv_image1;// 推荐图片1
        @ViewInject(R.id.iv_image2)
        ImageView iv_image2;// 推荐图片2
        @ViewInject(R.id.iv_image3)
        ImageView iv_image3;// 推荐图片3
        @ViewInject(R.id.from)
        TextView from;// 来自
        @ViewInject(R.id.camera_from)
        TextView camera_from;// 来源名称
        @ViewInject(R.id.tv_look_num)
        TextView tv_look_num;// 浏览量
        @ViewInject(R.id.tv_message_num)
        TextView tv_message_num;// 评论数

        /**
         * The inflated row root; getView returns it as the finished row.
         */
        View convertView;// 组件视图

        public ViewHodler(View groupView) {
            convertView = groupView;
            ViewUtils.inject(this, groupView);
            groupView.setTag(this);
        }

    }

    /**
     * 整个覆盖层Holder，将所有可能用到的组件容纳在一起
     *
     */
    private class ViewHodlerNull {

        /**
         * This holder is the same as ViewHodler without the three cover image views; it serves
         * posts that have no covers.
         */
        @ViewInject(R.id.iv_icon_image)
        CircleImageView iv_icon_image;// 圆形头像
        @ViewInject(R.id.tv_name_community)
        TextView tv_name_community;// 用户名
        @ViewInject(R.id.tv_common_title)
        TextView tv_common_title;// 推荐文章标题
        @ViewInject(R.id.tv_common_times)
        TextView tv_common_times;// 推荐文章时间
        @ViewInject(R.id.tv_common_content)
        TextView tv_common_content;// 推荐文章内容
        @ViewInject(R.id.from)
        TextView from;// 来自
        @ViewInject(R.id.camera_from)
        TextView camera_from;// 来源名称
        @ViewInject(R.id.tv_look_num)
        TextView tv_look_num;// 浏览量
        @ViewInject(R.id.tv_message_num)
        TextView tv_message_num;// 评论数

        View convertView;// 组件视图

        /**
         * As in the other holders, the fields are injected first and then the holder is stored as
         * the row's tag.
         */
        public ViewHodlerNull(View groupView) {
            convertView = groupView;
            ViewUtils.inject(this, groupView);
            groupView.setTag(this);
        }

    }
}
