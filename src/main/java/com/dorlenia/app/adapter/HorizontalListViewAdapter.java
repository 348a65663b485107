/*
 * Fills a horizontal list of recommended items, each row showing a name and an image. The image is
 * loaded by Universal Image Loader's shared singleton. A holder kept as the view's tag lets
 * recycled rows skip the widget lookups.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.RecommendImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表横向ListView的数据适配器
 *
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private ImageLoader loader;
    private LayoutInflater mInflater;
    private Context mContext;
    private RecommendImageInfo recommendInfo;
    private List<RecommendImageInfo> recommendInfos = new ArrayList<RecommendImageInfo>();
    Bitmap iconBitmap;

    public HorizontalListViewAdapter() {

    }

    /**
     * The list is not copied, and it must not be null because the log call below calls toString on
     * it.
     */
    public HorizontalListViewAdapter(Context context,
                                     List<RecommendImageInfo> recommendInfos) {
        mContext = context;
        this.recommendInfos = recommendInfos;
        Log.d("testHor", recommendInfos.toString() + "");
        loader = ImageLoader.getInstance();
        // Init is called on the shared singleton each time an adapter is built; the library keeps
        // its first configuration and ignores later init calls.
        loader.init(ImageLoaderConfiguration.createDefault(mContext));
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        Log.d("testHor", recommendInfos.size() + "");
        // A null list reports zero rows.
        return recommendInfos == null ? 0 : recommendInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry; callers needing the data must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.recommendteam_item, null);
            // The holder constructor already tags the view with itself; the setTag below stores
            // the same holder again.
            holder = new ViewHolder(convertView);
            holder.mImage = (ImageView) convertView
                    .findViewById(R.id.iv_recommend_item);
            holder.mTitle = (TextView) convertView
                    .findViewById(R.id.tv_title_recommend);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        {
            // Scratch field overwritten on every call; it holds the entry of the last row bound.
            recommendInfo = recommendInfos.get(position);
            holder.mTitle.setText(recommendInfo.getName());
            // The loader remembers which URL each ImageView last asked for, so a recycled row
            // shows the new item's image rather than the old one.
            loader.displayImage(recommendInfo.getImageUrl(), holder.mImage);

            return holder.convertView;
        }

    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class ViewHolder {
        private ImageView mImage;
        private TextView mTitle;
        View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
            convertView.setTag(this);
        }

    }

}
