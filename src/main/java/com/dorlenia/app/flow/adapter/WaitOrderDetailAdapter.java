/*
 * Binds a list of BookStageData to RecyclerView rows, each showing a date range and a line that
 * gives the stage number, whether the ad plays at the start or end of the video, and its length in
 * seconds. setData only swaps the list reference, so a caller that replaces data after the list is
 * shown must notify the adapter itself.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.flow.bean.BookStageData;

import java.util.ArrayList;
import java.util.List;

public class WaitOrderDetailAdapter extends RecyclerView.Adapter<WaitOrderDetailAdapter.ViewHolder>{
    private List<BookStageData> listBeen = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private List<String > stringList = new ArrayList<>();
    private Context context;

    public WaitOrderDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookStageData> listBeen){
        // Keeps the caller's list itself rather than a copy; a null list would make getItemCount
        // throw.
        this.listBeen = listBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_audit_order_item, parent,
                false);

        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        BookStageData s = listBeen.get(position);
        // Dates are joined with ~ exactly as stored, so a null date shows as the text null.
        holder.tv_name.setText(s.getStarDate()+"~"+s.getEndDate());
        String stagenum = s.getStagenum();
        String secondstage = s.getSecondstage();
        String str1;
        // Only 1 selects the opening-ad label; any other value, 0 included, gets the closing-ad
        // label. For example stagenum 2, secondstage 15 and isStOrEnd 1 give 视频2：片头广告：15秒.
        if (s.getIsStOrEnd()==1){
            str1 = "视频"+stagenum+"："+"片头广告："+secondstage+"秒";
        }else{
            str1 = "视频"+stagenum+"："+"片尾广告："+secondstage+"秒";
        }
        holder.text_vedio_second.setText(str1);



    }

    @Override
    public int getItemCount()
    {
        return listBeen.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ListView lv_video_list;
        TextView tv_name,text_vedio_second;


        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.audit_order_item_date);
            text_vedio_second = (TextView) itemView.findViewById(R.id.text_vedio_second);

        }

    }

}
