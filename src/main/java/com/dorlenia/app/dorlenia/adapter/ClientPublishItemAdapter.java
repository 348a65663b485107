/*
 * Binds a list of ClientVideosInfo records to list rows, showing the author, a status label, the
 * title, the creation time and a set of action buttons whose visibility depends on the record's
 * article status. The host passes the records through setData and registers four click callbacks.
 * Each button click hands the row position back to its callback, so the host resolves that
 * position against the same list it passed in. Rows are recycled through a ViewHolder kept in the
 * view's tag, so each bind sets the text and visibility again for the record now shown.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClientPublishItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 until setData is called; setData replaces this reference
     * rather than copying into it.
     */
    List<ClientVideosInfo> list = new ArrayList();
    /**
     * Each listener field is assigned only through its setter and is called from the matching
     * button's click handler in getView with the row position.
     */
    private UpdateClickListener updateListener;
    private DeleteClickListener deleteListener;
    private SubmitClickListener submitListener;
    private CancelClickListener cancelListener;
    /**
     * Indexed directly by getArticle_status(), so the status value picks the label by position,
     * for example status 2 shows the third entry; the branches in getView use the same 0 to 4
     * numbering.
     */
    private String []statusList={"待确认","待审核","已发布","已驳回","已取消"};

    public ClientPublishItemAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }
    public void setUpdateListener(UpdateClickListener updateListener) {
        this.updateListener = updateListener;
    }
    public void setSubmitListener(SubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }
    public void setCancelListener(CancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public int getCount() {
        // Follows whatever list reference setData last stored.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the record, so code that needs the record must index
        // its own copy of the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Inflate and look up views only for a new row; a recycled convertView already carries its
        // holder in its tag.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from the parent
            // while leaving attachment to the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.fragment_client_publish_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.civ_client_voice = (CircleImageView) view.findViewById(R.id.civ_client_voice);
            viewHolder.tlv_get_flag = (ImageView) view.findViewById(R.id.tlv_get_flag);
            viewHolder.just_item_name = (TextView) view.findViewById(R.id.just_item_name);
            viewHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.ly_publish_btn = (LinearLayout) view.findViewById(R.id.ly_publish_btn);
            viewHolder.ly_btn_modify = (LinearLayout) view.findViewById(R.id.ly_btn_modify);
            viewHolder.ly_btn_receive = (LinearLayout) view.findViewById(R.id.ly_btn_receive);
            viewHolder.ly_btn_delete = (LinearLayout) view.findViewById(R.id.ly_btn_delete);
            viewHolder.ly_reject = (LinearLayout) view.findViewById(R.id.ly_reject);
            viewHolder.ly_all = (LinearLayout) view.findViewById(R.id.ly_all);
            viewHolder.tlv_get_flag1= (ImageView) view.findViewById(R.id.tlv_get_flag1);
            viewHolder.btn_layout= (LinearLayout) view.findViewById(R.id.btn_layout);
            viewHolder.tv_content1= (TextView) view.findViewById(R.id.tv_content1);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);


            // The tag is how the else branch gets the cached views back when this row is reused.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ClientVideosInfo clientVoicesData = list.get(position);
        viewHolder.just_item_name.setText("作者："+clientVoicesData.getNickname());
        // The status value is used as the array index, so it picks the label directly.
        viewHolder.tv_status.setText(statusList[clientVoicesData.getArticle_status()]);
        // Article type 1 shows tlv_get_flag and any other type shows tlv_get_flag1, so exactly one
        // of the two flags is visible.
        if (clientVoicesData.getArticle_type()==1){
            //赚图标
            viewHolder.tlv_get_flag.setVisibility(View.VISIBLE);
            //赚图标
            viewHolder.tlv_get_flag1.setVisibility(View.GONE);
        }else {
            //赚图标
            viewHolder.tlv_get_flag.setVisibility(View.GONE);
            //赚图标
            viewHolder.tlv_get_flag1.setVisibility(View.VISIBLE);
        }
        // Status 0 shows the publish, modify and receive buttons and hides delete and the reject
        // area.
        if (clientVoicesData.getArticle_status()==0){
            viewHolder.ly_publish_btn.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_modify.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_receive.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_delete.setVisibility(View.GONE);
            viewHolder.ly_reject.setVisibility(View.GONE);
            viewHolder.btn_layout.setVisibility(View.VISIBLE);
        }else if(clientVoicesData.getArticle_status()==1){
            viewHolder.ly_publish_btn.setVisibility(View.GONE);
            viewHolder.ly_btn_modify.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_receive.setVisibility(View.GONE);
            viewHolder.ly_btn_delete.setVisibility(View.VISIBLE);
            viewHolder.ly_reject.setVisibility(View.GONE);
            viewHolder.btn_layout.setVisibility(View.GONE);
        }else if(clientVoicesData.getArticle_status()==2){
            viewHolder.ly_publish_btn.setVisibility(View.GONE);
            viewHolder.ly_btn_modify.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_receive.setVisibility(View.GONE);
            viewHolder.ly_btn_delete.setVisibility(View.VISIBLE);
            viewHolder.ly_reject.setVisibility(View.GONE);
            viewHolder.btn_layout.setVisibility(View.VISIBLE);
        }else if(clientVoicesData.getArticle_status()==3){
            viewHolder.ly_publish_btn.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_modify.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_receive.setVisibility(View.VISIBLE);
            viewHolder.ly_btn_delete.setVisibility(View.GONE);
            viewHolder.ly_reject.setVisibility(View.VISIBLE);
            viewHolder.btn_layout.setVisibility(View.VISIBLE);
        }else {
            viewHolder.btn_layout.setVisibility(View.GONE);
        }



        // Listeners are set again on every bind so that a recycled row reports its current
        // position, not the one it was created for.
        viewHolder.ly_btn_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The delete button reports to deleteListener.
                deleteListener.deleteClick(position );
            }});
        viewHolder.ly_publish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The publish button reports to submitListener.
                submitListener.submitClick(position ); }});

        viewHolder.ly_btn_modify.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The modify button reports to updateListener.
                updateListener.updateClick(position );
            }});
        viewHolder.ly_btn_receive.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The receive button reports to cancelListener.
                cancelListener.cancelClick(position);
            }});
        viewHolder.tv_content1.setText(clientVoicesData.getArticle_title());
        // create_time is formatted by Utils.getDate with this pattern.
        viewHolder.tv_time.setText(Utils.getDate(clientVoicesData.getCreate_time(), "yyyy-MM-dd HH:mm"));
        return view;
    }





    /**
     * Stores the reference only; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(List<ClientVideosInfo> list) {
        this.list = list;
    }



    /**
     * Caches the row's view lookups so findViewById runs once per inflated row.
     */
    public class ViewHolder {
        CircleImageView civ_client_voice;
        ImageView tlv_get_flag;
        TextView just_item_name;
        TextView tv_status;
        LinearLayout ly_publish_btn;
        LinearLayout ly_btn_modify;
        LinearLayout ly_btn_receive;
        LinearLayout ly_btn_delete;
        LinearLayout ly_reject;
        LinearLayout ly_all;
        ImageView tlv_get_flag1;
        LinearLayout btn_layout;
        TextView tv_content1;
        TextView tv_time;
    }

    /**
     * 选项的点击回调
     */
    public interface UpdateClickListener {
        /**
         * 修改的点击事件
         */
        void updateClick(int position);
    }
    /**
     * 选项的点击回调
     */
    public interface SubmitClickListener {
        /**
         * 提交的点击事件
         */
        void submitClick(int position);
    }
    /**
     * 选项的点击回调
     */
    public interface DeleteClickListener {
        /**
         * 删除的点击事件
         */
        void deleteClick(int position);
    }
    /**
     * 选项的点击回调
     */
    public interface CancelClickListener {
        /**
         * 取消的点击事件
         */
        void cancelClick(int position);
    }
}
