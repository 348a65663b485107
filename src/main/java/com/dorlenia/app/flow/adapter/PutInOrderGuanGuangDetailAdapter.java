/*
 * Lists booked stages of a second kind and confirms the put-in of one of them with program type
 * "37". setData provides the BookStageBean list, and each bind shows the reformatted date range
 * and sets the status icon and buttons. The put-in button saves the row's paycart id and calls the
 * PutInOrderListener, and initHttpUrl later sends the saved id, with the reply handled by this
 * adapter's own callbacks. The statistics button opens ViewStatisticsActivity with type 37 and the
 * row's ids.
 */
package com.dorlenia.app.flow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.flow.activity.ViewStatisticsActivity;
import com.dorlenia.app.flow.bean.BookStageBean;
import com.dorlenia.app.flow.flowParams.ConfirmPutInParams;
import com.dorlenia.app.flow.listener.PutInOrderListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;

import java.util.ArrayList;
import java.util.List;

public class PutInOrderGuanGuangDetailAdapter extends RecyclerView.Adapter<PutInOrderGuanGuangDetailAdapter.ViewHolder> implements HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Used for toasts, drawables, starting the statistics screen and building the request.
     */
    Context context;
    /**
     * Stays 0 unless the two-argument constructor is used; it is sent as the "bookId" extra.
     */
    int bookId;
    /** Set by a row's put-in button to that row's paycart id; initHttpUrl sends it. */
    String guanguangtpaycartId;
    /**
     * Replaced by reference in setData with no refresh, so the caller must notify the adapter
     * after setting new data.
     */
    List<BookStageBean> listBeen = new ArrayList<>();

    public PutInOrderGuanGuangDetailAdapter(Context context) {

        this.context = context;
    }

    public PutInOrderGuanGuangDetailAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * Invoked by the put-in handler without a null check, so it must be set before rows can be
     * tapped.
     */
    private PutInOrderListener listener;

    public void setListener(PutInOrderListener listener) {
        this.listener = listener;
    }

    public void setData(List<BookStageBean> listBeen) {
        this.listBeen = listBeen;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Only tag 310 shows a toast; the rows are left as they were after a successful confirm.
        switch (accessId) {
            case 310:
                Toast.makeText(context, "确认订单成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // The failure details in error and msg are dropped; only the fixed toast for tag 310 is
        // shown.
        switch (accessId) {
            case 310:
                Toast.makeText(context, "确认订单失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType plays no part.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.put_in_oder_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the handlers created in this bind capture this row's bean; rebinding a recycled
        // holder replaces the handlers with ones for the new row.
        final BookStageBean s = listBeen.get(position);
        String starTime = s.getStarDate();
        String endTime = s.getEndDate();
        // Each stored date is parsed with the pattern yyyy-MM-dd and rewritten as month-day
        // followed by 日, and the two results are joined by "~".
        holder.tv_name.setText(Utils.getDate(starTime, "yyyy-MM-dd", "MM-dd日") + "~" + Utils.getDate(endTime, "yyyy-MM-dd", "MM-dd日"));
        int stageStatus = s.getStageStatus();

        // Statuses 1 to 3 each set an icon and the buttons; any other status clears the icon and
        // hides both buttons.
        if (stageStatus == 1) {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_put_on));
            holder.btn_tou_fang.setVisibility(View.VISIBLE);
            holder.btn_view_statistics.setVisibility(View.GONE);

        } else if (stageStatus == 2) {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_put_in));
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);

        } else if (stageStatus == 3) {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_statistics));
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.VISIBLE);
        } else {
            // Clearing the drawable removes an icon left from the row this holder showed before.
            holder.iv_status.setImageDrawable(null);
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);
        }

        holder.btn_view_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the request, which sends the type as the string "37", this extra carries
                // it as the int 37.
                Intent intent = new Intent(context, ViewStatisticsActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("paycartId", s.getVideopaycartId());
                intent.putExtra("progLeiXing", 37);
                context.startActivity(intent);
            }
        });

        holder.btn_tou_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is only stored as text here; it stays in the field until initHttpUrl
                // reads it, and a tap on another row replaces it.
                guanguangtpaycartId = String.valueOf(s.getVideopaycartId());
                listener.onClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked for a position.
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Looks up the row's views once per inflated layout; this adapter never sets text_vedio_second
     * or tv_pay, so they keep the layout's content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_line;

        LinearLayout ll_layout;
        View typeItem;
        View checkView;
        Button btn_view_statistics;
        ImageView iv_status;
        TextView btn_tou_fang;
        TextView text_vedio_second;
        TextView tv_pay;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.putin_order_item_date);
            btn_view_statistics = (Button) itemView.findViewById(R.id.btn_view_statistics);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            btn_tou_fang = (Button) itemView.findViewById(R.id.btn_tou_fang);
            text_vedio_second = (TextView) itemView.findViewById(R.id.text_vedio_second);

            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);

        }
    }

    public void initHttpUrl() {
        // Built fresh on each call; only the stored paycart id carries over from the tap.
        ConfirmPutInParams confirmPutInParams = new ConfirmPutInParams();

        // Sends type 37 with the paycart id of the row whose put-in button was tapped.
        confirmPutInParams.progLeiXing = "37";
        confirmPutInParams.guanguangtpaycartId = guanguangtpaycartId;
        // This adapter is the callback, so the reply arrives in onSuccess or onFailure above.
        HttpClientTwoUtils.obtain(context, confirmPutInParams, this).send();
    }
}
