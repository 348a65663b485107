/*
 * Lists booked WeChat stages and confirms the put-in of one of them with program type "35".
 * setData provides the BookStageBean list, and each bind writes the optional date range, a label
 * chosen by the WeChat type and the status icon and buttons. The put-in button saves the row's
 * paycart and program ids and calls the PutInOrderListener, and initHttpUrl later sends both ids.
 * The reply comes back to this adapter, where only a failure is reported.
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

public class PutInOrderWechatDetailAdapter extends RecyclerView.Adapter<PutInOrderWechatDetailAdapter.ViewHolder> implements HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Both ids are written together by a put-in tap and read together by initHttpUrl, so they
     * always come from the same row; before any tap both are null.
     */
    String wechatpaycartId;
    String wechatprogId;
    /**
     * Used for toasts, drawables, starting the statistics screen and the request.
     */
    Context context;
    /**
     * Remains 0 when built with the one-argument constructor; passed as the "bookId" extra.
     */
    int bookId;

    public PutInOrderWechatDetailAdapter(Context context) {

        this.context = context;
    }

    public PutInOrderWechatDetailAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * setData swaps in the caller's list without copying it or notifying, so the caller must
     * refresh the view.
     */
    List<BookStageBean> listBeen = new ArrayList<>();

    /**
     * Called from the put-in handler without a null check, so it must be set first.
     */
    private PutInOrderListener listener;

    public void setListener(PutInOrderListener listener) {
        this.listener = listener;
    }

    public void setData(List<BookStageBean> listBeen) {
        this.listBeen = listBeen;
    }

    /**
     * A successful confirm is not reported, and the list is not refreshed by it.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only tag 310 shows the failure toast; the error and msg arguments are not used.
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
        // One layout for every row, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.put_in_oder_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click handlers of this bind capture this row's bean.
        final BookStageBean s = listBeen.get(position);
        // A null start date drops both the start and the "~", so only the end shows; a null end
        // date leaves the text ending in "~". Present dates are parsed as yyyy-MM-dd and written
        // as month-day plus 日.
        holder.tv_name.setText((s.getStarDate() == null ? "" : Utils.getDate(s.getStarDate(), "yyyy-MM-dd", "MM-dd日") + "~") + (s.getEndDate() == null ? "" : Utils.getDate(s.getEndDate(), "yyyy-MM-dd", "MM-dd日")));

        int wechatType = s.getWechatType();

        // Only wechatType 72 gets the first label; every other value, 0 included, gets the second.
        if (wechatType == 72) {
            holder.text_vedio_second.setText("微信订阅号");
        } else {
            holder.text_vedio_second.setText("微信服务号");
        }


        // A status outside 1 to 3 clears the icon and hides both buttons.
        int stageStatus = s.getStageStatus();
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
            // Clearing the drawable removes an icon a recycled holder kept from its previous row.
            holder.iv_status.setImageDrawable(null);
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);
        }

        holder.btn_view_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row's WeChat paycart id with the int 35, the same type that
                // initHttpUrl sends as the string "35".
                Intent intent = new Intent(context, ViewStatisticsActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("paycartId", s.getWechatpaycartId());
                intent.putExtra("progLeiXing", 35);
                context.startActivity(intent);
            }
        });

        holder.btn_tou_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids are converted to text and held in the fields until initHttpUrl reads
                // them; nothing is sent by this tap.
                wechatpaycartId = String.valueOf(s.getWechatpaycartId());
                wechatprogId = String.valueOf(s.getWechatprogId());
                listener.onClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Calls size directly, so setData must not be given null.
        return listBeen.size();
    }

    /**
     * Caches the row's views once per inflated layout; tv_pay is looked up but never written by
     * this adapter.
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
        // Each call builds new params, so only the two stored ids carry over from the tap.
        ConfirmPutInParams confirmPutInParams = new ConfirmPutInParams();

        confirmPutInParams.progLeiXing = "35";
        confirmPutInParams.wechatpaycartId = wechatpaycartId;
        confirmPutInParams.wechatprogId = wechatprogId;
        // Passing this adapter as the callback sends the reply to onSuccess or onFailure.
        HttpClientTwoUtils.obtain(context, confirmPutInParams, this).send();
    }
}
