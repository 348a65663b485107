/*
 * Shows the details of one video order, fetched using the id carried in the launching Intent.
 * onCreate injects the title bar with xUtils and six other views with ButterKnife, and attaches
 * adapters to two nested list views. It then sets up the title and sends a request that calls back
 * into this activity. A successful response with accessId 232 is parsed into VideoOrderDetailData,
 * which fills both lists, the text fields and the image; a failure with that id shows a toast.
 * Tapping the back image finishes the activity.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.VideoOrderDetailParams;
import com.dorlenia.app.advertiser.adapter.VideoOrderDetailStageAdapter;
import com.dorlenia.app.advertiser.adapter.VideoOrderNumberAdapter;
import com.dorlenia.app.advertiser.bean.VideoOrderDetailData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class VideoOrderDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.order_detail_uib)
    UITitleBackView order_detail_uib;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;//订单编号
    @Bind(R.id.iv_image)
    ImageView iv_image;//图片
    @Bind(R.id.tv_name_text)
    TextView tv_name_text;//节目名称
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;//推广要求
    @Bind(R.id.tv_order_money)
    TextView tv_order_money;//预计视频订单金额
    @Bind(R.id.tv_actual_money)
    TextView tv_actual_money;//订单实际金额
    private ChildListView clv_stage_listview;//制作阶段
    private VideoOrderDetailStageAdapter stageAdapter;
    private VideoOrderDetailData orderDetailData;
    private int id;

    private ChildListView lv_order_number;//订单下期数
    private VideoOrderNumberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_order_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // The Intent must carry an Integer extra under "id". If it is absent, the null value fails
        // when it is unboxed into the int field.
        id = (Integer) getIntent().getSerializableExtra("id");

        // These two list views have no binding annotation, so they are looked up here, after
        // setContentView has inflated the layout.
        clv_stage_listview = (ChildListView) findViewById(R.id.clv_stage_listview);
        lv_order_number = (ChildListView) findViewById(R.id.lv_order_number);

        // The adapters are created without data, so both lists show empty until onSuccess supplies
        // rows.
        adapter = new VideoOrderNumberAdapter(this);
        lv_order_number.setAdapter(adapter);
        stageAdapter = new VideoOrderDetailStageAdapter(this);
        clv_stage_listview.setAdapter(stageAdapter);

        initTitle();
        initData();
    }

    private void initData() {
        VideoOrderDetailParams videoOrderDetailParams = new VideoOrderDetailParams();
        videoOrderDetailParams.id = id;
        // The activity is passed as the callback, so the response comes back to onStart, onSuccess
        // or onFailure below. id must already be read from the Intent, which onCreate does before
        // calling this.
        HttpClientTwoUtils.obtain(this, videoOrderDetailParams, this).send();
    }

    private void initTitle() {
        order_detail_uib.setBackImageVisiale(true);
        order_detail_uib.setRightContentVisbile(false);
        order_detail_uib.setOnBackImageClickListener(this);
        order_detail_uib.setTitleText("订单详情");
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
        // Only accessId 232 is handled; responses with any other id are ignored.
        switch (accessId) {
            case 232:
                // analysis is inherited from BaseActivity. The anonymous TypeToken subclass
                // captures the target type VideoOrderDetailData for parsing the raw result string.
                orderDetailData = analysis.getBean(responseInfo.result, new TypeToken<VideoOrderDetailData>() {
                }.getType());
                if (orderDetailData != null) {
                    // When the stage list is empty, setData is never called, so any rows shown
                    // earlier remain on screen.
                    if (orderDetailData.getWeekStageList().size() > 0) {
                        if (stageAdapter == null) {
                            stageAdapter = new VideoOrderDetailStageAdapter(this, orderDetailData.getWeekStageList());
                            clv_stage_listview.setAdapter(stageAdapter);
                        } else {
                            stageAdapter.setData(orderDetailData.getWeekStageList());
                        }
                        stageAdapter.notifyDataSetChanged();
                    }
                    // The book stages fill the second list, which is the order's periods.
                    if (orderDetailData.getBookStage().size() > 0) {
                        if (adapter == null) {
                            adapter = new VideoOrderNumberAdapter(this, orderDetailData.getBookStage());
                            lv_order_number.setAdapter(adapter);
                        } else {
                            adapter.setData(orderDetailData.getBookStage());
                        }
                        // The book id is converted to a string and given to the adapter together
                        // with its rows, before the refresh.
                        adapter.setBookId(String.valueOf(orderDetailData.getBookId()));
                        adapter.notifyDataSetChanged();
                    }
                    // The text prefix is the label "Order number:", followed by the raw order
                    // number.
                    tv_order_no.setText("订单编号：" + orderDetailData.getBookNo());
                    // bg_none is the placeholder drawable shown while the image loads or when it
                    // cannot be loaded.
                    PicassoUtils.loadImageViewHolder(this, orderDetailData.getImageUrl(),
                            R.drawable.bg_none, iv_image);
                    tv_name_text.setText(orderDetailData.getProgName());
                    tv_introduce.setText(orderDetailData.getPromoRequire());
                    // Both amounts are shown with String.valueOf and get no currency or decimal
                    // formatting.
                    tv_actual_money.setText(String.valueOf(orderDetailData.getActualValue()));
                    tv_order_money.setText(String.valueOf(orderDetailData.getSumMoney()));
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 232:
                // The toast message says that fetching the order details failed.
                ToastUtil.showMessage(this, "获取订单详细失败");
                break;
        }
    }
}
