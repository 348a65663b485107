/*
 * Screen where an individual applicant enters contact and program details, verifies the phone
 * number with an SMS code and submits the application. onCreate injects the views, requests
 * program-type data and wires up the buttons. Every network call goes through HttpClientTwoUtils
 * with this activity as the callback, and onSuccess and onFailure branch on the accessId of the
 * reply. Submitting first checks the required fields, then sends a code check; a 405 success
 * triggers the actual submission, and a 301 success moves on to the success screen. The type
 * picker reads the list filled by the 201 reply and writes the chosen type back into the id field
 * and the type label.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.CommitmentLetterActivity;
import com.dorlenia.app.advertiser.adParams.AdvertiserScreenParams;
import com.dorlenia.app.advertiser.adParams.MessageCodeParams;
import com.dorlenia.app.advertiser.bean.ProgramListTypeData;
import com.dorlenia.app.advertiser.bean.ProgramScreenData;
import com.dorlenia.app.advertiser.bean.ProgramTypeData;
import com.dorlenia.app.flow.flowParams.ApplyFlowPersonParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.CheckCodeParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance receives three kinds of event: clicks on the submit button and type row, back
 * presses from the title bar, and every HTTP callback.
 */
public class PersonApplyFlowActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Filled by xUtils ViewUtils.inject rather than ButterKnife, so it depends on the inject call
     * in onCreate.
     */
    @ViewInject(R.id.apply_advertisers_activity)
    UITitleBackView set_uib;



    @Bind(R.id.btn_apply_persion_flow)
    Button btn_apply_persion_flow;

    @Bind(R.id.ll_person_apply_type)
    LinearLayout ll_person_apply_type;

    @Bind(R.id.et_contect_person)
    EditText et_contect_person;             //联系人
    @Bind(R.id.et_phone_person)
    EditText et_phone_person;              //手机
    @Bind(R.id.et_code_person)
    EditText et_code_person;             //验证码
    @Bind(R.id.et_wechatno_person)
    EditText et_wechatno_person;        //微信号
    @Bind(R.id.et_cpchannel_persion)
    EditText et_cpchannel_persion;     //cp渠道
    @Bind(R.id.et_progintro_persion)
    EditText et_progintro_persion;         //节目名称
    @Bind(R.id.et_cp_word)
    EditText et_cp_word;               //内容简介
    @Bind(R.id.reg2_tv_alert2)
    TextView reg2_tv_alert2;

    @Bind(R.id.tv_person_name_type)
    TextView tv_person_name_type;          //节目品类

    @Bind(R.id.code_button)
    Button code_button;

    HttpClientTwoUtils net_HttpClient;

    /**
     * Holds the first element of the 201 reply; its program types feed the picker.
     */
    private ProgramScreenData data;

    /**
     * Only 201 replies add to this list, and the picker only reads entry 0. onClick skips the
     * dialog while the list is empty.
     */
    private List<ProgramListTypeData> programListTypeDataList = new ArrayList<ProgramListTypeData>();

    ProgramListTypeData programListTypeData;

    private IndustryAdapter adapter;

    /**
     * onClick sets this before showing the dialog. A row click in the adapter dismisses through
     * this field, so it must point at the dialog that holds the rows.
     */
    private Dialog dialog;

    /**
     * Constcode of the chosen program type as text, sent as progtype. It stays null until a row in
     * the picker is clicked.
     */
    private String id ;

    /**
     * Runs the code-button countdown; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_apply_flow);
        // Both injectors search the content view, so they must run after setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("审核资料提交");
        // Requests the type data early so the list is ready when the type row is tapped; the reply
        // is handled in onSuccess.
        initScreenData();

        btn_apply_persion_flow.setOnClickListener(this);
        ll_person_apply_type.setOnClickListener(this);
        reg2_tv_alert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the commitment-letter screen, passing the title and type as string extras.
                Intent intent = new Intent(PersonApplyFlowActivity.this, CommitmentLetterActivity.class);
                intent.putExtra("title","流量主主承诺函");
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        code_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        TelAndMailNumMatchUtil telAndMailNumMatchUtil = new TelAndMailNumMatchUtil(et_phone_person.getText().toString().trim());
        // A match count above 3 gets a toast, and no request is sent.
        if(telAndMailNumMatchUtil.matchNum()>3){
            ToastUtil.showMessage(this,"请输入正确的手机号");
        }else{
            MessageCodeParams params = new MessageCodeParams();
            params.messageid = "null";
            params.account = et_phone_person.getText().toString();
            // The button is not disabled here; its countdown starts only from the 228 success
            // branch.
            HttpClientTwoUtils.obtain(this, params, this).send();
        }
    }

    /**
     * Builds the application from the form fields, the picked type id, two fixed category codes
     * and the user id stored in preferences under "UserId", then sends it. It is called only from
     * the 405 success branch.
     */
    private void sendData() {
        ApplyFlowPersonParams applyFlowPersonParams = new ApplyFlowPersonParams();
        applyFlowPersonParams.contact = et_contect_person.getText().toString();
        applyFlowPersonParams.mp = et_phone_person.getText().toString();
        applyFlowPersonParams.wechatno = et_wechatno_person.getText().toString();
        applyFlowPersonParams.cpchannel = et_cpchannel_persion.getText().toString();
        applyFlowPersonParams.cpintro = et_cp_word.getText().toString();
        applyFlowPersonParams.progtype = id;
        applyFlowPersonParams.progintro = et_progintro_persion.getText().toString();
        applyFlowPersonParams.cptype = "41";
        applyFlowPersonParams.cpQufen = "78";
        applyFlowPersonParams.dorleniaAccount = PreferenceUtils.getString(this,"UserId");
        net_HttpClient = HttpClientTwoUtils.obtain(this, applyFlowPersonParams, this).send();

    }

    private void initScreenData() {
        AdvertiserScreenParams screenParams = new AdvertiserScreenParams();
        HttpClientTwoUtils.obtain(this, screenParams, this).send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_person_apply_type:
                // the type list arrives asynchronously; nothing to show until it has loaded
                if (programListTypeDataList.isEmpty()) {
                    break;
                }
                 // Passes the current label so the matching row is drawn as selected.
                 dialog = createLoadingDialog(this, tv_person_name_type.getText().toString());

                dialog.show();
                break;
            case R.id.btn_apply_persion_flow:

                // Every required field must be non-empty: contact, phone, code, WeChat id,
                // channel, type label and program name; et_cp_word is not checked. For example, if
                // the channel is empty and everything else is filled, the toast shows and nothing
                // is sent.
                if (et_contect_person.getText().toString() == null || "".equals(et_contect_person.getText().toString())||
                        (et_phone_person.getText().toString() == null )||("".equals(et_phone_person.getText().toString()))||
                        (et_code_person.getText().toString() == null) || (("".equals(et_code_person.getText().toString())))||
                        (et_wechatno_person.getText().toString() == null) || (("".equals(et_wechatno_person.getText().toString())))||
                        (et_cpchannel_persion.getText().toString() ==null) || (("".equals(et_cpchannel_persion.getText().toString())))||
                        (tv_person_name_type.getText().toString() ==null) || (("".equals(tv_person_name_type.getText().toString())))||
                        (et_progintro_persion.getText().toString() == null) || (("".equals(et_progintro_persion.getText().toString())))
                        ) {
                    Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                } else {
                   // Submission waits for the code check; sendData runs from the 405 success
                   // reply.
                   checkCode();
                }
                break;
            default:
                break;
        }

    }

    private void checkCode() {
        CheckCodeParams codeParams = new CheckCodeParams();
        codeParams.account = et_phone_person.getText().toString();
        codeParams.identifyCode = et_code_person.getText().toString();
        HttpClientTwoUtils.obtain(this, codeParams, this).send();
    }

    /**
     * Builds the type picker: a RecyclerView listing the program types in entry 0 of
     * programListTypeDataList, with the row whose text equals value marked. The caller must make
     * sure the list is non-empty, as onClick does, or get(0) throws.
     */
    public Dialog createLoadingDialog(Context context, String value) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_type, null);// 得到加载view
        RecyclerView layout = (RecyclerView) v.findViewById(R.id.rv_dialog_type);// 加载布局
         LinearLayout ll_layout  = (LinearLayout)v.findViewById(R.id.ll_layout);

        TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
        tv_title.setText("节目品类");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layout.setLayoutManager(layoutManager1);
        adapter = new IndustryAdapter(programListTypeDataList.get(0).getTypeDatas());
        adapter.setSelectValue(value);
        layout.setAdapter(adapter);
        // Uses the testDialog style and fills the dialog with ll_layout at full width and height.
        Dialog loadingDialog = new Dialog(context, R.style.testDialog);
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 201:
                // This value is replaced at once by the first parsed element; a reply that parses
                // to an empty list throws at get(0).
                data = new ProgramScreenData();
                List<ProgramScreenData> dataList = analysis.getBeanList(responseInfo.result, new
                        TypeToken<List<ProgramScreenData>>() {
                        }.getType());

                data = dataList.get(0);
                programListTypeData = new ProgramListTypeData("节目品类", false, data.getProgType());
                // Each 201 reply appends another entry, but the picker only reads entry 0.
                programListTypeDataList.add(programListTypeData);


                break;

            case 228:
                if (mHandler == null)
                    mHandler = new Handler();
                // The first tick comes after 1 s: time drops from 60 to 59, the button shows
                // "59秒重新发送" and is disabled. Each tick reposts itself after 1 s until time reaches
                // 0, about 60 s later. The label then resets and the button becomes clickable
                // again.
                mHandler.postDelayed(new Runnable() {
                    int time = 60;

                    @Override
                    public void run() {//每隔1s执行
                        time--;
                        code_button.setText(time + "秒重新发送");
                        code_button.setClickable(false);
                        if (time == 0) {
                            code_button.setText("获取验证码");
                            code_button.setClickable(true);
                        } else {
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                break;
            case 301:
                // Opens the success screen, then finishes so that Back does not return to the
                // form.
                Intent intent = new Intent(PersonApplyFlowActivity.this,InfoPostSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
            case 405:
                sendData();
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case 228:
                ToastUtil.showMessage(PersonApplyFlowActivity.this,"获取验证码失败");
                break;
            case 301:
                ToastUtil.showMessage(PersonApplyFlowActivity.this,"提交失败");
                break;
            case 405:
                ToastUtil.showMessage(PersonApplyFlowActivity.this, "验证码错误");
                break;
        }

    }

    @Override
    public void onStart(int accessId) {


    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Clearing pending callbacks stops the countdown runnable from touching code_button
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Lists program types for the picker; a row click writes directly into the activity's label,
     * id and dialog fields.
     */
    public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {

        private List<ProgramTypeData> dataList = new ArrayList<ProgramTypeData>();
        private String selectValue;

        public IndustryAdapter() {
        }

        public IndustryAdapter(List<ProgramTypeData> dataList) {
            this.dataList = dataList;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public void setProgramListTypeDataList(List<ProgramTypeData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_type_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ProgramTypeData data = dataList.get(position);
            holder.tv_name.setText(data.getConstvalue());
            // selectValue must be set before rows are bound, since it is compared with each row's
            // constvalue. A match gets the selected icon, and every other row gets the unselected
            // one.
            if (selectValue.equals(data.getConstvalue())) {
                holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
            } else {
                holder.imgName.setImageResource(R.drawable.icon_noclick_bg);
            }
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the tapped row, copies its text to the type label and its constcode to
                    // id as a string, then closes the dialog.
                    holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
                    tv_person_name_type.setText(data.getConstvalue());
                    id = data.getConstcode()+"";
                    dialog.dismiss();
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View checkView;
            TextView tv_name;
            View typeItem;
            ImageView imgName;
            LinearLayout ll_layout;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_dialog_name);
                imgName = (ImageView) itemView.findViewById(R.id.img_dialog_name);
                ll_layout =(LinearLayout)itemView.findViewById(R.id.ly_dialog_item);
            }
        }
    }
}
