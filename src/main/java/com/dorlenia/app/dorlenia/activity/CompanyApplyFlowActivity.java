/*
 * Runs a company application form, from loading the program-category choices through to submitting
 * the form to the server. onCreate injects the views, wires the listeners and requests the
 * category list. Every request goes through HttpClientTwoUtils with this activity as the callback,
 * and onSuccess and onFailure branch on the reply's accessId. Submitting takes two steps: the
 * button checks the required fields and sends the SMS code for checking, and only a successful
 * check reply calls sendData, whose success opens InfoPostSuccessActivity. The date picker,
 * category dialog and code countdown write shared fields that the later steps read.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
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
import com.dorlenia.app.flow.bean.ApplyFlowCompanyData;
import com.dorlenia.app.flow.flowParams.ApplyFlowCompanyParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.CheckCodeParams;

import java.util.ArrayList;
import java.util.List;

public class CompanyApplyFlowActivity extends BaseActivity implements View.OnClickListener,
                                                                      UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.apply_advertisers_activity)
    UITitleBackView set_uib;
    @Bind(R.id.btn_apply_company_flow)
    Button btn_apply_company_flow;
    @Bind(R.id.tv_ed_company)
    TextView tv_date_company;
    @Bind(R.id.ll_progtype_company)
    LinearLayout ll_progtype_company;
    @Bind(R.id.tv_apply_type_name)
    TextView tv_apply_type_name;
    @Bind(R.id.et_contact)
    EditText et_contact;
    @Bind(R.id.et_phone_mp)
    EditText et_phone_mp;
    @Bind(R.id.et_idencode_company)
    EditText et_idencode_company;
    @Bind(R.id.et_wechatno_company)
    EditText et_wechatno_company;
    @Bind(R.id.et_areacode_company)
    EditText et_areacode_company;
    @Bind(R.id.et_tel_company)
    EditText et_tel_company;
    @Bind(R.id.et_suffixno_company)
    EditText et_suffixno_company;
    @Bind(R.id.et_compname_company)
    EditText et_compname_company;
    @Bind(R.id.et_cpchannel_company)
    EditText et_cpchannel_company;
    @Bind(R.id.et_progintro_company)
    EditText et_progintro_company;
    @Bind(R.id.et_cp_word)
    EditText et_cp_word;
    @Bind(R.id.code_button)
    Button code_button;
    /**
     * Holds the category dialog currently open, so that a row tap inside IndustryAdapter can
     * dismiss it. It is replaced on each opening.
     */
    private Dialog dialog;
    private IndustryAdapter adapter;
    @Bind(R.id.reg2_tv_alert2)
    TextView reg2_tv_alert2;
    /**
     * Filled by the accessId 201 reply. The category dialog reads only its first entry.
     */
    private List<ProgramListTypeData> programListTypeDataList = new ArrayList<ProgramListTypeData>();
    ProgramListTypeData programListTypeData;
    private ProgramScreenData data;
    /**
     * Category code chosen by a row tap in IndustryAdapter and sent as progtype. It stays null
     * until some row is tapped.
     */
    private String id;
    /**
     * Written by the date picker, with month already converted to start at 1, and then formatted
     * by showDate.
     */
    int year, month, day;

    ApplyFlowCompanyData applyFlowCompanyData;
    HttpClientTwoUtils net_HttpClient;

    /**
     * Schedules the verification-code countdown ticks. onDestroy clears whatever it still has
     * queued.
     */
    private Handler mHandler = new Handler();


    @Bind(R.id.ll_company_date)
    LinearLayout ll_company_date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_apply_flow);
        // setContentView has to come first so that both injectors can find the views in the
        // layout.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("审核资料提交");
        btn_apply_company_flow.setOnClickListener(this);
        //设置日期选择器
        ll_company_date.setOnClickListener(this);

        ll_progtype_company.setOnClickListener(this);
        // The category list is requested at startup. Until the reply arrives, tapping the category
        // row does nothing.
        initScreenData();

        reg2_tv_alert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyApplyFlowActivity.this, CommitmentLetterActivity.class);
                intent.putExtra("title", "流量主承诺函");
                intent.putExtra("type", "2");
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

    private void sendMessage(){
        // Refuses to send when matchNum on the trimmed number exceeds 3. Otherwise the account
        // sent is the untrimmed text.
        if(new TelAndMailNumMatchUtil(et_phone_mp.getText().toString().trim()).matchNum()>3){
            ToastUtil.showMessage(this,"请输入正确的手机号");
        }else{
            MessageCodeParams params=new MessageCodeParams();
            params.messageid="null";
            params.account=et_phone_mp.getText().toString();
            // The reply arrives in onSuccess or onFailure. A success with accessId 228 starts the
            // resend countdown.
            HttpClientTwoUtils.obtain(this,params,this).send();
        }
    }
    /**
     * Only the successful code-check reply (accessId 405) calls this, so the code has already been
     * accepted. Area code, landline and extension are copied even when empty, because the submit
     * check does not require them.
     */
    private void sendData() {
        ApplyFlowCompanyParams applyFlowCompanyParams = new ApplyFlowCompanyParams();//申请流量主数据
        applyFlowCompanyParams.contact = et_contact.getText().toString();//姓名
        applyFlowCompanyParams.mp = et_phone_mp.getText().toString();
        applyFlowCompanyParams.wechatno = et_wechatno_company.getText().toString();
        applyFlowCompanyParams.compname = et_compname_company.getText().toString();
        applyFlowCompanyParams.areacode = et_areacode_company.getText().toString();
        applyFlowCompanyParams.tel = et_tel_company.getText().toString();
        applyFlowCompanyParams.suffixno = et_suffixno_company.getText().toString();
        applyFlowCompanyParams.ED = tv_date_company.getText().toString();
        applyFlowCompanyParams.cpchannel = et_cpchannel_company.getText().toString();
        applyFlowCompanyParams.cpintro = et_cp_word.getText().toString();
        applyFlowCompanyParams.progtype = id;
        applyFlowCompanyParams.progIntro = et_progintro_company.getText().toString();
        applyFlowCompanyParams.cptype = "41";//资金提供方
        applyFlowCompanyParams.cpQufen = "79";//区分公司或者个人
        applyFlowCompanyParams.dorleniaAccount = PreferenceUtils.getString(this,"UserId");
        // A success with accessId 300 opens the success screen and finishes this activity. A
        // failure shows a toast and keeps the form.
        net_HttpClient = HttpClientTwoUtils.obtain(this, applyFlowCompanyParams, this).send();

    }

    //初始化节目类型数据
    private void initScreenData() {
        //节目类型筛选
        AdvertiserScreenParams screenParams = new AdvertiserScreenParams();
        HttpClientTwoUtils.obtain(this, screenParams, this).send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_company_date:
                getDate();
                break;
            case R.id.ll_progtype_company:
                // createLoadingDialog builds its rows from the first list entry, so the dialog is
                // not opened until the category reply has filled the list.
                if (programListTypeDataList.isEmpty()) {
                    break;
                }
                // Passing the current label lets the dialog mark the category that is already
                // chosen.
                dialog = createLoadingDialog(this, tv_apply_type_name.getText().toString());
                dialog.show();
                break;
            case R.id.btn_apply_company_flow:
                // Ten fields must be non-empty; area code, landline and extension stay optional.
                // Passing this check does not submit anything yet: it first sends the phone number
                // and code for checking.
                if (!StringUtils.isEmpty(et_contact.getText().toString()) &&
                        !StringUtils.isEmpty(et_phone_mp.getText().toString()) &&
                        !StringUtils.isEmpty(et_idencode_company.getText().toString()) &&
                        !StringUtils.isEmpty(et_wechatno_company.getText().toString()) &&
                        !StringUtils.isEmpty(et_compname_company.getText().toString()) &&
                        !StringUtils.isEmpty(tv_date_company.getText().toString()) &&
                        !StringUtils.isEmpty(et_cp_word.getText().toString()) &&
                        !StringUtils.isEmpty(et_cpchannel_company.getText().toString()) &&
                        !StringUtils.isEmpty(tv_apply_type_name.getText().toString()) &&
                        !StringUtils.isEmpty(et_progintro_company.getText().toString())) {
                    checkCode();

                } else {
                    Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void checkCode() {
        CheckCodeParams codeParams = new CheckCodeParams();
        codeParams.account = et_phone_mp.getText().toString();
        codeParams.identifyCode = et_idencode_company.getText().toString();
        HttpClientTwoUtils.obtain(this, codeParams, this).send();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }


    /**
     * The listener receives a month that starts at 0 and stores it plus one. For example, picking
     * March gives monthOfYear 2 and month 3, and showDate then writes the result into the date
     * field.
     */
    public void getDate() {
        DatePickerDialog dialog = new DatePickerDialog(CompanyApplyFlowActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                CompanyApplyFlowActivity.this.year = year;
                // monthOfYear从0开始计算
                CompanyApplyFlowActivity.this.month = monthOfYear + 1;
                CompanyApplyFlowActivity.this.day = dayOfMonth;
                showDate();
            }
        }, 1990, 1, 1); //弹出对话框时显示的初始日期,月份从0开始计算
        dialog.show();
    }

    /**
     * Pads month and day to two digits. For example, 2020, 3, 5 gives 2020/03/05 and 2020, 11, 5
     * gives 2020/11/05. Because the picker yields months 1 to 12 and days 1 to 31, one of the four
     * branches always matches.
     */
    private void showDate() {
        //判断month和day小于10的话，是否就格式化"00"
        //页面显示的样式0000/00/00,月份或日期小于10的话自动加0
        if (month > 9 && day > 9) {
            tv_date_company.setText(year + "/" + month + "/" + day);
        } else if (month > 9 && day < 10) {
            tv_date_company.setText(year + "/" + month + "/0" + day);
        } else if (month < 10 && day > 9) {
            tv_date_company.setText(year + "/0" + month + "/" + day);
        } else if (month < 10 && day < 10) {
            tv_date_company.setText(year + "/0" + month + "/0" + day);
        }
    }

    /**
     * Requires programListTypeDataList to be non-empty because of get(0). The adapter lists the
     * first entry's types and highlights the one whose name equals value. Only ll_layout from the
     * inflated view becomes the dialog's content, filling the dialog in both directions.
     */
    public Dialog createLoadingDialog(Context context, String value) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_type, null);
        RecyclerView layout = (RecyclerView) v.findViewById(R.id.rv_dialog_type);
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        // 页面中显示文本
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        String title = "节目品类";
        tv_title.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layout.setLayoutManager(layoutManager);
        adapter = new IndustryAdapter(programListTypeDataList.get(0).getTypeDatas());
        adapter.setSelectValue(value);
        layout.setAdapter(adapter);

        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.testDialog);
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;

    }

    /**
     * Lists the category choices. A row tap writes the chosen name into tv_apply_type_name and its
     * code into id, then dismisses the activity's dialog field. The adapter therefore relies on
     * that field holding the dialog currently shown.
     */
    public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {
        private List<ProgramTypeData> dataList = new ArrayList<>();
        private String selectValue;

        public IndustryAdapter() {
        }

        public IndustryAdapter(List<ProgramTypeData> dataList) {
            this.dataList = dataList;
        }

        /**
         * Must be called before any row binds, because onBindViewHolder compares every row's name
         * against this value.
         */
        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public void setProgramListTypeDataList(List<ProgramTypeData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_type_item, parent, false);
            final ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ProgramTypeData data = dataList.get(position);
            holder.tv_name.setText(data.getConstvalue());
            // Which row is highlighted is decided at bind time from selectValue. A tap marks the
            // tapped row, but the dialog closes right after.
            if (selectValue.equals(data.getConstvalue())) {
                holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
            } else {
                holder.imgName.setImageResource(R.drawable.icon_noclick_bg);
            }
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
                    tv_apply_type_name.setText(data.getConstvalue());
                    id = String.valueOf(data.getConstcode());
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of failing.
            return dataList == null ? 0 : dataList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            View typeItem;
            TextView tv_name;
            View checkView;
            LinearLayout ll_layout;
            ImageView imgName;

            /**
             * Looks up the name text, check image and clickable row once per holder so that
             * rebinding can reuse them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_dialog_name);
                imgName = (ImageView) itemView.findViewById(R.id.img_dialog_name);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ly_dialog_item);
            }


        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown ticks so that none of them updates code_button after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // The accessId tells which request is replying. onFailure handles 300, 228 and 405 but not
        // 201.
        switch (accessId) {
            // The category reply. Only the first screen-data record is used, and its program types
            // are wrapped in one list entry with the title 节目品类, which the dialog reads.
            case 201:
                data = new ProgramScreenData();
                List<ProgramScreenData> dataList = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<ProgramScreenData>>() {
                        }.getType());
                data = dataList.get(0);
                programListTypeData = new ProgramListTypeData("节目品类", false, data.getProgType());
                programListTypeDataList.add(programListTypeData);
                break;
            case 300:
                Intent intent = new Intent(this, InfoPostSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
            case 228:
                //获取验证码成功
                if(mHandler==null){
                    mHandler=new Handler();
                }
                // The runnable keeps its own counter starting at 60 and ticks once a second. Each
                // tick lowers the counter, shows the seconds left and makes the button
                // unclickable, so the first tick shows 59. After 60 ticks the label returns and
                // the button is clickable again. Before the first tick, which comes one second
                // after the reply, the button is still clickable.
                mHandler.postDelayed(new Runnable() {
                    int time = 60;
                    @Override
                    public void run() {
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
            // A successful code check is the only path to sendData, so the form is sent only after
            // the server accepts the code.
            case 405:
                sendData();
                break;

        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Each failure shows a toast for its request. A failed category request (201) falls to
        // default silently, which leaves the list empty and the category row inert.
        switch (accessId){
            case 300:
                ToastUtil.showMessage(this,"提交失败");
                break;
            case 228:
                ToastUtil.showMessage(this,"获取验证码失败");
                break;
            case 405:
                ToastUtil.showMessage(this,"验证码错误");
                break;
            default:break;
        }

    }
}
