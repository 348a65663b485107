/*
 * Lists the withdrawal records for the financial id passed in the intent. onCreate injects the
 * title bar with xUtils and the RecyclerView with ButterKnife, sets up the back-arrow title, then
 * requests records. The reply with access id 244 replaces beanList and attaches a new adapter, and
 * a 244 failure shows a toast instead. The inner adapter reads beanList directly, so the list must
 * be replaced before the adapter is created for the rows to appear.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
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
import com.dorlenia.app.advertiser.adParams.AdvertiserPresentRecordParams;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.flow.bean.PresentRecordBean;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserPresentRecordActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.withdrawals_record_title)
    UITitleBackView set_uib;

    @Bind(R.id.rv_withdrawals_record_list)
    RecyclerView mRecyclerView;
    private WithdrawalsRecordAdapter adapter;
    /**
     * The list starts empty and is replaced, not appended to, by the 244 reply. The adapter reads
     * this field on every bind and count.
     */
    private List<PresentRecordBean> beanList = new ArrayList<>();

    private String financialid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_record);

        Intent intent = getIntent();
        // The extra is read as a Serializable and cast to String. A missing extra gives null, and
        // getData then sends nothing, so the list stays empty.
        financialid = (String) intent.getSerializableExtra("financialid");
        ViewUtils.inject(this);
        ButterKnife.bind(this);

        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("提现记录");

        getData();
    }

    private void getData() {
        AdvertiserPresentRecordParams params = new AdvertiserPresentRecordParams();
        if(financialid!=null){
            params.financialid = financialid;
            params.salorcpid = BaseUserInfo.userId;
            // Offset 0 with a maximum of 1000 fetches up to 1000 records in one request, with no
            // further paging.
            params.firstResult = "0";
            params.maxResult = "1000";
            HttpClientTwoUtils.obtain(AdvertiserPresentRecordActivity.this, params, this).send();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 244:
                // The layout manager and adapter are set only once data arrives, so the
                // RecyclerView has no adapter until then.
                beanList = analysis.getBeanList(responseInfo.result, new TypeToken<List<PresentRecordBean>>() {
                }.getType());
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(layoutManager);//线性列表显示
                adapter = new WithdrawalsRecordAdapter();
                mRecyclerView.setAdapter(adapter);
                break;

        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 244:
                ToastUtil.showMessage(this, "获取提现记录失败");
                break;

        }
    }

    @Override
    public void onStart(int accessId) {

    }

    public class WithdrawalsRecordAdapter extends RecyclerView.Adapter<WithdrawalsRecordAdapter.ViewHolder> {

        /**
         * Indexed by the record's status: 0 shows completed and 1 shows in progress. Any other
         * status throws ArrayIndexOutOfBoundsException in onBindViewHolder.
         */
        private String[] statusList = {"已完成","进行中"};

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_withdrawals_record;
            TextView tv_time_text;
            TextView tv_number;
            TextView tv_status;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_withdrawals_record = (TextView) itemView.findViewById(R.id.tv_withdrawals_record);
                tv_time_text = (TextView) itemView.findViewById(R.id.tv_time_text);
                tv_number = (TextView) itemView.findViewById(R.id.tv_number);
                tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            }
        }

        @Override
        public WithdrawalsRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing attachToRoot false lets the RecyclerView attach the row itself while the
            // parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawals_record_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            PresentRecordBean bean = beanList.get(position);
            holder.tv_withdrawals_record.setText(String.valueOf(bean.getWithdrawpay()));
            holder.tv_number.setText(bean.getTradeno());
            // The creation time is formatted by Utils.getDate with a year-to-second pattern.
            holder.tv_time_text.setText(Utils.getDate(bean.getCreattime(),"yyyy-MM-dd HH:mm:ss"));
            holder.tv_status.setText(statusList[bean.getStatus()]);
        }

        @Override
        public int getItemCount() {
            // The count follows whatever list beanList currently holds.
            return beanList.size();
        }
    }
}
