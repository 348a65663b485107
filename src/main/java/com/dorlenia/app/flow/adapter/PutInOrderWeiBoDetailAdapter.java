/*
 * Lists booked stages of another kind, shows their status and price, and confirms the put-in of
 * one with program type "36". setData provides the BookStageBean list; each bind hides the date
 * row, sets the icon and buttons from the stage status and writes the price. The put-in button
 * saves the row's pay id and item id and calls the PutInOrderListener, and initHttpUrl later sends
 * both. A successful reply shows a toast and rebinds every row.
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
import com.dorlenia.app.flow.activity.ViewStatisticsActivity;
import com.dorlenia.app.flow.bean.BookStageBean;
import com.dorlenia.app.flow.flowParams.ConfirmPutInParams;
import com.dorlenia.app.flow.listener.PutInOrderListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;

import java.util.ArrayList;
import java.util.List;

public class PutInOrderWeiBoDetailAdapter extends RecyclerView.Adapter<PutInOrderWeiBoDetailAdapter.ViewHolder> implements HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Set by a row's put-in button to that row's ids; initHttpUrl sends whatever is held when it
     * runs.
     */
    String twitterpayId;
    /**
     * Always written together with twitterpayId by a put-in tap; null until the first tap.
     */
    String twitterId;
    /**
     * Used for toasts, drawables, starting the statistics screen and the request.
     */
    Context context;
    /**
     * Left at 0 by the one-argument constructor; passed as the "bookId" extra.
     */
    int bookId;

    public PutInOrderWeiBoDetailAdapter(Context context) {

        this.context = context;
    }

    public PutInOrderWeiBoDetailAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * setData replaces this reference without copying or notifying, so the caller refreshes the
     * view.
     */
    List<BookStageBean> listBeen = new ArrayList<>();

    /**
     * Called by the put-in handler without a null check, so it must be set before a tap.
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
        // notifyDataSetChanged rebinds every row from listBeen as it stands; the list is not
        // reloaded here, so a row shows a new status only if its bean was changed elsewhere.
        switch (accessId) {
            case 310:
                Toast.makeText(context, "确认订单成功", Toast.LENGTH_SHORT).show();
                notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only tag 310 shows a toast; every other tag falls to the empty default.
        switch (accessId) {
            case 310:
                Toast.makeText(context, "确认订单失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.put_in_oder_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so this bind's handlers capture this row's bean.
        final BookStageBean s = listBeen.get(position);
        // The date row is hidden on every bind, so no row in this list shows dates.
        holder.tv_name.setVisibility(View.GONE);



        // The status is read through getStagestatus; values 1 to 3 pick an icon and buttons, and
        // any other value clears the icon and hides both buttons.
        int stageStatus = s.getStagestatus();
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
            holder.iv_status.setImageDrawable(null);
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);
        }

        holder.btn_view_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's twitterid goes under the "paycartId" key with the int type 36, while
                // the request sends the type as the string "36".
                Intent intent = new Intent(context, ViewStatisticsActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("paycartId", s.getTwitterid());
                intent.putExtra("progLeiXing", 36);
                context.startActivity(intent);
            }
        });

        holder.btn_tou_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Both ids are only stored as text here; initHttpUrl reads them later, and a tap on
               // another row replaces both.
               twitterpayId = String.valueOf(s.getTwitterpayid());
               twitterId = String.valueOf(s.getTwitterid());
               listener.onClick();
            }
        });
        // pay is concatenated with Java's default conversion; a pay of 80 shows as "80.0" if it is
        // a double.
        holder.tv_pay.setText("本期价格：" + s.getPay() + "元");

    }

    @Override
    public int getItemCount() {
        // Calls size without a null check, so a null list from setData cannot be counted.
        return listBeen.size();
    }

    /**
     * Caches the row's views once per inflated layout so binds avoid repeated lookups.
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
        // New params on each call; only the two stored ids carry over from the tap.
        ConfirmPutInParams confirmPutInParams = new ConfirmPutInParams();

        // Sends type 36 with both ids of the row whose put-in button was tapped.
        confirmPutInParams.progLeiXing = "36";
        confirmPutInParams.twitterpayId = twitterpayId;
        confirmPutInParams.twitterId = twitterId;
        // This adapter is the callback, so the reply reaches onSuccess or onFailure above.
        HttpClientTwoUtils.obtain(context, confirmPutInParams, this).send();
    }
}
