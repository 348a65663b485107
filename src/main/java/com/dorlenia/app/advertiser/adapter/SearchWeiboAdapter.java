/*
 * Feeds a RecyclerView with weibo search results followed by one footer row. getItemCount adds one
 * slot past the data and getItemViewType marks that last slot as the footer, so onCreateViewHolder
 * inflates either a program card or the footer layout and onBindViewHolder fills whichever holder
 * it gets. Item rows load a sized image with Picasso, show the result's text fields and open
 * ProgramWeiboDetailActivity on click, while the footer shows a spinner or an end marker depending
 * on mNoMore.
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
import com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity;
import com.dorlenia.app.advertiser.bean.SearchWeiboData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.List;

public class SearchWeiboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    private List<SearchWeiboData> data;
    /**
     * Swaps in the new list and redraws every row; passing null leaves the adapter with no rows at
     * all, not even the footer.
     */
    public void setData(List<SearchWeiboData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public SearchWeiboAdapter(Context context) {
        this.context = context;
    }

    public SearchWeiboAdapter(Context context, List<SearchWeiboData> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_program, parent, false);
            holder = new SearchWeiboAdapter.ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent, false);
            holder = new SearchWeiboAdapter.FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchWeiboAdapter.ItemViewHolder) {
            int screenWidth = ScreenUtils.getScreenWidth(context);
            float density = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + density);
            // Width is the screen width less 120 divided by density, truncated, then halved; for a
            // 1080 px screen at density 3 that is 1080 - 40 = 1040, then 520, and the height at a
            // 3:2 ratio is 520 * 2 / 3 = 346.
            int imageWidth = (int) (screenWidth - 120.0f / density) / 2;
            int imageHeight = imageWidth * 2 / 3;

            final SearchWeiboData listData = data.get(position);
            // If starting the Picasso load throws, the catch cancels any request still tied to
            // this view and sets the placeholder directly, so a recycled view does not keep an
            // older image.
            try {
                Picasso.with(context)
                        .load(listData.getImageurl())
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(imageWidth, imageHeight)
                        .centerCrop()
                        .into(((ItemViewHolder) holder).mIvVideo);
            } catch (Exception e) {
                Picasso.with(context).cancelRequest(((ItemViewHolder) holder).mIvVideo);
                ((ItemViewHolder) holder).mIvVideo.setImageResource(R.drawable.bg_none);
            }
            // The view's own height is set to the same computed height so its laid-out size
            // matches the resized bitmap.
            ViewGroup.LayoutParams params = ((ItemViewHolder) holder).mIvVideo.getLayoutParams();
            params.height = imageHeight;
            ((ItemViewHolder) holder).mIvVideo.setLayoutParams(params);
            ((ItemViewHolder) holder).tv_title.setText(listData.getProgname()==null?"":listData.getProgname());
            ((ItemViewHolder) holder).tv_price.setText(listData.getBuypower() + "元/期");
            ConstantTable constantTable = new ConstantTable();
            ((ItemViewHolder) holder).tv_item_type.setText("微博");
            ((ItemViewHolder) holder).tv_play_num.setText("最新播放量：" + listData.getLatestshow()+"单");
            ((ItemViewHolder) holder).tv_type.setText(listData.getProgintro()== null ? "" : listData.getProgintro());
            ((ItemViewHolder) holder).cv_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProgramWeiboDetailActivity.class);
                    // The weibo program id goes out under the "videoId" extra key, and the receiving
                    // screen has to read that same key.
                    intent.putExtra("videoId", listData.getTwitterid());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof SearchWeiboAdapter.FootViewHolder) {
            // mNoMore is read only here and setNoMore does not notify, so the footer text changes
            // only when this row is bound again.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer when data is non-null; an empty list still gives 1, a
        // footer only.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer; with 5 results the count is 6 and position 5
        // returns TYPE_FOOTER.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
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

    private boolean mNoMore = false;

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;

        @Bind(R.id.ll_layout)
        LinearLayout ll_layout;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
