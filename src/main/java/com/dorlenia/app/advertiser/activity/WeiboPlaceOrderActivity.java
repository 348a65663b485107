/*
 * Order form for one program: it shows the name and unit price passed in the intent, recomputes
 * the total as the count is typed, and counts the characters of the promotion requirement. Submit
 * builds a WeiboPlaceOrderBean, checks the count and the requirement, copies the bean into
 * WeiboPlaceOrderParams and sends it. On success for access id 227 it closes every screen
 * registered through addActivity, this one included, since onCreate registers it first.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.WeiboPlaceOrderParams;
import com.dorlenia.app.advertiser.bean.WeiboPlaceOrderBean;
import com.dorlenia.app.advertiser.bean.WeiboSurveyData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 微博下订单页面：填写条数和推广要求，加入购物车
 */
public class WeiboPlaceOrderActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    private UITitleBackView weibo_place_order_uib;
    private TextView tv_prog_name;
    private TextView tv_price;
    private EditText et_num;
    private TextView tv_sum_money;
    private EditText et_input;
    private TextView tv_edit_num;
    private Button btn_submit;
    /**
     * Comes from the weiboData extra and must be present, because onCreate reads it right away.
     */
    private WeiboSurveyData weiboData;
    /**
     * Read from the contact extra and sent unchanged with the order.
     */
    private String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入到activity栈
        addActivity(this);
        setContentView(R.layout.activity_weibo_place_order);
        weiboData = (WeiboSurveyData) getIntent().getSerializableExtra("weiboData");
        contact = (String) getIntent().getSerializableExtra("contact");
        weibo_place_order_uib = (UITitleBackView) findViewById(R.id.weibo_place_order_uib);
        tv_prog_name = (TextView) findViewById(R.id.tv_prog_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        et_num = (EditText) findViewById(R.id.et_num);
        tv_sum_money = (TextView) findViewById(R.id.tv_sum_money);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_edit_num = (TextView) findViewById(R.id.tv_edit_num);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        weibo_place_order_uib.setOnBackImageClickListener(this);
        weibo_place_order_uib.setRightContentVisbile(false);
        weibo_place_order_uib.setBackImageVisiale(true);
        weibo_place_order_uib.setTitleText("下单页面");

        tv_prog_name.setText(weiboData.getProgName());
        tv_price.setText("单价：" + weiboData.getTwitterPay() + "元/条");
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after each edit: a count of 3 at a unit price of 5 gives a total of
                // 15, and clearing the field gives 0 through getNum.
                tv_sum_money.setText("合计：" + getNum() * weiboData.getTwitterPay() + "元");
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the character count against 200, e.g. 37/200 after 37 characters.
                tv_edit_num.setText(s.length() + "/200");
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加购物车接口
                sendData();
            }
        });
    }

    /**
     * 填写的条数，没填为0
     */
    private int getNum() {
        String num = et_num.getText().toString();
        // Empty means 0; any other text must parse as an int, or parseInt throws
        // NumberFormatException.
        return StringUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
    }

    private void sendData() {
        // Values are gathered in the bean, checked, and only then copied field by field into the
        // params.
        WeiboPlaceOrderBean cartBean = new WeiboPlaceOrderBean();
        cartBean.setProgid(weiboData.getTwitterId());
        cartBean.setCpid(weiboData.getCpId());
        // userId must hold a decimal integer, as parseInt requires.
        cartBean.setSalecpid(Integer.parseInt(BaseUserInfo.userId));
        cartBean.setContact(contact);
        cartBean.setImageurl(weiboData.getImageUrl());
        cartBean.setProgname(weiboData.getProgName());
        cartBean.setProgleixing(String.valueOf(weiboData.getProgLeiXing()));
        cartBean.setProgintro(weiboData.getProgIntro());
        cartBean.setUnitprice(weiboData.getTwitterPay());
        cartBean.setNum(getNum());
        // The same product as the on-screen total, so the sent sum matches what the user saw.
        cartBean.setSummoney(getNum() * weiboData.getTwitterPay());
        cartBean.setPromorequire(et_input.getText().toString());
        // Status 1 is the one MyOrderActivity shows under 待付款.
        cartBean.setBookstatus(1);

        // Checks run in order and stop at the first failure: with a count of 0 only the count
        // message shows, even if the requirement is empty, and nothing is sent until both checks
        // pass.
        if (cartBean.getNum() == 0) {
            ToastUtil.showMessage(this, "至少下单一条");
        } else if (StringUtils.isEmpty(cartBean.getPromorequire())) {
            ToastUtil.showMessage(this, "请输入推广要求");
        } else {
            WeiboPlaceOrderParams params = new WeiboPlaceOrderParams();
            params.progid = cartBean.getProgid();
            params.cpid = cartBean.getCpid();
            params.salecpid = cartBean.getSalecpid();
            params.contact = cartBean.getContact();
            params.imageurl = cartBean.getImageurl();
            params.progname = cartBean.getProgname();
            params.progleixing = cartBean.getProgleixing();
            params.progintro = cartBean.getProgintro();
            params.unitprice = (int) cartBean.getUnitprice();
            params.num = cartBean.getNum();
            params.summoney = (int) cartBean.getSummoney();
            params.promorequire = cartBean.getPromorequire();
            params.bookstatus = cartBean.getBookstatus();
            // The reply comes back to onSuccess or onFailure with its access id.
            HttpClientTwoUtils.obtain(this, params, this).send();
        }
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
            case 227://添加到购物车
                ToastUtil.showMessage(this, "添加购物车成功");
                // Closes every screen added with addActivity, this one included, then empties the
                // list.
                finishActivity();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 227://添加到购物车
                // The form stays filled, so the user can submit again.
                ToastUtil.showMessage(this, "添加购物车失败");
                break;
        }
    }
}
