/*
 * Screen for creating or editing one vote, made up of a title, a single- or multi-choice mode, a
 * list of option texts and a deadline. onCreate chooses edit mode when the intent has a position
 * extra and fills the views from the passed VoteBean; otherwise it starts with three blank
 * options. Option texts live in the EditText rows of the list, so the add, delete and finish
 * actions each rebuild the option list by reading those rows back. The finish action checks the
 * input and returns the bean, the mode flag and the position through setResult with code VOTE,
 * then closes.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.DateChooseWheelViewDialog;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.EditVoteAdapter;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;
import com.dorlenia.app.dorlenia.bean.VoteBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditVoteActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, EditVoteAdapter.ItemDeleteClickListener {
    /**
     * Result code passed to setResult when a finished vote is handed back.
     */
    public static final int VOTE = 1000;
    @Bind(R.id.tv_change_num)
    TextView tv_change_num;//剩余字数
    @Bind(R.id.et_vote_title)
    EditText et_vote_title;//标题
    @Bind(R.id.iv_select_images)
    ImageView iv_select_images;//多选
    @Bind(R.id.clv_edit_vote)
    ChildListView clv_edit_vote;//选项
    @Bind(R.id.iv_add_img)
    ImageView iv_add_img;//添加
    @Bind(R.id.tv_time_text)
    TextView tv_time_text;//时间
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @ViewInject(R.id.edit_vote_title_activity)
    UITitleBackView set_uib;
    private EditVoteAdapter adapter;
    /**
     * True when creating a new vote and false when editing; it is sent back as the isAdd extra.
     */
    private boolean isAdd = true;
    /**
     * In edit mode this is the instance taken from the intent; the finish action writes the title,
     * type, options and time into it.
     */
    private VoteBean bean;
    /**
     * Index given by the caller in edit mode, returned unchanged as the position extra.
     */
    private int position;
    /**
     * Controls both the checkbox icon and the option-count rule applied in onRightTextViewClick.
     */
    private boolean multiselect = true;
    /**
     * Backing list handed to the adapter; edit mode replaces it with the bean's options, and a
     * delete replaces it with a rebuilt list.
     */
    private List<ClientVoiceVoteData> datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vote);
        // Both injectors have to run after setContentView: xUtils fills set_uib and Butter Knife
        // fills the @Bind fields from the inflated layout.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        bean=new VoteBean();
        //判断是添加还是修改
        if (getIntent().getSerializableExtra("position")!=null){//修改
            // Extras are read as Serializable, so the position arrives as a boxed Integer and is
            // unboxed here.
            position = (Integer)getIntent().getSerializableExtra("position");//位置
            bean = (VoteBean) getIntent().getSerializableExtra("data");
            isAdd=false;
            if (bean!=null){
                et_vote_title.setText(bean.getTitle());
                if (bean.getType()==1){//1多选,2单选
                    multiselect=true;
                    iv_select_images.setImageDrawable(getResources().getDrawable(R.drawable.icon_shopping_selected));
                }else {
                    multiselect=false;
                    iv_select_images.setImageDrawable(getResources().getDrawable(R.drawable.icon_shopping));
                }
                tv_time_text.setText(bean.getTime());
                datas = bean.getVoteDatas();
            }
        }else{
            isAdd=true;
            // Three entries give a new vote three empty option rows to fill in.
            ClientVoiceVoteData data = new ClientVoiceVoteData();
            datas.add(data);
            datas.add(data);
            datas.add(data);
        }
        // Shows the title length against 50; for example, a 12-character prefilled title reads
        // 12/50. The watcher below keeps the count current.
        tv_change_num.setText(et_vote_title.getText().length() + "/50");
        // Moves the cursor to the end of any prefilled title.
        et_vote_title.setSelection(et_vote_title.getText().length());
        adapter = new EditVoteAdapter(this, datas);
        adapter.setListener(this);
        clv_edit_vote.setAdapter(adapter);
        et_vote_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounted on every change, so pasted or deleted text also updates the counter.
                tv_change_num.setText(et_vote_title.getText().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间
                DateChooseWheelViewDialog dateValidChooseDialog = new DateChooseWheelViewDialog(EditVoteActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {

                    @Override
                    public void getDateTime(String time, boolean longTimeChecked) {
                        // The picked time is accepted only when the helper reports it as later
                        // than now. Now is formatted as yyyy-MM-dd HH:mm so both strings are
                        // compared in the same shape. Otherwise the label keeps its previous value
                        // and a toast is shown.
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // 将当前时间和所选时间比较
                        if (Utils.isDateOneBigger(time, formatter.format(curDate))) {
                            tv_time_text.setText(time);
                        } else {
                            ToastUtil.showMessage(EditVoteActivity.this, "截止时间不能少于当前时间");
                        }
                    }
                });
                dateValidChooseDialog.setTimePickerGone(false);
                dateValidChooseDialog.showLongTerm(false);
                dateValidChooseDialog.setDateDialogTitle("投票截止日期");
                dateValidChooseDialog.showDateChooseDialog();
            }
        });
        //选择单选还是多选
        iv_select_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mode and swaps the icon, so the selected drawable always stands for
                // multi-choice, matching how onCreate sets it.
                if (multiselect) {
                    multiselect = false;
                    iv_select_images.setImageDrawable(getResources().getDrawable(R.drawable.icon_shopping));
                } else {
                    multiselect = true;
                    iv_select_images.setImageDrawable(getResources().getDrawable(R.drawable.icon_shopping_selected));
                }
            }
        });
        iv_add_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt from what is typed in the rows, not from datas, and blank
                // rows are dropped before one new blank row is appended. For rows A, empty, B the
                // result is A, B, blank, so the gap moves to the end.
                List<ClientVoiceVoteData> voiceVoteDatas=new ArrayList<>();
                ChildListView list= (ChildListView) findViewById(R.id.clv_edit_vote);
                for (int i = 0; i <list.getChildCount(); i++) {
                    EditText et= (EditText) ((LinearLayout)list.getChildAt(i)).findViewById(R.id.et_content);
                    if (!TextUtils.isEmpty(et.getText().toString())){
                        ClientVoiceVoteData voiceVoteData=new ClientVoiceVoteData();
                        voiceVoteData.setVote_content(et.getText().toString());
                        voiceVoteDatas.add(voiceVoteData);
                    }
                }
                ClientVoiceVoteData data = new ClientVoiceVoteData();
                voiceVoteDatas.add(data);
                // adapter is already set in onCreate, so the else branch normally runs; setData
                // swaps the list, then notifyDataSetChanged redraws the rows.
                if (adapter==null){
                    adapter = new EditVoteAdapter(EditVoteActivity.this, voiceVoteDatas);
                    clv_edit_vote.setAdapter(adapter);
                }else{
                    adapter.setData(voiceVoteDatas);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The title bar shows a back image and a right-hand finish text; their clicks go to
        // onBackImageClick and onRightTextViewClick.
        set_uib.setOnBackImageClickListener(this);
        set_uib.setRightContentVisbile(true);
        set_uib.setBackImageVisiale(true);
        set_uib.setTitleText("编辑投票");
        set_uib.setOnRightTextViewClickListener(this);
        set_uib.setRigthTextView("完成");
        set_uib.setRightBackGroundColor(getResources().getColor(R.color.pitch_black));
        set_uib.setRightTextViewColor(getResources().getColor(R.color.accent_blue));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onBackImageClick() {
        // Closes without calling setResult, so no vote data is returned.
        finish();
    }

    @Override
    public void onRightTextViewClick() {
        // Checks stop at the first failure and show a toast: empty title first, then too few
        // filled options, then no deadline picked.
        if (TextUtils.isEmpty(et_vote_title.getText().toString())){
            ToastUtil.showMessage(this,"请输入标题");
        }else{
        bean.setTitle(et_vote_title.getText().toString());//标题
        bean.setType(multiselect?1:2);
        List<ClientVoiceVoteData> voiceVoteDatas=new ArrayList<>();
        ChildListView list= (ChildListView) findViewById(R.id.clv_edit_vote);
        for (int i = 0; i <list.getChildCount(); i++) {
            EditText et= (EditText) ((LinearLayout)list.getChildAt(i)).findViewById(R.id.et_content);
            if (!TextUtils.isEmpty(et.getText().toString())){
                ClientVoiceVoteData voiceVoteData=new ClientVoiceVoteData();
                voiceVoteData.setVote_content(et.getText().toString());
                voiceVoteDatas.add(voiceVoteData);
            }
        }
        // Single choice needs at least one filled option and multi choice needs at least two. With
        // rows A, empty, B the list holds two entries, which passes either rule.
        if (!multiselect){//单选
            if (voiceVoteDatas.size()==0){
                ToastUtil.showMessage(this,"至少一个选项");
                return;
            }
        }else{//多选
            if (voiceVoteDatas.size()<=1){
                ToastUtil.showMessage(this,"至少两个选项");
                return;
            }
        }
        bean.setVoteDatas(voiceVoteDatas);
            Intent intent=new Intent();
            // While the label still shows this prompt text, no deadline has been taken from the
            // dialog, so the screen stays open.
            if ("请选择".equals(tv_time_text.getText().toString())){
                ToastUtil.showMessage(this,"请选择投票截止日期");
            }else{
                bean.setTime(tv_time_text.getText().toString());
                intent.putExtra("data",bean);
                // The caller receives an index only for an edited vote; isAdd tells it which case
                // it got.
                if (!isAdd){
                intent.putExtra("position",position);
                }
            intent.putExtra("isAdd",isAdd);
            setResult(VOTE,intent);
            finish();
            }
        }
    }

    @Override
    public void itemDeleteClick(int position) {
        // Unlike the add action, this keeps blank rows, so row indices still line up with the
        // position being deleted. For example, rows A, empty, B with position 1 become A, B.
        ChildListView list= (ChildListView) findViewById(R.id.clv_edit_vote);
        List<ClientVoiceVoteData> voteDatas=new ArrayList<>();
        for (int i = 0; i <list.getChildCount(); i++){
            EditText et= (EditText) ((LinearLayout)list.getChildAt(i)).findViewById(R.id.et_content);
            ClientVoiceVoteData voiceVoteData=new ClientVoiceVoteData();
            voiceVoteData.setVote_content(et.getText().toString());
            voteDatas.add(voiceVoteData);
        }
       datas=voteDatas;
        // remove(int) drops the entry by index; because the surviving rows' typed text was copied
        // first, it is kept after the redraw.
        datas.remove(position);
        adapter.setData(datas);
        adapter.notifyDataSetChanged();
    }
}
