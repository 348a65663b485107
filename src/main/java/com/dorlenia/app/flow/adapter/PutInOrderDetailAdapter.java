/*
 * Shows booked video ad stages as RecyclerView rows and confirms the put-in of one stage over the
 * network. setData supplies the BookStageBean list that getItemCount and onBindViewHolder read.
 * Each bind fills in the date range, the placement text and the price, then picks the icon and
 * buttons from the stage status. The put-in button stores the row's paycart id in a field and
 * calls the registered PutInOrderListener; a later initHttpUrl call sends that id, and the reply
 * returns to this adapter through the HttpTwoCallBack methods. The statistics button opens
 * ViewStatisticsWebsiteActivity for the row instead.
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
import com.dorlenia.app.flow.activity.ViewStatisticsWebsiteActivity;
import com.dorlenia.app.flow.bean.BookStageBean;
import com.dorlenia.app.flow.flowParams.ConfirmPutInParams;
import com.dorlenia.app.flow.listener.PutInOrderListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;

import java.util.ArrayList;
import java.util.List;

public class PutInOrderDetailAdapter extends RecyclerView.Adapter<PutInOrderDetailAdapter.ViewHolder> implements HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Set by a row's put-in button to that row's paycart id; initHttpUrl sends whatever value it
     * holds when it runs.
     */
    String videopaycartId;
    /**
     * Used for the toasts, the status drawables, starting the statistics activity and building the
     * request; row inflation uses the parent's context instead.
     */
    Context context;
    /**
     * Stays 0 when the one-argument constructor is used, and is passed unchanged as the "bookId"
     * extra to the statistics screen.
     */
    int bookId;

    public PutInOrderDetailAdapter(Context context) {

        this.context = context;
    }

    public PutInOrderDetailAdapter(Context context, int bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * setData replaces this reference without copying and without calling notifyDataSetChanged, so
     * the caller must refresh the view after handing over a new list.
     */
    List<BookStageBean> listBeen = new ArrayList<>();

    /**
     * The put-in handler calls this without a null check, so setListener must run before any
     * put-in button is tapped.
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
        // Only replies tagged 310 show a toast; any other tag is ignored, and the rows are not
        // rebound after a success.
        switch (accessId) {
            case 310:
                Toast.makeText(context, "确认订单成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // The error and msg arguments are not shown; the user sees only the fixed failure toast
        // for tag 310.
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
        // Every row uses the same put_in_oder_item layout, so viewType is ignored.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.put_in_oder_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so the click handlers below can capture it, and each bind installs new
        // handlers, so a recycled holder never acts on the row it showed before.
        final BookStageBean s = listBeen.get(position);
        // The dates are shown as stored, with no reformatting, joined by "~".
        holder.tv_name.setText(s.getStarDate() + "~" + s.getEndDate());

        String Stagenum = s.getStagenum();
        String secondstage = s.getSecondstage();
        double pay = s.getPay();
        String text;
        // isStOrEnd 1 selects the opening-ad wording and any other value selects the closing-ad
        // wording; for example, stage "3", seconds "15" and isStOrEnd 1 give "视频3；片头广告；15秒".
        if (s.getIsStOrEnd() == 1) {
            text = "视频" + Stagenum + "；片头广告；" + secondstage + "秒";

        } else {
            text = "视频" + Stagenum + "；片尾广告；" + secondstage + "秒";
        }

        holder.text_vedio_second.setText(text);
        // pay is a double, so Java's default conversion always prints a decimal part: a pay of 200
        // shows as "200.0".
        holder.tv_pay.setText("本期价格：" + pay + "元");


        // Holders are recycled, so each status sets the icon and the buttons itself. 1 shows the
        // put-in button, 2 shows no button, and 3 shows the statistics button. Any other status
        // hides the icon and both buttons.
        int stageStatus = s.getStageStatus();
        if (stageStatus == 1) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_put_on));
            holder.btn_tou_fang.setVisibility(View.VISIBLE);
            holder.btn_view_statistics.setVisibility(View.GONE);

        } else if (stageStatus == 2) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_put_in));
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);

        } else if (stageStatus == 3) {
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_statistics));
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.VISIBLE);
        } else {
            holder.iv_status.setVisibility(View.GONE);
            holder.btn_tou_fang.setVisibility(View.GONE);
            holder.btn_view_statistics.setVisibility(View.GONE);
        }

        // Passes this row's bookId and paycart id as extras, so the statistics screen opens for
        // the tapped stage only.
        holder.btn_view_statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewStatisticsWebsiteActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("paycartId", s.getVideopaycartId());
                s.getVideopaycartId();
                context.startActivity(intent);
            }
        });

        holder.btn_tou_fang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Nothing is sent here; the id is only converted to text and held in the field
               // until initHttpUrl reads it, and a later tap on another row overwrites it.
               videopaycartId = String.valueOf(s.getVideopaycartId());
               listener.onClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Calls size without a null check, so setData must not be given null.
        return listBeen.size();
    }

    /**
     * Caches the row's view lookups once per inflated layout, so binds do not repeat findViewById.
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

    /**
     * Sends program type "34" with the paycart id of the row whose put-in button was tapped; the
     * result comes back through onSuccess and onFailure.
     */
    public void initHttpUrl() {
        // A fresh params object is built on each call, so the only value carried between sends is
        // the paycart id field.
        ConfirmPutInParams confirmPutInParams = new ConfirmPutInParams();

        confirmPutInParams.progLeiXing = "34";
        confirmPutInParams.videopaycartId = videopaycartId;
        // Passing this adapter as the callback routes the result to onSuccess or onFailure below.
        HttpClientTwoUtils.obtain(context, confirmPutInParams, this).send();
    }
}
