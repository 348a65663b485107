/*
 * Binds ClientVideosInfo records into feed rows showing the author, title, share, read and like
 * counts, publish date and avatar, and opens ClientVoicesImgDetailActivity for the article when a
 * row is tapped. Type 1 records show their image list in a three-column grid through
 * ClientVoicesItemAdapter. Other types turn their vote entries into ClientVoicesData items and
 * show them in a vertical list through ClientVoicesItemTextAdapter. Every bind builds a fresh
 * nested adapter and layout manager for the recycled RecyclerView, and the two adapter fields keep
 * only the last one built.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;

import java.util.ArrayList;
import java.util.List;

public class ClientVoicesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Empty until setData supplies a list; getCount and getView read whichever reference is
     * current.
     */
    List<ClientVideosInfo> list = new ArrayList();
    /**
     * Reassigned on each bind of a matching row, so these fields hold only the most recently built
     * nested adapter.
     */
    ClientVoicesItemAdapter clientVoicesItemAdapter;
    ClientVoicesItemTextAdapter clientVoicesItemTextAdapter;

    public ClientVoicesAdapter(Context mContext) {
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
        // A new row is inflated and its lookups cached once; reused rows take the holder from the
        // tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_client_voices_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.civ_client_voice = (CircleImageView) view.findViewById(R.id.civ_client_voice);
            viewHolder.tlv_get_flag = (ImageView) view.findViewById(R.id.tlv_get_flag);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.rv_list_image = (RecyclerView) view.findViewById(R.id.rv_list_image);
            viewHolder.rv_list_content = (RecyclerView) view.findViewById(R.id.rv_list_content);
            viewHolder.ly_all = (LinearLayout) view.findViewById(R.id.ly_all);
            viewHolder.tlv_get_flag1= (ImageView) view.findViewById(R.id.tlv_get_flag1);
            viewHolder.tv_content= (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_share_number = (TextView) view.findViewById(R.id.tv_share_number);
            viewHolder.tv_read_number = (TextView) view.findViewById(R.id.tv_read_number);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_like_number = (TextView) view.findViewById(R.id.tv_like_number);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the row click listener below can capture it.
        final ClientVideosInfo clientVoicesData = list.get(position);
        viewHolder.tv_name.setText(clientVoicesData.getNickname());
        viewHolder.tv_content.setText(clientVoicesData.getArticle_title());
        // Counts go through String.valueOf so they show as text; an int passed straight to setText
        // would be read as a string resource id.
        viewHolder.tv_share_number.setText(String.valueOf(clientVoicesData.getArticle_share_number()));
        viewHolder.tv_read_number.setText(String.valueOf(clientVoicesData.getArticle_read_number()));
        viewHolder.tv_like_number.setText(String.valueOf(clientVoicesData.getArticle_like_number()));
        // The date pattern here has no time part, unlike the publish list.
        viewHolder.tv_time.setText("发布时间："+ Utils.getDate(clientVoicesData.getCreate_time(), "yyyy-MM-dd"));
        if (clientVoicesData.getArticle_type()==1){
            //赚图标
            viewHolder.tlv_get_flag.setVisibility(View.VISIBLE);
            //赚图标
            viewHolder.tlv_get_flag1.setVisibility(View.GONE);
            viewHolder.rv_list_image.setVisibility(View.VISIBLE);
            viewHolder.rv_list_content.setVisibility(View.GONE);

            // A three-span grid, so for example five images fill one row of three and one of two;
            // a new manager is set on each bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
            viewHolder.rv_list_image.setLayoutManager(gridLayoutManager);
            clientVoicesItemAdapter = new ClientVoicesItemAdapter(mContext);
            clientVoicesItemAdapter.setData(clientVoicesData.getImg_list());
            // setAdapter replaces whatever nested adapter a recycled row held before.
            viewHolder.rv_list_image.setAdapter(clientVoicesItemAdapter);
        }else {
            viewHolder.rv_list_image.setVisibility(View.GONE);
            viewHolder.rv_list_content.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            viewHolder.rv_list_content.setLayoutManager(layoutManager);

            //赚图标
            viewHolder.tlv_get_flag.setVisibility(View.GONE);
            //赚图标
            viewHolder.tlv_get_flag1.setVisibility(View.VISIBLE);
            // This local list hides the field of the same name and holds one ClientVoicesData per
            // vote entry, built from its vote content only.
            List<ClientVoicesData>  list=new ArrayList<>();
            // A null or empty vote list hides the content list, so a recycled row's previous
            // entries are not shown.
            if (clientVoicesData.getVote()!=null&&clientVoicesData.getVote().size()>0){
                for (ClientVoiceVoteData voiceVoteData:clientVoicesData.getVote()){
                    list.add(new ClientVoicesData(voiceVoteData.getVote_content()));
                }
                clientVoicesItemTextAdapter = new ClientVoicesItemTextAdapter(mContext);
                clientVoicesItemTextAdapter.setData(list);
                viewHolder.rv_list_content.setAdapter(clientVoicesItemTextAdapter);
                viewHolder.rv_list_content.setVisibility(View.VISIBLE);
            }else {
                viewHolder.rv_list_content.setVisibility(View.GONE);
            }
        }

        // The article id is passed as a String through concatenation with "", while the type is
        // passed as its own value.
        viewHolder.ly_all.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Intent intent=new Intent(mContext, ClientVoicesImgDetailActivity.class);
            intent.putExtra("article_id",""+clientVoicesData.getArticle_id());
            intent.putExtra("type",clientVoicesData.getArticle_type());
            mContext.startActivity(intent);
        }});
        // The avatar is loaded from the record's profile image URL, with def_bg_headinmage as the
        // placeholder.
        PicassoUtils.loadImageViewHolder(mContext, clientVoicesData.getProfile_image_url(), R.drawable.def_bg_headinmage, viewHolder.civ_client_voice );


        return view;
    }

    /**
     * Stores the reference only; the caller must notify the adapter for the list to redraw.
     */
    public void setData(List<ClientVideosInfo> list) {
        this.list = list;
    }
    public class ViewHolder {
        CircleImageView civ_client_voice;
        ImageView tlv_get_flag;
        TextView tv_name;
        RecyclerView rv_list_image;
        RecyclerView rv_list_content;
        LinearLayout ly_all;
        ImageView tlv_get_flag1;
        TextView tv_content;
        TextView tv_share_number;
        TextView tv_read_number;
        TextView tv_time;
        TextView tv_like_number;
    }
}
