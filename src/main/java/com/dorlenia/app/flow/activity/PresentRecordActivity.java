/*
 * Lists the withdrawal records for one financialid. onCreate reads that id from the intent,
 * injects the title bar and RecyclerView, and getData sends one request. When onSuccess sees
 * accessId 244, it replaces beanList with the parsed list and only then gives the RecyclerView a
 * layout manager and a new WithdrawalsRecordAdapter. The adapter reads beanList from the activity
 * on every call, one row per element. A failed 244 request shows a toast.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.flow.bean.PresentRecordBean;
import com.dorlenia.app.flow.flowParams.PresentRecordParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class PresentRecordActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Starts empty so the adapter count is 0 before any reply; onSuccess swaps in a new list
     * object instead of filling this one.
     */
    private List<PresentRecordBean> beanList = new ArrayList<>();
    @ViewInject(R.id.withdrawals_record_title)
    UITitleBackView set_uib;
    @Bind(R.id.rv_withdrawals_record_list)
    RecyclerView mRecyclerView;
    private WithdrawalsRecordAdapter adapter;
    private String financialid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_record);
        // getSerializableExtra returns null when the intent has no "financialid" extra, and the
        // value is sent as it is.
        financialid = (String)getIntent().getSerializableExtra("financialid");
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("提现记录");
        getData();
    }


    /**
     * Builds the request from the intent's financialid, a fixed id of "1" and BaseUserInfo.cpid,
     * passed as a string without parsing.
     */
    private void getData() {
        PresentRecordParams p = new PresentRecordParams();
        p.financialid = financialid;
        p.id = "1";
        p.salorcpid = BaseUserInfo.cpid;
        HttpClientTwoUtils.obtain(this, p, this).send();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 244:
                beanList = analysis.getBeanList(responseInfo.result, new TypeToken<List<PresentRecordBean>>() {
                }.getType());

                // The layout manager and adapter are set only after data arrives, so until a
                // successful reply the list has no adapter and shows no rows; each success builds
                // a fresh adapter.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(layoutManager);
                adapter = new WithdrawalsRecordAdapter();
                mRecyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only a 244 failure is reported; other access ids fail silently.
        switch (accessId) {
            case 244:
                ToastUtil.showMessage(this,"获取提现记录失败");
                break;
        }
    }

    /**
     * Inner, not static, so it reads the activity's current beanList directly and keeps no list of
     * its own.
     */
    public class WithdrawalsRecordAdapter extends RecyclerView.Adapter<WithdrawalsRecordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.withdrawals_record_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position runs from 0 to beanList.size() - 1, the range set by getItemCount.
            PresentRecordBean presentRecordBean = beanList.get(position);
            holder.tv_withdrawals_record.setText(String.valueOf(presentRecordBean.getWithdrawpay()));
            holder.tv_number.setText(presentRecordBean.getTradeno());
            // The creation time is formatted through Utils.getDate with the pattern yyyy-MM-dd
            // HH:mm:ss.
            holder.tv_time_text.setText(Utils.getDate(presentRecordBean.getCreattime(), "yyyy-MM-dd HH:mm:ss"));

            // Every row shows the same status text, whatever the record holds.
            holder.tv_status.setText("进行中");
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        /**
         * Looks up the four text views once per inflated row, so onBindViewHolder only sets their
         * text.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_withdrawals_record, tv_time_text, tv_number, tv_status;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_withdrawals_record = (TextView) itemView.findViewById(R.id.tv_withdrawals_record);
                tv_time_text = (TextView) itemView.findViewById(R.id.tv_time_text);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }

    }
}
