/*
 * Binds data-center entries to a list view, one row per entry. getView reuses recycled rows
 * through a ViewHolder kept in each view's tag, then fills the name and rewires the button for the
 * entry now shown. setData swaps the whole list and refreshes the rows, and the button forwards to
 * the listener given to setDownloadListener.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.DataCenter;
import com.dorlenia.app.advertiser.listener.DataCenterDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for data-center rows. Each row shows a port name and a download button that reports
 * the row's report number (DataCenter.getPosition) to the listener.
 */
public class FLDataCenterAdapter extends BaseAdapter {

    private Context context;
    private List<DataCenter> list = new ArrayList<>();
    private DataCenterDownloadListener downloadListener;

    public FLDataCenterAdapter(Context context){
        this.context = context;
    }

    public FLDataCenterAdapter(Context context, List<DataCenter> list) {
        this.context = context;
        // Stores the caller's list itself rather than a copy, so changes the caller makes to it
        // appear on the next refresh.
        this.list = list;
    }

    public void setDownloadListener(DataCenterDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Replaces the backing list and calls notifyDataSetChanged so getCount and getView read the
     * new entries; the list must not be null, since getCount calls size on it.
     */
    public void setData(List<DataCenter> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up by item or id; getView reads the list directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views cached in a new ViewHolder; otherwise the holder comes back from the tag and
        // findViewById is skipped.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fl_data_centet_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_data_name = (TextView) convertView.findViewById(R.id.data_center_name);
            viewHolder.tv_download = (Button) convertView.findViewById(R.id.btn_data_center_download);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DataCenter dataCenter = list.get(position);
        viewHolder.tv_data_name.setText(dataCenter.getPortName());
        // Set on every bind so a recycled button reports the current row's report, not the one
        // it was created for.
        viewHolder.tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setDownloadListener must have been called before the first tap, since the
                // listener is used without a check.
                downloadListener.DownloadClick(dataCenter.getPosition());
            }
        });
        return convertView;
    }

    class ViewHolder{
        TextView tv_data_name;
        Button tv_download;
    }
}
