/*
 * Shows search results as a RecyclerView list of image cards, with a single footer row at the end
 * that shows a spinner or an end marker. getItemCount adds the footer slot, and getItemViewType
 * makes the last position the footer. onCreateViewHolder inflates the row or footer layout for
 * that type, and onBindViewHolder either fills a card from the list entry at the same position or
 * sets up the footer from mNoMore. setData swaps the list and redraws it, while setNoMore only
 * changes the flag.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ProgramWeixinDetailActivity;
import com.dorlenia.app.advertiser.bean.SearchGuanguangData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGuanguangAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 区分两种item类型
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Decides the footer's look at bind time: false shows the progress bar with the loading text,
     * and true hides it and shows an end marker.
     */
    private boolean mNoMore = false;

    private Context context;
    /**
     * Starts as an empty list, so a new adapter shows only the footer; passing null through the
     * constructor or setData removes the footer too.
     */
    private List<SearchGuanguangData> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public SearchGuanguangAdapter(Context context) {
        this.context = context;
    }

    public SearchGuanguangAdapter(Context context, List<SearchGuanguangData> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<SearchGuanguangData> data) {
        this.data = data;
        // Unlike SearchCPAdapter.setDatas, this redraws all rows at once, the footer included.
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any type other than TYPE_ITEM, which here means TYPE_FOOTER, gets the footer layout.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_program, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // 根据屏幕密度,宽度,确定布局的宽度,高度
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            final float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            // 高度是宽度的2/3
            int mImageWidth = (int) (mScreenWidth - 60 * 2 / mDensity) / 2;
            int mImageheight = mImageWidth * 2 / 3;
            // Only non-footer positions reach here, and they run from 0 to size - 1, matching the
            // list indexes.
            final SearchGuanguangData listData = data.get(position);

            // The bitmap is resized to the same width and height that the ImageView gets below,
            // and centerCrop trims it to that ratio. If the load throws, the view is reset to the
            // placeholder so the row still binds.
            try {
                Picasso.with(context).load(listData.getImageUrl())
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth, mImageheight).centerCrop()
                        .into(((ItemViewHolder) holder).mIvVideo);
            } catch (Exception e) {
                Picasso.with(context).cancelRequest(((ItemViewHolder) holder).mIvVideo);
                ((ItemViewHolder) holder).mIvVideo.setImageResource(R.drawable.bg_none);
            }

            // 更新layout的video的高度
            ViewGroup.LayoutParams mParams = ((ItemViewHolder) holder).mIvVideo
                    .getLayoutParams();
            // Only the height is set here; the view's width stays as the layout gives it.
            mParams.height = mImageheight;
            ((ItemViewHolder) holder).mIvVideo.setLayoutParams(mParams);

            ((ItemViewHolder) holder).tv_title.setText(listData.getProgName()==null?"":listData.getProgName());
            ((ItemViewHolder) holder).tv_price.setText(listData.getBuyPower()+"元/期");
            new ConstantTable();

            ((ItemViewHolder) holder).tv_item_type.setText("官广");
            ((ItemViewHolder) holder).tv_play_num.setText("最新播放量："+listData.getLatestshow()+"单");
            ((ItemViewHolder) holder).tv_type.setText(listData.getProgIntro()==null?"":listData.getProgIntro());

            ((ItemViewHolder) holder).cv_program
                        .setOnClickListener(new View.OnClickListener() {

                            // Captures listData from this bind, and each bind sets a new listener,
                            // so a recycled card opens the entry it was last bound to.
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ProgramWeixinDetailActivity.class);
                                // The detail screen receives this entry's getGuanguangId value
                                // under the key videoId.
                                intent.putExtra("videoId", listData.getGuanguangId());
                                context.startActivity(intent);

                            }
                        });

        } else if (holder instanceof FootViewHolder) {
            // 到底了
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad
                        .setText("-- END --");
            } else {
                ((FootViewHolder) holder).mProgressBar
                        .setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list of 4 entries gives 5 rows: positions 0 to 3 are cards and position 4 is the
        // footer.
        return data == null ? 0 : data.size() + 1;// 最后的一个item显示Footer的view
    }

    /**
     * 返回的int类型值会被赋值给holder的type变量
     */
    @Override
    public int getItemViewType(int position) {
        // 判断是否是最后一个
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;// getItemCount()从1开始
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_img)
        ImageView mIvVideo;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_play_num)
        TextView tv_play_num;
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;
        @Bind(R.id.cv_program)
        CardView cv_program;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Uses the same footer layout as SearchCPAdapter, but its binder also requires R.id.ll_layout
     * in that layout.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_layout)
        LinearLayout ll_layout;
        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 设置是否到底了
     */
    public void setNoMore(boolean noMore) {
        // The footer changes only on its next bind. To refresh a visible footer, the caller must
        // notify the adapter, for example with notifyItemChanged on the last position.
        this.mNoMore = noMore;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
