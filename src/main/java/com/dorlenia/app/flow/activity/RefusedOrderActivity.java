/*
 * Lets the user refuse an order by giving a reason. onCreate reads the "bookId" extra, sets up the
 * title bar and keeps a live "n/200" counter under the editor. The refuse button checks that the
 * reason is non-empty before sendData sends the order id with bookStatus "5" and the reason text.
 * A reply with accessId 302 closes the screen, and any failure shows one fixed network message.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.flowParams.OrderButtonParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;

public class RefusedOrderActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Holds the object that send() returned for the most recent refusal request.
     */
    HttpClientTwoUtils net_HttpClient;

    @Bind(R.id.editText)EditText editText;
    @Bind(R.id.tv_textView_change)TextView tv_textView_change;
    @Bind(R.id.btn_refused_order)Button btn_refused_order;
    @ViewInject(R.id.refused_order_title)UITitleBackView set_uib;

    /**
     * 获取订单的bookId
     */
    String bookId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refused_order);
        ViewUtils.inject(this);
        // Both injectors run after setContentView. ViewUtils sets set_uib and ButterKnife sets the
        // @Bind fields.
        ButterKnife.bind(this);

        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("拒绝接单");

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        bookId = getIntent().getStringExtra("bookId");
        //编辑框里面文字改变的监听的方法
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is read from the editor itself. For example, typing 12 characters
                // shows "12/200". This code only displays the 200 and does not limit the input.
                tv_textView_change.setText(editText.getText().length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击拒绝接单的点击方法
        btn_refused_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //点击拒绝接单的方法
            case R.id.btn_refused_order:

                //点击按钮之后，首先将editext编辑框里面的内容需要获取
                String editextNum = editText.getText().toString();

                // TextUtils.isEmpty only checks for null or zero length, so a reason of only
                // spaces passes and is sent.
                if (TextUtils.isEmpty(editText.getText().toString())){
                    Toast.makeText(this, "请填写拒绝理由", Toast.LENGTH_SHORT).show();
                }else {
                    sendData();
                }

                break;
        }
    }

    /**
     * The reason is read again at send time, so it is the text in the editor when the request is
     * made.
     */
    private void sendData() {
        //点击拒绝接单的参数
        OrderButtonParams orderButtonParams =new OrderButtonParams();
        //订单的id
        orderButtonParams.bookId=bookId;
        //拒绝接单
        orderButtonParams.bookStatus="5";
        //编辑框中填写的内容
        orderButtonParams.refusalReason=editText.getText().toString();
        net_HttpClient = HttpClientTwoUtils.obtain(this,orderButtonParams, this).send();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            // Case 302 is the refusal reply. It closes the screen through finish and the inherited
            // finishActivity.
            case 302:
                //关闭当前界面
                finish();
                finish();
                finishActivity();

                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // This shows the same message whatever the accessId or error.
        Toast.makeText(this, "点击失败请检查你的网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(int accessId) {

    }
}
