/*
 * Binds ClientVideosInfo records into list rows showing the author, title, share, read and like
 * counts, publish date, mobile text and avatar. Each record's images are shown in a three-column
 * grid through ClientVoicesItemAdapter, whatever the article type. Tapping a row opens
 * ClientVoicesImgDetailActivity with the article id and type. Rows are recycled through a
 * ViewHolder in the view's tag, and the nested RecyclerView gets a new layout manager and adapter
 * on every bind.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.dorlenia.activity.ClientVoicesImgDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ClientVoicesFactoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty until setData; getCount and getView follow the current reference.
     */
    List<ClientVideosInfo> list = new ArrayList();
    /**
     * Reassigned on every bind, so this field holds only the adapter built for the last row shown.
     */
    ClientVoicesItemAdapter clientVoicesItemAdapter;
    ClientVoicesItemTextAdapter clientVoicesItemTextAdapter;

    public ClientVoicesFactoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated and its lookups cached once; reused rows recover the holder from
        // the tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_client_voices_factory_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.civ_client_voice = (CircleImageView) view.findViewById(R.id.civ_client_voice);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.rv_list_content = (RecyclerView) view.findViewById(R.id.rv_list_content);
            viewHolder.ly_all = (LinearLayout) view.findViewById(R.id.ly_all);
            viewHolder.img_tu_wem = (ImageView) view.findViewById(R.id.img_tu_wem);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content );
            viewHolder.tv_share_number= (TextView) view.findViewById(R.id.tv_share_number);
            viewHolder.tv_read_number = (TextView) view.findViewById(R.id.tv_read_number);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_like_number = (TextView) view.findViewById(R.id.tv_like_number);
            viewHolder.tv_mobile_text= (TextView) view.findViewById(R.id.tv_mobile_text);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the row click listener can capture it.
        final ClientVideosInfo clientVoicesData = list.get(position);
        viewHolder.tv_name.setText(clientVoicesData.getNickname());
        viewHolder.tv_content.setText(clientVoicesData.getArticle_title());
        // Counts go through String.valueOf so they show as text; an int passed straight to setText
        // would be read as a resource id.
        viewHolder.tv_share_number.setText(String.valueOf(clientVoicesData.getArticle_share_number()));
        viewHolder.tv_read_number.setText(String.valueOf(clientVoicesData.getArticle_read_number()));
        viewHolder.tv_like_number.setText(String.valueOf(clientVoicesData.getArticle_like_number()));
        viewHolder.tv_time.setText("发布时间："+ Utils.getDate(clientVoicesData.getCreate_time(), "yyyy-MM-dd"));
        // Shows the record's getMobile value as it is.
        viewHolder.tv_mobile_text.setText(clientVoicesData.getMobile());
        PicassoUtils.loadImageViewHolder(mContext, clientVoicesData.getProfile_image_url(), R.drawable.bg_none, viewHolder.civ_client_voice );
        // A three-span grid, so for example seven images fill rows of three, three and one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        viewHolder.rv_list_content.setLayoutManager(gridLayoutManager);
        // This local list hides the field of the same name and receives a copy of the image URLs.
        List<String> list=new ArrayList<>();
        // A null or empty image list leaves the copy empty, so the grid shows no cells instead of
        // a recycled row's old images.
        if (clientVoicesData.getImg_list()!=null&&clientVoicesData.getImg_list().size()>0){
            for (int k=0;k<clientVoicesData.getImg_list().size();k++){
                list.add(clientVoicesData.getImg_list().get(k));
            }
        }
        // A fresh nested adapter on each bind replaces the recycled row's previous one.
        clientVoicesItemAdapter = new ClientVoicesItemAdapter(mContext);
        clientVoicesItemAdapter.setData(list);
        viewHolder.rv_list_content.setAdapter(clientVoicesItemAdapter);
        viewHolder.ly_all.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ClientVoicesImgDetailActivity.class);
                // The article id is sent as a String through concatenation with "", and the type
                // is sent as its own value.
                intent.putExtra("article_id",""+clientVoicesData.getArticle_id());
                intent.putExtra("type",clientVoicesData.getArticle_type());
                mContext.startActivity(intent);
            }});

        return view;
    }

    /**
     * Stores the reference only; the caller must notify the adapter for the list to redraw.
     */
    public void setData(List<ClientVideosInfo> list) {
        this.list = list;
    }



    /**
     * Caches the row's view lookups so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        CircleImageView civ_client_voice;
        TextView tv_content;
        RecyclerView rv_list_content;
        ImageView img_tu_wem;
        TextView tv_name;
        TextView tv_share_number;
        TextView tv_read_number;
        TextView tv_time;
        TextView tv_like_number;
        LinearLayout ly_all;
        TextView tv_mobile_text;
    }
}
