/*
 * Shows program entries in a RecyclerView and places one extra footer row after the last entry.
 * The footer shows either a loading indicator or an end marker, depending on the flag set by
 * setNoMore. Each entry row loads a cover image scaled to half the screen width and fills in the
 * title, price, type text, play count and channel. Tapping the image opens a detail screen chosen
 * by the program's type code. Row views are found through ButterKnife bindings declared on the two
 * holder classes.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.dorlenia.app.advertiser.activity.ProgramVideoDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeixinDetailActivity;
import com.dorlenia.app.advertiser.bean.ProgramListData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.util.List;

/**
 * 节目适配器
 */
public class ItemProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these values and onCreateViewHolder reads them. Any value other than
     * TYPE_ITEM produces a footer row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context context;
    private List<ProgramListData> data;
    //是否全部加载完毕的状态
    private boolean mNoMore = false;

    /**
     * The list is kept by reference, and a non-empty list is needed for any row to appear, footer
     * included.
     */
    public ItemProgramAdapter(Context context, List<ProgramListData> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Only the reference is replaced here, with no change notification. The caller has to trigger
     * a refresh before the RecyclerView shows the new list.
     */
    public void setData(List<ProgramListData> data) {
        this.data = data;
    }

    /**
     * Stored only. No code in this adapter calls the listener.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A footer row uses footer_homefragment, and every other row uses item_program.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_program, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Width and height are computed again on every bind. Worked example: screen width 1080
            // and density 3 give 1080 - 120/3 = 1040, then 1040 / 2 = 520 for the width, and 520 *
            // 2 / 3 = 346 for the height.
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            int mImageWidth = (int) (mScreenWidth - 120.0f / mDensity) / 2;
            int mImageHeight = mImageWidth * 2 / 3;//图片的高度
            // position is below data.size() here because the last position always goes to the
            // footer.
            final ProgramListData listData = data.get(position);
            // Any exception while building or starting the load shows the placeholder instead, so
            // the text fields below still get bound.
            try {
                Picasso
                        .with(context)
                        .load(listData.getImageUrl())
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth, mImageHeight)
                        .centerCrop()
                        .into(((ItemViewHolder) holder).mIvVideo);
            } catch (Exception e) {
                Picasso.with(context).cancelRequest(((ItemViewHolder) holder).mIvVideo);
                ((ItemViewHolder) holder).mIvVideo.setImageResource(R.drawable.bg_none);
            }
            // The image view is set to the same height the image was resized to, so every row
            // keeps the 3:2 box even before the image arrives.
            ViewGroup.LayoutParams layoutParams = ((ItemViewHolder) holder).mIvVideo.getLayoutParams();
            layoutParams.height = mImageHeight;//view的高度
            ((ItemViewHolder) holder).mIvVideo.setLayoutParams(layoutParams);
            ((ItemViewHolder) holder).tv_title.setText(listData.getProgName() == null ? "" : listData.getProgName());
            ((ItemViewHolder) holder).tv_price.setText(listData.getMinPay() + "元/期");
            // The type label is the text that ConstantTable returns for this program's type code.
            ConstantTable constantTable = new ConstantTable();
            ((ItemViewHolder) holder).tv_item_type.setText(constantTable.getConstant(listData.getProgLeiXing()));
            ((ItemViewHolder) holder).tv_play_num.setText("最新播放量：" + listData.getLatestshow() + "单");
            ((ItemViewHolder) holder).tv_type.setText(listData.getCpChannel() == null ? "" : listData.getCpChannel());
            //点击事件监听
            ((ItemViewHolder) holder).mIvVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type code of 0 makes the tap do nothing. Codes 34 to 37 pick a detail
                    // activity. Any other nonzero code shows a toast and returns before an
                    // activity is started.
                    if (listData.getProgLeiXing() != 0) {
                        Intent intent = new Intent();
                        if (listData.getProgLeiXing() == 34) {// 视频
                            intent.setClass(context, ProgramVideoDetailActivity.class);
                        } else if (listData.getProgLeiXing() == 35 || listData.getProgLeiXing() == 37) {// 微信或者官方
                            intent.setClass(context, ProgramWeixinDetailActivity.class);
                        } else if (listData.getProgLeiXing() == 36) {// 微博
                            intent.setClass(context, ProgramWeiboDetailActivity.class);
                        } else {
                            ToastUtil.showMessage(context, "当前节目类别不识别");
                            return;
                        }
                        // The detail screen gets this program's video id under the key "videoId",
                        // whichever activity was chosen.
                        intent.putExtra("videoId", listData.getVideoId());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            // The footer reads mNoMore only when it is bound. A call to setNoMore shows on screen
            // only after the footer row is bound again.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }

    /**
     * Example: with 5 entries the count is 6, and position 5 is the footer.
     */
    @Override
    public int getItemCount() {
        // 集合为空时返回0，否则在集合个数之外多一项底部footer
        return (data.size() == 0) ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. With an empty list the count is 0, so this is
        // never asked.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    //设置是否全部加载完毕，FootViewHolder绑定时据此显示状态
    public void setNoMore(boolean noMore) {
        // No notify is issued here. The caller must refresh the footer row for the new state to
        // appear.
        mNoMore = noMore;
    }


    /**
     * Views are filled by ButterKnife.bind in the constructor, so every field is set before
     * onBindViewHolder uses the holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView mIvVideo;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;
        @Bind(R.id.tv_play_num)
        TextView tv_play_num;
        @Bind(R.id.tv_type)
        TextView tv_type;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the footer's progress bar and status text. onBindViewHolder switches these between the
     * loading state and the end state.
     */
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
     * Declares a click and a long-click callback, each taking the row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
