/*
 * Shows a list of groups, each row with an image, name, member count and thread count, and reuses
 * rows through a holder stored as the row's tag. Images come through a Volley ImageLoader on a
 * request queue shared by the whole process. The image view's tag is set to the URL before the
 * request, and the listener from getImageListener draws a bitmap only if the tag still matches, so
 * a recycled row does not take an older group's late image.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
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

public class MyGroupAdapter extends BaseAdapter {

    private ImageLoader volleyImageLoader = null;

    List<RecommendImageInfo> recommendInfos = new ArrayList<RecommendImageInfo>();
    private RecommendImageInfo recommendInfo;

    private Context mContext;
    private RequestQueue requestQueue;
    private static RequestQueue sharedQueue;

    /**
     * Synchronized, so adapters built at the same moment on different threads still create only
     * one queue; it is built from the application context.
     */
    private static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    public MyGroupAdapter() {
    }

    /**
     * Returns the entry bound by the most recent getView call, not a selected one, and null before
     * any row has been drawn.
     */
    public RecommendImageInfo getRecommendInfo() {
        return recommendInfo;
    }

    /**
     * Returns the adapter's own list reference, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public List<RecommendImageInfo> getRecommendInfos() {
        return recommendInfos;
    }

    public MyGroupAdapter(List<RecommendImageInfo> recommendInfos, Context context) {
        this.recommendInfos = recommendInfos;
        mContext = context;
        // All adapter instances share one Volley queue; each gets its own BitmapCache.
        requestQueue = getSharedQueue(context);
        volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());

    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return recommendInfos== null ? 0 : recommendInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendInfos.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHodler mHodler = null;
        // A row is inflated only when the list offers no view to reuse; a reused view is expected
        // to carry a ViewHodler tag, as every row built here does.
        if (convertView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mygroup_delete_item, null);
            mHodler = new ViewHodler(view);// 将视图持有者保存到converView当中
        } else {
            mHodler = (ViewHodler) convertView.getTag();// 取出ViewHolder
        }

        recommendInfo = recommendInfos.get(position);

        // A null entry skips binding and returns the row as it is.
        if (recommendInfo != null) {
    //先设置图片的Tag，然后在图片加载好之后判断Tag是否一致，一致才显示。防止图片加载导致的乱序现象
            mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
            // The default and error images are the same drawable.
            ImageListener listener = getImageListener(mHodler.iv_image_team, R.drawable.def_bg_headinmage,
                        R.drawable.def_bg_headinmage, recommendInfo.getImageUrl());
            volleyImageLoader.get(recommendInfo.getImageUrl(), listener);
            mHodler.tv_title_team.setText(recommendInfo.getName());      //设置名称
            // The counts are converted with String.valueOf because passing an int to setText would
            // be read as a string resource id.
            mHodler.tv_user_total.setText(String.valueOf(recommendInfo.getUser_total()));
            mHodler.tv_thread_total.setText(String.valueOf(recommendInfo.getThread_total()));
        }
        return mHodler.convertView;
    }

    /**
     * Static nested holder; xUtils injection fills its fields from the annotations, and the
     * constructor stores the holder as the row's tag.
     */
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

        public ViewHodler(View convertView) {
            this.convertView = convertView;
            ViewUtils.inject(this, convertView);
            convertView.setTag(this);
        }
    }


    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId, final String url) {
        // An error sets the error image if its id is nonzero. A bitmap is drawn only if the view's
        // trimmed tag equals url; e.g. when the row's tag already holds a newer group's URL, the
        // late result is dropped. A response with no bitmap shows the default image.
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {         //设置图片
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
}
