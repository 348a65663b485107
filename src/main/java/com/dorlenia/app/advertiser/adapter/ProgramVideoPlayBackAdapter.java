/*
 * Lists playback videos with a thumbnail, a title and a play area. Tapping play hands the video
 * URL and title to the registered playVideoListener rather than playing anything here. setData
 * swaps the list and redraws; getItem returns null and getItemId returns 0, since rows are
 * addressed only by position.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ProgramVideoPlayBackData;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgramVideoPlayBackAdapter extends BaseAdapter {

    private Context context;
    private List<ProgramVideoPlayBackData> list = new ArrayList<>();

    public ProgramVideoPlayBackAdapter(Context context) {
        this.context = context;
    }

    public ProgramVideoPlayBackAdapter(Context context, List<ProgramVideoPlayBackData> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Callback the host implements to open a player with the tapped video's URL and title.
     */
    public interface playVideoListener{

        void playVideo(String videoUrl, String videoTitle);
    }

    private playVideoListener videoListener;

    /**
     * Must be registered before any play area is tapped, since the click handler calls it without
     * a check.
     */
    public void setVideoListener(playVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<ProgramVideoPlayBackData> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the item root are not applied
            // by the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_program_video_playback, null);
            viewHolder = new ViewHolder();
            viewHolder.rriv_image = (RoundRectImageView) convertView.findViewById(R.id.rriv_image);
            viewHolder.tv_program_name = (TextView) convertView.findViewById(R.id.tv_program_name);
            viewHolder.ll_play = (LinearLayout) convertView.findViewById(R.id.ll_play);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ProgramVideoPlayBackData s = list.get(position);
        // Loads the thumbnail URL, passing bg_none as the default image.
        PicassoUtils.loadImageViewHolder(context, s.getImageurl(), R.drawable.bg_none, viewHolder.rriv_image);
        viewHolder.tv_program_name.setText(s.getVideotitle());
        // Set on every bind and capturing this row's data, so it replaces the listener left over
        // from the recycled view's previous row.
        viewHolder.ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf turns a null URL into the text "null" instead of throwing.
                videoListener.playVideo(String.valueOf(s.getVideourl()),s.getVideotitle());
            }
        });

        return convertView;
    }



    class ViewHolder {
        RoundRectImageView rriv_image;
        TextView tv_program_name;
        LinearLayout ll_play;
    }
}
