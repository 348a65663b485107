/*
 * Shows notices as rows, each with content text, a creation time, a white background, and a title
 * and icon chosen by the notice's type. Rows get their widgets through an xUtils-injected holder
 * kept as the view's tag. The class also offers the same static tag-checking Volley image listener
 * factory as the other adapters.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dorlenia.app.bean.NoticeInfo;
import com.dorlenia.app.utils.BitmapCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表数据适配器
 *
 */
public class NoticeAdapter extends BaseAdapter {

    private Context mContext;
    private ImageLoader volleyImageLoader = null;
    private RequestQueue requestQueue;
    // 通知实体类集合
    List<NoticeInfo> forumInfos = new ArrayList<NoticeInfo>();
    /**
     * Scratch field holding the entry of the current getView call.
     */
    private NoticeInfo forumImageInfo;

    public NoticeAdapter() {

    }

    /**
     * The list is stored by reference, and both constructors leave the image loader and request
     * queue unset.
     */
    public NoticeAdapter(List<NoticeInfo> forumInfos, Context context) {
        this.forumInfos = forumInfos;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in a null list.
        return forumInfos==null?0:forumInfos.size();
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
        forumImageInfo = forumInfos.get(position);

        // A null entry in the list returns an empty view.
        if (forumImageInfo != null) {
            ViewHodlerNull mHodler = null;
            // A recycled row is reused only when it is a TextView; otherwise notice_item is
            // inflated again and a new holder is tagged onto it.
            if (convertView != null && convertView instanceof TextView) {
                mHodler = (ViewHodlerNull) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.notice_item, null);
                mHodler = new ViewHodlerNull(convertView);
            }
            mHodler.tv_content.setText(forumImageInfo.getContent());
            mHodler.tv_time.setText(forumImageInfo.getCreated_at());
            // The status must be non-null, since equals is called on it directly.
            if(forumImageInfo.getStatus().equals("finish")){
                // Both branches set the same colour.
                mHodler.rl_notice_list.setBackgroundColor(Color.WHITE);
            }else{
                mHodler.rl_notice_list.setBackgroundColor(Color.WHITE);
            }
            // The skip type must be non-null; "post", "video" and "wap" each set their own title
            // and icon, and any other value leaves the title and icon as the inflated layout had
            // them.
            if (forumImageInfo.getSkip_type().equals("post")) {
                mHodler.tv_title.setText("DORLENIA  精选");
                mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_topic);
            }
            else if (forumImageInfo.getSkip_type().equals("video")) {
                mHodler.tv_title.setText("DORLENIA  视频");
                mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_video);
            }else if (forumImageInfo.getSkip_type().equals("wap")) {
                mHodler.tv_title.setText("DORLENIA  链接");
                mHodler.iv_notice.setImageResource(R.drawable.me_icon_menu_notice_link);
            }
            convertView = mHodler.convertView;
        } else {
            convertView = new View(mContext);
        }
        return convertView;
    }

    /**
     * Builds a listener that draws a returned bitmap only while the view's tag still equals the
     * requested URL, and shows the default or error drawable when their ids are non-zero.
     */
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
                // A null bitmap means the load is still pending, so the default drawable is set if
                // one was given.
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
    private class ViewHodlerNull {

        /**
         * Holder for one notice row; its fields are filled by injection from the row's ids.
         */
        @ViewInject(R.id.iv_notice)
        ImageView iv_notice ;// 通知图标
        @ViewInject(R.id.tv_title)
        TextView tv_title;// 通知标题
        @ViewInject(R.id.tv_content)
        TextView tv_content;// 通知内容
        @ViewInject(R.id.tv_time)
        TextView tv_time;// 通知时间
        @ViewInject(R.id.rl_notice_list)
        RelativeLayout rl_notice_list;// 通知列表项布局


        View convertView;// 组件视图

        /**
         * Injection runs before setTag so the stored holder is complete when getView reads it back
         * from a recycled row.
         */
        public ViewHodlerNull(View groupView) {
            convertView = groupView;
            ViewUtils.inject(this, groupView);
            groupView.setTag(this);
        }

    }
}
