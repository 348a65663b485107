/*
 * Fills a ListView with ClientVideosInfo articles and chooses what each row shows from the article
 * status. Status 0 shows a receive button, and status 1 shows a countdown and opens
 * ClientJustDetailActivity. Statuses 2 and 3 open AuditedDetailActivity, and status 3 also shows a
 * rejection reason. Tapping receive sends a ReceiveTaskParams request through HttpClientTwoUtils
 * with this adapter as the callback and records the row in mPosition; onSuccess then drops that
 * row and redraws. Each bind also starts a countdown on the row view through the CountDownTask
 * given to setCountDownTask, and its tick and finish callbacks write into the row's tv_time_dao
 * text.
 */
package com.dorlenia.app.dorlenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.ReceiveTaskParams;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.dorlenia.activity.AuditedDetailActivity;
import com.dorlenia.app.dorlenia.activity.ClientJustDetailActivity;
import com.dorlenia.app.dorlenia.bean.CountDownInfo;
import com.dorlenia.app.dorlenia.bean.Objects;

import io.github.quatenex.countdown.CountDownTask;
import io.github.quatenex.countdown.CountDownTimers;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Client 公正list 页中的ListView适配器
 */
public class ClientJustItemAdapter extends BaseAdapter implements HttpClientTwoUtils.HttpTwoCallBack {

    private Context mContext;
    List<ClientVideosInfo> list = new ArrayList<>();

    /**
     * Indexed directly by getArticle_status(), so valid statuses are 0 to 3; any other value,
     * negative included, throws ArrayIndexOutOfBoundsException in getView before the status
     * branches run.
     */
    private String[] statusList = new String[]{"待领取", "审核中", "已通过", "已驳回"};

    public ClientJustItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the boxed position itself rather than the ClientVideosInfo stored at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private CountDownTask mCountDownTask;

    /**
     * Rebinds every row only when the new task differs by Objects.equals, so visible rows start
     * their countdowns on the new task; passing the same task again does nothing.
     */
    public void setCountDownTask(CountDownTask countDownTask) {
        if (!Objects.equals(mCountDownTask, countDownTask)) {
            mCountDownTask = countDownTask;
            notifyDataSetChanged();
        }
    }


    /**
     * Reuses convertView when one is given, keeping its ViewHolder in the view tag so the
     * findViewById lookups run once per inflated row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_client_just_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.civ_client_voice = (CircleImageView) convertView.findViewById(R.id.civ_client_voice);//头像
            viewHolder.tlv_get_flag = (ImageView) convertView.findViewById(R.id.tlv_get_flag);//领取标识
            viewHolder.just_item_name = (TextView) convertView.findViewById(R.id.just_item_name);//用户名称
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);//状态 ：待领取；审核中；
            viewHolder.btn_receive = (Button) convertView.findViewById(R.id.btn_receive);//领取按钮；

            viewHolder.ly_all = (LinearLayout) convertView.findViewById(R.id.ly_all);//整个条目；
            viewHolder.tlv_get_flag1 = (ImageView) convertView.findViewById(R.id.tlv_get_flag1);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);//时间：This Time;
            viewHolder.tv_content1 = (TextView) convertView.findViewById(R.id.tv_content1);//内容
            viewHolder.tv_time_dao = (TextView) convertView.findViewById(R.id.tv_time_dao);//倒计时
            viewHolder.ly_passed = (LinearLayout) convertView.findViewById(R.id.ly_passed);//初审通过，审核中显示；
            viewHolder.just_name = (TextView) convertView.findViewById(R.id.just_name);//公正人，初审中不显示；
            viewHolder.tv_rejected_reason = (TextView) convertView.findViewById(R.id.tv_rejected_reason);//驳回理由；
            viewHolder.ly_below = (LinearLayout) convertView.findViewById(R.id.ly_below);//下边；
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ClientVideosInfo info = list.get(position);
        viewHolder.just_item_name.setText("作者：" + info.getNickname());
        viewHolder.tv_status.setText(statusList[info.getArticle_status()]);
        viewHolder.tv_time.setText("发布时间：" + Utils.getDate(info.getCreate_time(), "yyyy-MM-dd"));
        viewHolder.tv_content1.setText(info.getArticle_title());
        viewHolder.just_name.setText("公正人：" + info.getAuditor_nickname());
        viewHolder.tv_rejected_reason.setText("驳回理由：" + info.getReject_reason());
        // Type 1 shows tlv_get_flag and hides tlv_get_flag1, and every other type does the
        // reverse, so exactly one flag is visible per row.
        if (info.getArticle_type() == 1) {
            viewHolder.tlv_get_flag.setVisibility(View.VISIBLE);
            viewHolder.tlv_get_flag1.setVisibility(View.GONE);

        } else {
            viewHolder.tlv_get_flag.setVisibility(View.GONE);
            viewHolder.tlv_get_flag1.setVisibility(View.VISIBLE);

        }

        // Each branch sets the ly_all listener and the visibility of btn_receive, because a
        // recycled row may carry state from an article with a different status.
        if (info.getArticle_status() == 0) {
            //待领取,不显示下面container;
            viewHolder.ly_below.setVisibility(View.GONE);
            // Clearing the listener stops a reused row from opening a detail page that was set up
            // for an earlier article.
            viewHolder.ly_all.setOnClickListener(null);
            //显示领取
            viewHolder.btn_receive.setVisibility(View.VISIBLE);
            viewHolder.btn_receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求后台，领取
                    receiveTask(String.valueOf(info.getArticle_id()));
                    // Only the last tapped position is kept; if two rows are tapped before a
                    // response arrives, onSuccess removes the one tapped last.
                    mPosition = position;

                }
            });


        } else if (info.getArticle_status() == 1) {
            //审核中，待初审
            //显示下面container
            viewHolder.ly_below.setVisibility(View.VISIBLE);

            //显示倒计时
            viewHolder.tv_time_dao.setVisibility(View.VISIBLE);
            //显示初审人；
            viewHolder.ly_passed.setVisibility(View.VISIBLE);
            //不显示公正人；
            viewHolder.just_name.setVisibility(View.GONE);
            //不显示驳回理由
            viewHolder.tv_rejected_reason.setVisibility(View.GONE);
            //不显示领取按钮
            viewHolder.btn_receive.setVisibility(View.GONE);
            //点击跳转到详情页面；
            viewHolder.ly_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //传递文章编号和文章类型跳转
                    Intent intent = new Intent(mContext, ClientJustDetailActivity.class);
                    // The article id is sent as a String under "article_id", and the article type
                    // is sent as an int under "type".
                    intent.putExtra("article_id", String.valueOf(info.getArticle_id()));
                    intent.putExtra("type", info.getArticle_type());
                    mContext.startActivity(intent);
                }
            });
        } else if (info.getArticle_status() == 2) {
            //已通过；
            //显示下面container
            viewHolder.ly_below.setVisibility(View.VISIBLE);
            //不显示倒计时
            viewHolder.tv_time_dao.setVisibility(View.GONE);
            //不显示初审人；
            viewHolder.ly_passed.setVisibility(View.GONE);
            //显示公正人；
            viewHolder.just_name.setVisibility(View.VISIBLE);
            //不显示驳回理由
            viewHolder.tv_rejected_reason.setVisibility(View.GONE);
            //不显示领取按钮
            viewHolder.btn_receive.setVisibility(View.GONE);
            //点击跳转到详情页面；
            viewHolder.ly_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AuditedDetailActivity.class);
                    intent.putExtra("article_id", String.valueOf(info.getArticle_id()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            //已驳回
            //显示下面container
            viewHolder.ly_below.setVisibility(View.VISIBLE);
            //不显示倒计时
            viewHolder.tv_time_dao.setVisibility(View.GONE);
            //不显示初审人；
            viewHolder.ly_passed.setVisibility(View.GONE);
            //显示公正人；
            viewHolder.just_name.setVisibility(View.VISIBLE);
            //显示驳回理由
            viewHolder.tv_rejected_reason.setVisibility(View.VISIBLE);
            //不显示领取按钮
            viewHolder.btn_receive.setVisibility(View.GONE);
            //点击跳转到详情页面；
            viewHolder.ly_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 3 rows open the same detail page as status 2 rows, and only status 3
                    // reaches this branch, because values outside 0 to 3 already failed at the
                    // statusList lookup.
                    Intent intent = new Intent(mContext, AuditedDetailActivity.class);
                    intent.putExtra("article_id", String.valueOf(info.getArticle_id()));
                    mContext.startActivity(intent);
                }
            });
        }


        // 倒计时相关
        final CountDownInfo countDownInfo = new CountDownInfo();
        // With millis fixed at 10 000 ms the check takes the start branch; a value of zero or less
        // would instead cancel any countdown on this row view and clear its text.
        countDownInfo.millis = 10 * 1000;
        if (countDownInfo.millis > 0) {
            startCountDown(position, countDownInfo, convertView);
        } else {
            cancelCountDown(position, countDownInfo, convertView);
        }
        return convertView;
    }

    /**
     * 领取文章
     *
     * @param article_id
     */
    private void receiveTask(String article_id) {
        // Both the status and the auditor fields are sent as the fixed string "1". This adapter is
        // passed as the HttpTwoCallBack, so its onSuccess and onFailure below handle the result.
        ReceiveTaskParams params = new ReceiveTaskParams();
        params.article_id = article_id;
        params.article_status = "1";
        params.auditor_id = "1";
        HttpClientTwoUtils.obtain(mContext, params, this).send();
    }


    @SuppressWarnings("unchecked")
    public void setData(List<ClientVideosInfo> list) {
        this.list = list;
    }

    /**
     * Row index recorded by the receive click and read by onSuccess to remove that article from
     * list; positions after it shift down by one once it is removed.
     */
    private int mPosition;


    @Override
    public void onStart(int accessId) {
    }

    /**
     * Acts only on access id 250: it shows a toast, removes the row at mPosition and redraws every
     * row; other ids are ignored.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 250:
                Toast.makeText(mContext, "领取成功", Toast.LENGTH_SHORT).show();
                //移除当前位置条目，刷新当前页面；
                list.remove(mPosition);
                notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * A failure on access id 250 only shows a toast and leaves the row in the list, so the receive
     * button stays available for another tap.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 250:
                Toast.makeText(mContext, "领取失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

    public class ViewHolder {
        CircleImageView civ_client_voice;//头像
        ImageView tlv_get_flag;//领取标识
        TextView just_item_name;//用户名称
        TextView tv_status;//状态 ：待领取；审核中；
        Button btn_receive;//领取按钮；

        LinearLayout ly_all;//整个条目；
        ImageView tlv_get_flag1;//领取标识1
        TextView tv_time;//时间：This Time;
        TextView tv_content1;//内容
        TextView tv_time_dao;//倒计时
        LinearLayout ly_passed;//初审通过，审核中显示；
        TextView just_name;//公正人，初审中不显示；
        TextView tv_rejected_reason;//驳回理由；
        LinearLayout ly_below;//下边；


    }

    /**
     * Does nothing until a CountDownTask has been set. Otherwise it asks the task to count down
     * from countDownInfo.millis in countDownInterval steps on convertView, and both callbacks
     * receive the view they should update.
     */
    private void startCountDown(final int position, final CountDownInfo countDownInfo, final View convertView) {
        if (mCountDownTask != null) {
            mCountDownTask.until(convertView, countDownInfo.millis, countDownInfo.countDownInterval,
                    new CountDownTimers.OnCountDownListener() {

                        @Override
                        public void onTick(View view, long millisUntilFinished) {
                            doOnTick(position, view, millisUntilFinished,
                                    countDownInfo.countDownInterval);
                        }

                        @Override
                        public void onFinish(View view) {
                            doOnFinish(position, view);
                        }
                    });
        }
    }

    /**
     * Shows the whole number of intervals left, using integer division; for example, 7 500 ms left
     * with an interval of 1 000 shows "7".
     */
    private void doOnTick(int position, View view, long millisUntilFinished,
                          long countDownInterval) {
        TextView tv_time_dao = (TextView) view.findViewById(R.id.tv_time_dao);
        tv_time_dao.setText(String.valueOf(millisUntilFinished / countDownInterval));//显示倒计时
    }

    private void doOnFinish(int position, View view) {
        ((TextView) view.findViewById(R.id.tv_time_dao)).setText("DONE.");
    }

    /**
     * Cancels any countdown the task holds for this view, but only when a task exists, and always
     * clears the countdown text.
     */
    private void cancelCountDown(int position, CountDownInfo countDownInfo,
                                 View convertView) {
        if (mCountDownTask != null) {
            mCountDownTask.cancel(convertView);
        }
        ((TextView) convertView.findViewById(R.id.tv_time_dao)).setText(null);
    }


}
