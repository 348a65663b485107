/*
 * Fills a RecyclerView with up to eight video rows, each offering a title slot and a trailer slot
 * picked through two RadioGroups. A row's sold state comes from its bean list: a sold slot swaps
 * its group for a sold label. Picks go out through two listeners, one per group, as 1-based video
 * and option numbers. The handlers call both listeners without null checks, so they must be set
 * before the user picks anything.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.VideoPlaceTimeData;
import com.dorlenia.app.advertiser.listener.VideoTitlesListener;
import com.dorlenia.app.advertiser.listener.VideoTrailerListener;

import java.util.ArrayList;
import java.util.List;

public class VideoPlaceTimeAdapter extends RecyclerView.Adapter<VideoPlaceTimeAdapter.ViewHolder> {

    private Context context;
    private List<VideoPlaceTimeData> timeDatas = new ArrayList<>();
    /**
     * Row labels are taken from this fixed array by position, so the data list may hold at most
     * eight entries; a ninth row would throw ArrayIndexOutOfBoundsException.
     */
    private String[] videoList = {"视频一", "视频二", "视频三", "视频四", "视频五", "视频六", "视频七", "视频八"};

    private VideoTitlesListener titlesListener;
    private VideoTrailerListener trailerListener;

    public VideoPlaceTimeAdapter(Context context) {
        this.context = context;
    }

    public VideoPlaceTimeAdapter(Context context, List<VideoPlaceTimeData> timeDatas) {
        this.context = context;
        // Keeps the caller's list object itself, so outside changes reach the rows only after a
        // notify call.
        this.timeDatas = timeDatas;
    }

    public void setTitlesListener(VideoTitlesListener titlesListener) {
        this.titlesListener = titlesListener;
    }

    public void setTrailerListener(VideoTrailerListener trailerListener) {
        this.trailerListener = trailerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, not the stored one; attachToRoot is false so that
        // RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_place_time, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VideoPlaceTimeData data = timeDatas.get(position);
        holder.tv_video_name.setText(videoList[position]);
        // Both branches first show the two groups and hide the two sold labels, so a recycled
        // holder drops a previous row's sold state before this row's beans are applied.
        if (data.getData() != null && data.getData().size() > 0) {
            // IsStOrEnd 1 marks the title slot sold and 2 marks the trailer slot sold. Any other
            // value changes nothing, so a slot stays sold whatever bean follows.
            holder.rg_titles.setVisibility(View.VISIBLE);
            holder.rg_trailer.setVisibility(View.VISIBLE);
            holder.tv_title_sold.setVisibility(View.GONE);
            holder.tv_trailer_sold.setVisibility(View.GONE);
            for (VideoPlaceTimeData.DataBean dataBean : data.getData()) {
                if (dataBean.getIsStOrEnd() == 1) {
                    holder.tv_title_sold.setVisibility(View.VISIBLE);
                    holder.rg_titles.setVisibility(View.GONE);
                } else if (dataBean.getIsStOrEnd() == 2) {
                    holder.tv_trailer_sold.setVisibility(View.VISIBLE);
                    holder.rg_trailer.setVisibility(View.GONE);
                }
            }
        } else {
            holder.rg_titles.setVisibility(View.VISIBLE);
            holder.rg_trailer.setVisibility(View.VISIBLE);
            holder.tv_title_sold.setVisibility(View.GONE);
            holder.tv_trailer_sold.setVisibility(View.GONE);
        }

        // Reports the 1-based row and the 1-based index of the checked button among the group's
        // children: row 0 with its second button checked gives (1, 2). When the check is cleared,
        // checkedId is -1, findViewById returns null and indexOfChild gives -1, so the option
        // reported is 0.
        holder.rg_titles.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                titlesListener.onTitlesChangeListener(position+1,group.indexOfChild(group.findViewById(checkedId))+1);
            }
        });

        // Uses the same numbering as the title group but reports to the trailer listener.
        holder.rg_trailer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                trailerListener.onTrailerChangeListener(position+1,group.indexOfChild(group.findViewById(checkedId))+1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, though onBindViewHolder still needs a list for any row
        // it binds.
        return timeDatas == null ? 0 : timeDatas.size();
    }

    /**
     * Returns the live list held by the adapter, not a copy.
     */
    public List<VideoPlaceTimeData> getTimeDatas() {
        return timeDatas;
    }

    /**
     * Caches the row views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_video_name, tv_title_sold, tv_trailer_sold;
        LinearLayout ll_layout;
        RadioGroup rg_titles, rg_trailer;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            rg_titles = (RadioGroup) itemView.findViewById(R.id.rg_titles);
            rg_trailer = (RadioGroup) itemView.findViewById(R.id.rg_trailer);
            tv_title_sold = (TextView) itemView.findViewById(R.id.tv_title_sold);
            tv_trailer_sold = (TextView) itemView.findViewById(R.id.tv_trailer_sold);
        }
    }

}
