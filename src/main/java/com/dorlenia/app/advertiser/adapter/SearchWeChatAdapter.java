/*
 * Shows WeChat program search results as a list of cards followed by one footer row, which reports
 * either that more results are loading or that the results have ended. getItemCount adds one slot
 * for the footer and getItemViewType marks that last slot. onCreateViewHolder inflates the card
 * layout or the footer layout for the type, and onBindViewHolder fills a card from the entry at
 * the same position or sets the footer from mNoMore. setData redraws the list at once, but
 * setNoMore only stores the flag. Each card shows a label chosen from the program's kind value,
 * and tapping a card opens the WeChat program detail screen.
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
import com.dorlenia.app.advertiser.bean.SearchWechatData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.List;

/**
 * Description: 微信节目适配器(广告主端)
 */

public class SearchWeChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SearchWechatData> data;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Read only when the footer is bound: false shows the spinner and the loading text, and true
     * hides the spinner and shows the end marker.
     */
    private boolean mNoMore = false;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public SearchWeChatAdapter(Context context) {

        this.context = context;
    }

    public SearchWeChatAdapter(Context context, List<SearchWechatData> data) {

        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list and then calls notifyDataSetChanged, so the rows redraw straight away. A
     * null list leaves zero rows, with no footer either.
     */
    public void setData(List<SearchWechatData> data) {

        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_program, viewGroup, false);
            holder = new ItemViewHolder(view);
        } else {
            // Every type other than TYPE_ITEM gets the footer layout, and getItemViewType only
            // ever returns the two constants.
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, viewGroup, false);
            holder = new FootViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {

            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            float mDensity = ScreenUtils.getScreenDensity(context);

            LogUtils.d("获得屏幕的像素密度是" + mDensity);

            // The cast happens before the halving, and density only shrinks the 120 that is
            // subtracted. On a 720-pixel screen at density 2.0 the width is (720 - 60) / 2 = 330
            // and the height is 330 * 2 / 3 = 220.
            int mImageWidth = (int) (mScreenWidth - 120.0F / mDensity) / 2;
            int mImageHeight = mImageWidth * 2 / 3;

            // Item positions run from 0 to size - 1 because the footer takes position size, so
            // this get stays inside the list.
            final SearchWechatData listData = data.get(position);

            try {
                Picasso.with(context)
                        .load(listData.getImageurl())
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth, mImageHeight)
                        .centerCrop()
                        .into(((ItemViewHolder) holder).mIvVideo);
            } catch (Exception e) {
                //若拿不到封面图，不让Picasso报错
                Picasso.with(context).cancelRequest(((ItemViewHolder) holder).mIvVideo);
                ((ItemViewHolder) holder).mIvVideo.setImageResource(R.drawable.bg_none);
            }

            // The image view's height is forced to the computed height so the cell matches the
            // bitmap that Picasso resizes and center-crops to those dimensions.
            ViewGroup.LayoutParams mParams = ((ItemViewHolder) holder).mIvVideo.getLayoutParams();
            mParams.height = mImageHeight;
            ((ItemViewHolder) holder).mIvVideo.setLayoutParams(mParams);

            ((ItemViewHolder) holder).tv_title.setText(listData.getProgname() == null ? "" : listData.getProgname());

            ((ItemViewHolder) holder).tv_price.setText(listData.getBuypower() + "元/期");

            ConstantTable constantTable = new ConstantTable();
            // Only 35 and 37 set a label here. For any other value the label is cleared.
            if (listData.getProgleixing() == 35) {
                ((ItemViewHolder) holder).tv_item_type.setText("微信");
            }else if(listData.getProgleixing() == 37){
                ((ItemViewHolder) holder).tv_item_type.setText("官广");
            } else {
                ((ItemViewHolder) holder).tv_item_type.setText("");
            }

            ((ItemViewHolder) holder).tv_play_num.setText("最新播放量：" + listData.getLatestshow() + "单");
            ((ItemViewHolder) holder).tv_type.setText(listData.getProgintro() == null ? "" : listData.getProgintro());

            ((ItemViewHolder) holder).cv_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the WeChat program detail screen from the adapter's context for the
                    // entry that was bound to this card.
                    Intent intent = new Intent(context, ProgramWeixinDetailActivity.class);
                    // The wechat program id is sent under the key "videoId", and the receiving screen
                    // must read the same key.
                    intent.putExtra("videoId", listData.getWechatprogid());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof FootViewHolder) {

            // The footer is rebound whenever it scrolls into view or the adapter is notified, and
            // it shows the flag's value at that moment.
            if (mNoMore) {
                //显示没有更多
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            } else {
                //显示加载中
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }


    @Override
    public int getItemCount() {

        // A null list gives no rows at all, while an empty list gives one row, the footer alone.
        // For five entries the count is 6.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // With five entries the count is 6, so position 5 is the footer and positions 0 to 4 are
        // cards.
        if ((position + 1) == getItemCount()) {
            //最后一个显示footview状态（加载中 or 没有更多）
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cv_program)
        CardView cv_program;
        @Bind(R.id.iv_img)
        ImageView mIvVideo;  //封面图
        @Bind(R.id.tv_title)
        TextView tv_title;  //标题
        @Bind(R.id.tv_price)
        TextView tv_price;//节目价格
        @Bind(R.id.tv_type)
        TextView tv_type;//节目平台
        @Bind(R.id.tv_play_num)
        TextView tv_play_num;//最新播放量
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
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

    /**
     * 上拉时显示没有更多
     */
    public void setNoMore(boolean b) {

        // Unlike setData, this does not notify the adapter, so the footer changes only when it is
        // next bound.
        mNoMore = b;
    }
}
