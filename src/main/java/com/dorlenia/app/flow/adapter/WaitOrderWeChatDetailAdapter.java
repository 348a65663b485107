/*
 * Shows BookStageData entries as rows of the WeChat item layout, each with its raw date range and
 * a label for the account kind taken from wechatType. The adapter never notifies itself, so
 * setData must be followed by a notify call from the caller.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.flow.bean.BookStageData;

import java.util.ArrayList;
import java.util.List;

public class WaitOrderWeChatDetailAdapter extends RecyclerView.Adapter<WaitOrderWeChatDetailAdapter.ViewHolder>{
    private List<BookStageData> listBeen = new ArrayList<>();
    private ArrayAdapter<String> arrayAdapter;
    private List<String > stringList = new ArrayList<>();
    private Context context;

    public WaitOrderWeChatDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BookStageData> listBeen){
        // Stores the reference only; the list must be non-null before getItemCount runs.
        this.listBeen = listBeen;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wait_audit_wechat_order_item, parent,
                false);

        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        BookStageData s = listBeen.get(position);
        String startDate = s.getStarDate();
        String endData= s.getEndDate();
        // Start and end dates are shown as stored, with no reformatting.
        holder.tv_name.setText(startDate + "~" + endData);
        // Only 72 and 73 set a label. Any other value clears tv_type, so no text is carried
        // over from a recycled row.
        if (s.getWechatType() == 72) {
            // The two labels read WeChat subscription account and WeChat service account.
            holder.tv_type.setText("微信订阅号");
        } else if (s.getWechatType() == 73) {
            holder.tv_type.setText("微信服务号");
        } else {
            holder.tv_type.setText("");
        }

    }

    @Override
    public int getItemCount()
    {
        return listBeen.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only tv_name and tv_type are looked up in the constructor; the other three fields stay
         * null and must not be used in onBindViewHolder as written.
         */
        TextView tv_name,tv_unitPrice,tv_num,sumMoney,tv_type;

        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.audit_order_item_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }

    }

}
