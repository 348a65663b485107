/*
 * Lets a user pick one or more dates for a WeChat listing at a fixed unit price and add them to a
 * shopping cart. The listing data, price and contact come in through the starting Intent. A
 * request keyed on the listing's program id is sent at start, and a reply under access id 220 is
 * parsed into the date list that replaces datas and feeds the two-column grid adapter. The submit
 * button gathers the items marked selected and builds a cart bean plus one pay-cart entry per
 * chosen date. It posts both as JSON under access id 235, and the result of each request is
 * reported by toast.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ServicePlaceOrderParams;
import com.dorlenia.app.advertiser.adapter.ServicePlaceOrderAdapter;
import com.dorlenia.app.advertiser.bean.ServicePlaceOrderData;
import com.dorlenia.app.advertiser.bean.WeChatCartBean;
import com.dorlenia.app.advertiser.bean.WechatPayCartBean;
import com.dorlenia.app.advertiser.bean.WeixinSurveyData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own back-arrow listener and HTTP callback; replies are told apart by the integer
 * access id passed with each request.
 */
public class ServicePlaceOrderActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.service_place_order_uib)
    UITitleBackView service_place_order_uib;
    private TextView tv_edit_num;
    private EditText et_input;
    private RecyclerView rv_weixin_time;
    private GridLayoutManager layoutManager;
    /**
     * setData reads each item's isSelect flag from this list, and onSuccess passes this same list
     * object to the adapter.
     */
    private List<ServicePlaceOrderData> datas = new ArrayList<>();
    private ServicePlaceOrderAdapter orderAdapter;
    /**
     * Must be a numeric string, since setData parses it with Double.parseDouble.
     */
    private String price;
    private Button btn_submit;
    private WeixinSurveyData weixinData;
    private String contact;
    private HttpClientTwoUtils twoUtils;
    private int number = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setContentView(R.layout.activity_service_place_order);
        tv_edit_num = (TextView) findViewById(R.id.tv_edit_num);
        et_input = (EditText) findViewById(R.id.et_input);
        rv_weixin_time = (RecyclerView) findViewById(R.id.rv_weixin_time);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        // weixinData must be present, because initData reads its program id before onCreate
        // returns.
        price = (String) getIntent().getSerializableExtra("price");
        weixinData = (WeixinSurveyData) getIntent().getSerializableExtra("weixinData");
        contact = (String) getIntent().getSerializableExtra("contact");
        layoutManager = new GridLayoutManager(this, 2);
        rv_weixin_time.setLayoutManager(layoutManager);
        // Injection fills service_place_order_uib, so it has to run before initTitle.
        ViewUtils.inject(this);
        orderAdapter = new ServicePlaceOrderAdapter(this);
        orderAdapter.setPrice(price);
        rv_weixin_time.setAdapter(orderAdapter);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 37 characters gives "37/200".
                tv_edit_num.setText(s.length() + "/200");
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setData();
            }
        });
        initData();
        initTitle();
    }
    /**
     * Builds the cart beans first and validates afterwards. Empty requirement text or zero
     * selected dates shows a toast and returns without sending.
     */
    private void setData(){
        List<WechatPayCartBean> cartBeanList = new ArrayList<>();
        number = 0;
        // Each selected item yields one pay-cart entry with its start and end date and adds one to
        // number.
        for(ServicePlaceOrderData data : datas){
            if(data.isSelect()){
                WechatPayCartBean payCartBean = new WechatPayCartBean();
                payCartBean.setStardate(data.getStartDate());
                payCartBean.setEnddate(data.getEndDate());
                number = number+1;
                cartBeanList.add(payCartBean);
            }
        }
        WeChatCartBean cartBean = new WeChatCartBean();
        cartBean.setProgid(weixinData.getWechatprogId());
        cartBean.setCpid(weixinData.getCpId());
        // BaseUserInfo.userId must be an integer string, or Integer.parseInt throws.
        cartBean.setSalecpid(Integer.parseInt(BaseUserInfo.userId));
        cartBean.setWechattype(weixinData.getWechatType());
        cartBean.setContact(contact);
        cartBean.setImageurl(weixinData.getImageUrl());
        cartBean.setProgname(weixinData.getProgName());
        cartBean.setProgleixing(String.valueOf(weixinData.getProgLeiXing()));
        cartBean.setProgintro(weixinData.getProgIntro());
        cartBean.setUnitprice(Double.parseDouble(price));
        cartBean.setNum(number);
        // The total is the count times the unit price; for example, price "50" with 3 selected
        // dates gives summoney 150.0.
        cartBean.setSummoney(number * Double.parseDouble(price));
        cartBean.setPromorequire(et_input.getText().toString());
        cartBean.setBookstatus(1);
        // The requirement text is checked before the date count, so when both are missing only the
        // requirement toast appears.
        if(StringUtils.isEmpty(et_input.getText().toString())){
            ToastUtil.showMessage(this,"请输入推广要求");
            return;
        }
        if(number == 0){
            ToastUtil.showMessage(this,"至少选择一个下单日期");
            return;
        }
        // The body is one JSON object with the cart under "cart" and the per-date list under
        // "wechatPayCart". Id 235 routes the reply to the matching cases in the callbacks.
        Map<String,Object> map = new HashMap<>();
        map.put("cart",cartBean);
        map.put("wechatPayCart",cartBeanList);
        HttpClientTwoUtils.obtainMap(this, HttpRequest.HttpMethod.POST,gson.toJson(map),235,
                "http://mcn.example/api/cpshoppingcart/create",this).sendMap();
    }
    private void initData(){
        ServicePlaceOrderParams orderParams = new ServicePlaceOrderParams();
        orderParams.wechatprogid = weixinData.getWechatprogId();
        HttpClientTwoUtils.obtain(this,
                orderParams,this).send();
    }
    private void initTitle() {
        service_place_order_uib.setOnBackImageClickListener(this);
        service_place_order_uib.setRightContentVisbile(false);
        service_place_order_uib.setBackImageVisiale(true);
        service_place_order_uib.setTitleText("下单页面");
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
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId) {
            case 220:
                // Parsing replaces the datas reference with fresh items, so selection flags on
                // earlier items are not carried over.
                datas = analysis.getBeanList(responseInfo.result, new TypeToken<List<ServicePlaceOrderData>>() {
                }.getType());
                if (orderAdapter == null) {
                    orderAdapter = new ServicePlaceOrderAdapter(this, datas);
                    rv_weixin_time.setAdapter(orderAdapter);
                } else {
                    // The adapter is handed the new list object, since datas no longer points at
                    // the list it held.
                    orderAdapter.setData(datas);
                }
                orderAdapter.notifyDataSetChanged();
                break;
            case 235:
                ToastUtil.showMessage(this,"添加购物车成功");
                finishActivity();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 220:
                ToastUtil.showMessage(this, "获取下单日期失败");
                break;
            case 235:
                ToastUtil.showMessage(this,"添加购物车失败");
                break;
        }
    }
}
