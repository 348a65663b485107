/*
 * Lets a user book a listing by tapping days on a calendar view, shows the picked days in a
 * four-column list, and adds them to a shopping cart. A tap on a calendar cell is kept only when
 * the calendar's time data holds a matching entry with status -1. The day is then appended to
 * datas, which feeds the list adapter. Removing a day goes through a confirm dialog that also
 * calls the calendar's removeTime for the matching entry. Submitting posts every day in datas as
 * JSON under access id 236, and the isGuanGuang extra chooses the list key and whether the WeChat
 * type is sent. Month changes refresh the cached date and time lists.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adapter.SubscribePlaceOrderAdapter;
import com.dorlenia.app.advertiser.bean.ServiceDateSelectData;
import com.dorlenia.app.advertiser.bean.SubscribePlaceOrderData;
import com.dorlenia.app.advertiser.bean.SubscribeTimeData;
import com.dorlenia.app.advertiser.bean.WeChatCartBean;
import com.dorlenia.app.advertiser.bean.WechatPayCartBean;
import com.dorlenia.app.advertiser.bean.WeixinSurveyData;
import com.dorlenia.app.advertiser.listener.SubscribeMonthChangeListener;
import com.dorlenia.app.advertiser.listener.SubscribeRemoveTimeListener;
import com.dorlenia.app.advertiser.listener.onClickSignInCallBack;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.HuaCalendarView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribePlaceOrderActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        SubscribeRemoveTimeListener,HttpClientTwoUtils.HttpTwoCallBack,SubscribeMonthChangeListener {
    @ViewInject(R.id.subscribe_place_order_uib)
    UITitleBackView subscribe_place_order_uib;
    /**
     * Days picked so far, in tap order. Every entry is sent on submit, and the adapter is always
     * given this same list object.
     */
    private List<SubscribePlaceOrderData> datas = new ArrayList<>();
    private SubscribePlaceOrderAdapter orderAdapter;
    private GridLayoutManager orderManager;
    private WeixinSurveyData weixinData;
    private String price;
    private RecyclerView rv_select_time;
    private String contact;
    private Button btn_submit;
    private Dialog dialog;
    private int number = 0;
    private HuaCalendarView hcv_calendar;
    /**
     * The calendar cells for the shown month, indexed by the position the calendar reports on a
     * tap.
     */
    private List<ServiceDateSelectData> selectDatas;
    /**
     * Per-day status entries from the calendar, matched to days by their time string in MM月dd日
     * form.
     */
    private List<SubscribeTimeData> timeDatas;
    private EditText et_input;
    private TextView tv_word_num;
    /**
     * "1" switches the submit to the guanguangPayCart key and leaves the WeChat type out; any
     * other value, null included, uses wechatPayCart.
     */
    private String isGuanGuang = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_place_order);
        // Runs right after setContentView, so subscribe_place_order_uib is filled before initTitle
        // uses it.
        ViewUtils.inject(this);
        addActivity(this);
        weixinData = (WeixinSurveyData) getIntent().getSerializableExtra("weixinData");
        price = (String) getIntent().getSerializableExtra("price");
        contact = (String) getIntent().getSerializableExtra("contact");
        isGuanGuang = (String) getIntent().getSerializableExtra("isGuanGuang");
        hcv_calendar = (HuaCalendarView) findViewById(R.id.hcv_calendar);
        // weixinData must be present, because its program id is passed to the calendar here.
        hcv_calendar.setWechatprogId(String.valueOf(weixinData.getWechatprogId()));
        et_input = (EditText) findViewById(R.id.et_input);
        tv_word_num = (TextView) findViewById(R.id.tv_word_num);
        if (et_input != null && et_input.hasFocus()) {
            et_input.clearFocus();
        }
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads the field's current text; for example, 12 characters shows
                // "12/200".
                tv_word_num.setText(et_input.getText().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        hcv_calendar.setOnClickSignInCallBack(mClickSignInCallBack);
        hcv_calendar.setChangeListener(this);

        rv_select_time = (RecyclerView) findViewById(R.id.rv_select_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        orderManager = new GridLayoutManager(this,4);
        rv_select_time.setLayoutManager(orderManager);
        rv_select_time.setNestedScrollingEnabled(false);
        orderAdapter = new SubscribePlaceOrderAdapter(this);
        orderAdapter.setPrice(price);
        rv_select_time.setAdapter(orderAdapter);
        // Registers this activity's removeDate as the adapter's remove-time listener.
        orderAdapter.setRemoveTimeListener(this);
        initTitle();
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });
        // Caches the cell list now; the tap handler fetches it again if it is still empty at tap
        // time.
        selectDatas = hcv_calendar.getDateList();
        if (orderAdapter == null) {
            orderAdapter = new SubscribePlaceOrderAdapter(this, datas);
            rv_select_time.setAdapter(orderAdapter);
        } else {
            orderAdapter.setData(datas);
        }
        orderAdapter.notifyDataSetChanged();
    }
    /**
     * Refreshes timeDatas on every tap and converts the tapped day from yyyy-MM-dd to MM月dd日
     * through Utils.getDate. It appends the day only when a time entry with that string has status
     * -1; other statuses are ignored.
     */
    private onClickSignInCallBack mClickSignInCallBack = new onClickSignInCallBack() {
        @Override
        public void onSucess(int position) {
            timeDatas = hcv_calendar.getTimeDatas();
            if (selectDatas == null || selectDatas.size() == 0) {
                selectDatas = hcv_calendar.getDateList();
            }
            // The size check covers a calendar that has returned no cells yet, and cells with a
            // null day are skipped.
            if (selectDatas.size() > 0 && selectDatas.get(position).getDay() != null) {
                boolean isSelect = false;

                for (SubscribeTimeData date : timeDatas) {
                    if (Utils.getDate(selectDatas.get(position).getDay(), "yyyy-MM-dd", "MM月dd日").equals(date.getTime())) {
                        if(date.getStatus() == -1){
                            isSelect = true;
                            // Stops at the first matching entry with status -1; a matching entry
                            // with any other status lets the scan go on.
                            break;
                        }
                    }
                }

                if (isSelect) {
                    SubscribePlaceOrderData data = new SubscribePlaceOrderData();
                    data.setDate(selectDatas.get(position).getDay());
                    // The calendar position is stored alongside the date.
                    data.setPosition(selectDatas.get(position).getPosition());
                    datas.add(data);
                    if (orderAdapter == null) {
                        orderAdapter = new SubscribePlaceOrderAdapter(SubscribePlaceOrderActivity.this, datas);
                        rv_select_time.setAdapter(orderAdapter);
                    } else {
                        orderAdapter.setData(datas);
                    }
                    orderAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Every day in datas counts here, with no selection flag, and each entry carries only a start
     * date. For example, 4 picked days at price "30" give num 4 and summoney 120.0.
     */
    private void sendData(){
        List<WechatPayCartBean> cartBeanList = new ArrayList<>();
        number = 0;
        for(SubscribePlaceOrderData data : datas){
            WechatPayCartBean wechatPayCartBean = new WechatPayCartBean();
            wechatPayCartBean.setStardate(data.getDate());
            cartBeanList.add(wechatPayCartBean);
            number = number + 1;
        }
        WeChatCartBean cartBean = new WeChatCartBean();
        cartBean.setProgid(weixinData.getWechatprogId());
        cartBean.setCpid(weixinData.getCpId());
        cartBean.setSalecpid(Integer.parseInt(BaseUserInfo.userId));
        if(!"1".equals(isGuanGuang)) {
            cartBean.setWechattype(weixinData.getWechatType());
        }
        cartBean.setContact(contact);
        cartBean.setImageurl(weixinData.getImageUrl());
        cartBean.setProgname(weixinData.getProgName());
        cartBean.setProgleixing(String.valueOf(weixinData.getProgLeiXing()));
        cartBean.setProgintro(weixinData.getProgIntro());

        cartBean.setUnitprice(Double.parseDouble(price));
        cartBean.setNum(number);
        cartBean.setSummoney(number * Double.parseDouble(price));
        cartBean.setPromorequire(et_input.getText().toString());
        cartBean.setBookstatus(1);
        // Validation runs after the beans are built, and empty requirement text is reported before
        // an empty day list.
        if(StringUtils.isEmpty(et_input.getText().toString())){
            ToastUtil.showMessage(this,"请输入推广要求");
            return;
        }
        if(number == 0){
            ToastUtil.showMessage(this,"至少选择一个下单日期");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("cart",cartBean);
        // The per-day list goes under exactly one key, chosen by isGuanGuang.
        if("1".equals(isGuanGuang)){
            map.put("guanguangPayCart",cartBeanList);
        }else {
            map.put("wechatPayCart",cartBeanList);
        }

        // Access id 236 routes the reply to the matching cases in onSuccess and onFailure.
        twoUtils = HttpClientTwoUtils.obtainMap(this, HttpRequest.HttpMethod.POST,gson.toJson(map),236,
                "http://mcn.example/api/cpshoppingcart/create",this).sendMap();
    }
    private void initTitle() {
        subscribe_place_order_uib.setOnBackImageClickListener(this);
        subscribe_place_order_uib.setRightContentVisbile(false);
        subscribe_place_order_uib.setBackImageVisiale(true);
        subscribe_place_order_uib.setTitleText("下单页面");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void removeDate(int position) {
        // position is the index of the day in datas. The dialog is kept in the field so that the
        // button handlers can dismiss it.
        dialog = createLoadingDialog(this,position);
        dialog.show();
    }
    // 删除日期的确认对话框
    public Dialog createLoadingDialog(Context context, int position) {
        // Both button handlers dismiss the dialog field, not the Dialog returned here, so a caller
        // must assign the result to dialog before showing it, as removeDate does.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tv_cancel_btn = (TextView) v.findViewById(R.id.tv_cancel_btn);
        TextView tv_sure_btn = (TextView) v.findViewById(R.id.tv_sure_btn);
        tv_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar entries are matched before datas.remove, because the lookup reads
                // datas.get(position). Each timeDatas entry whose time equals the day's converted
                // form is passed to removeTime by its index.
                for(int i=0;i<timeDatas.size();i++){
                    if(Utils.getDate(datas.get(position).getDate(),"yyyy-MM-dd","MM月dd日").equals(timeDatas.get(i).getTime())){
                        hcv_calendar.removeTime(i);
                    }
                }
                // Later days shift down by one, and the adapter is refreshed with the same list.
                datas.remove(position);
                if (orderAdapter == null) {
                    orderAdapter = new SubscribePlaceOrderAdapter(SubscribePlaceOrderActivity.this, datas);
                    rv_select_time.setAdapter(orderAdapter);
                } else {
                    orderAdapter.setData(datas);
                }
                orderAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Dialog loadingDialog = new Dialog(context, R.style.testDialog);// 创建自定义样式dialog
        // ll_layout becomes the dialog content, with match-parent width and height.
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 236:
                ToastUtil.showMessage(this,"添加购物车成功");
                finishActivity();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 236:
                ToastUtil.showMessage(this, "添加购物车失败");
                break;
        }
    }

    @Override
    public void monthChageListener() {
        // Both caches are refreshed when the calendar changes month, so tap positions index the
        // cells of the month now shown.
        selectDatas = hcv_calendar.getDateList();
        timeDatas = hcv_calendar.getTimeDatas();
    }
}
