/*
 * Feeds a RecyclerView with video rows followed by one footer row that shows either a loading
 * spinner or an end marker. getItemCount and getItemViewType together put the footer at the last
 * position, and onCreateViewHolder and onBindViewHolder branch on that type. Each video row loads
 * a cover with Picasso at a size derived from screen width, formats the duration as minutes and
 * seconds, and opens VideoLeShiActivity with the video id when tapped. Callers switch the footer
 * state with setNoMore.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.List;

public class ItemVideoAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Stored as given, not copied, so the caller's later changes show up once the adapter is
     * notified.
     */
    private List<FragmentVideoInfo.VideoInfo> data;
    private Context context;
    /**
     * Read only when the footer row is bound.
     */
    private  boolean mNoMore =false;

    public ItemVideoAdapter(Context context, List list){
        this.context = context;
        this.data = list;

    }


    public interface  OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static final int TYPE_ITEM = 0;
    /**
     * Footer type; any viewType other than TYPE_ITEM inflates the footer layout.
     */
    private static final int TYPE_FOOTER=TYPE_ITEM+1;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_itemvideofragment,
                    parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment,parent,false);
            holder=new FootViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder){
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            // The cast happens before halving; e.g. width 1080 and density 3.0 give 120/3 = 40,
            // then 1080 - 40 = 1040, then 1040 / 2 = 520 px, and the height is 520*2/3 = 346.
            int mImageWidth = (int)(mScreenWidth - 120/mDensity ) / 2;
            int mImageHeight = mImageWidth*2/3;

            final FragmentVideoInfo.VideoInfo mVideoInfo = data.get(position);
            //加载封面
            String mCoverPath = "11";
            try {
                mCoverPath = ImageUtils.getImageUrl(Integer.parseInt(mVideoInfo.cover), "", 300, 200, "20");
            }catch (NumberFormatException exception){
            }
            // Exceptions from the Picasso call are swallowed so the title, duration and click
            // handler are still set.
            try {
                Picasso.with(context).load(mCoverPath)
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth,mImageHeight)
                        .centerCrop()
                        .into(((ItemViewHolder) holder).mIvVideo);
            }catch (Exception e){
            }
            // The image view's height is forced to the computed height so the row matches the
            // resized bitmap.
            ViewGroup.LayoutParams mParams=((ItemViewHolder)holder).mIvVideo.getLayoutParams();
            mParams.height=mImageHeight;
            ((ItemViewHolder)holder).mIvVideo.setLayoutParams(mParams);
            //加载标题
            ((ItemViewHolder)holder).mTvTitle.setText(mVideoInfo.title);
            //加载时长
            StringBuilder mLiveTime = new StringBuilder();
            try{
                // E.g. 125 seconds gives 2 and 5, shown as "02:05"; minutes are not folded into
                // hours, so 3725 becomes "62:05". A non-numeric value falls into the catch and is
                // shown as received.
                int mSeconds = Integer.parseInt(mVideoInfo.live_time);
                int mMin = mSeconds /60;
                int mSec = mSeconds%60;
                if (mMin< 10){
                    mLiveTime.append("0"+mMin + ":");
                }else{
                    mLiveTime.append(mMin +":");
                }
                if(mSec<10){
                    mLiveTime.append("0"+mSec);
                }else{
                    mLiveTime.append(Integer.toString(mSec));
                }
                ((ItemViewHolder)holder).mTvTime.setText(mLiveTime.toString());
            }catch (Exception e){
                ((ItemViewHolder)holder).mTvTime.setText(mVideoInfo.live_time);
            }

            //点击事件
            ((ItemViewHolder)holder).mIvVideo.setOnClickListener(new View.OnClickListener() {
                // The listener captures this row's VideoInfo, and binding the holder to another
                // position replaces it with that item's listener.
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", mVideoInfo.id);
                    context.startActivity(intent);
                }
            });

        }else if(holder instanceof  FootViewHolder){
            // The spinner and text follow mNoMore as it is when the footer is bound.
            if (mNoMore){
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            }else{
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so no footer appears; otherwise one extra slot is
        // added, e.g. 10 videos give 11 rows.
        return data.size() == 0 ? 0 : data.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with an empty list getItemCount is 0, so no
        // position reaches this check.
        if(position+1 == getItemCount()){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Only sets the flag; the footer changes the next time it is bound, so the adapter has to be
     * notified for the change to show at once.
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_recyclerview_itemvideofragment_video_iv)
        ImageView mIvVideo;
        @Bind(R.id.item_recyclerview_itemvideofragment_video_tv)
        TextView mTvTime;
        @Bind(R.id.item_recyclerview_itemvideofragment_video_tv_title)
        TextView mTvTitle;
        @Bind(R.id.item_recyclerview_itemvideofragment_video_ivplay)
        ImageView mIvPlay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder.
            ButterKnife.bind(this,itemView);
        }
    }

    static class FootViewHolder extends  RecyclerView.ViewHolder{
        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            // Fills mProgressBar and mTvLoad through the footer's ViewBinder.
            ButterKnife.bind(this,itemView);
        }
    }

}
