/*
 * Lets the user pick a label in two steps and hands it back to the caller. onCreate sends the
 * label-list request, and onSuccess for access id 253 fills the left list with categories and
 * takes the first as current. Tapping a category (onClicks) marks it selected and fills a
 * two-column grid with its brand entries. Tapping an entry (onItemClick) returns the category and
 * entry names and values as a result and closes the screen. The fields left, leftValue and
 * rightList carry the current choice between these callbacks.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.AddLableLeftAdapter;
import com.dorlenia.app.dorlenia.adapter.AddLableRightAdapter;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;
import com.dorlenia.app.dorlenia.bean.PublishLabelBean;
import com.dorlenia.app.dorlenia.listener.PublishListener;
import com.dorlenia.app.dorlenia.dorleniaParams.PublishLabelParams;

import java.util.ArrayList;
import java.util.List;

public class AddLabelActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, PublishListener, AddLableRightAdapter.OnItemClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @Bind(R.id.rv_add_lable_left)
    RecyclerView rv_add_lable_left;
    @Bind(R.id.rv_add_lable_right)
    RecyclerView rv_add_lable_right;
    /**
     * Holds the categories from the response; onSuccess replaces it wholesale, and after that only
     * the selected flags change.
     */
    List<PublishLabelBean> list = new ArrayList<>();
    /**
     * Refers to the selected category's own brand list, so positions reported by the right grid
     * index straight into it.
     */
    List<PublishLabelBean.BrandListBean> rightList = new ArrayList<>();
    ClientVoicesData clientVoicesData;
    ClientVoicesData rightData;
    /**
     * Name and value of the current category; onSuccess sets them to the first category so a
     * result can be built before any category is tapped.
     */
    private String left;
    private String right;
    AddLableLeftAdapter addLableLeftAdapter;
    AddLableRightAdapter addLableRightAdapter;
    /**
     * Passed to setResult as the result code, so the caller recognises a label result by the value
     * 1001.
     */
    private static final int LABEL = 1001;
    private String leftValue;
    /**
     * 返回
     */
    @ViewInject(R.id.add_Label_title_activity)
    UITitleBackView set_uib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        left = "";
        //返回按键的图片设置成可见状态
        set_uib.setBackImageVisiale(true);
        //设置右边的textView状态为View.Gone不可见
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("添加标签");
        // The request is asynchronous, and its outcome comes back through onSuccess or onFailure
        // with access id 253.
        HttpClientTwoUtils.obtain(this, new PublishLabelParams(), this)
                .send();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 销毁当前界面
     */
    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onClicks(int postion) {
        // Single selection: only the tapped index is flagged, so tapping 2 of 4 leaves 0, 1 and 3
        // unflagged, and that category's name and value become the current choice.
        for (int i = 0; i < list.size(); i++) {
            if (i == postion) {
                list.get(i).setSelected(true);
                left = list.get(i).getDictionary_type_name();
                leftValue = list.get(i).getDictionary_value();
            } else {
                list.get(i).setSelected(false);
            }

        }
        // A new right adapter and layout manager are built on every tap instead of updating the
        // previous ones.
        rightList = list.get(postion).getBrand_list();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_add_lable_right.setLayoutManager(gridLayoutManager);
        addLableRightAdapter = new AddLableRightAdapter(this);
        addLableRightAdapter.setItemClickListener(this);
        addLableRightAdapter.setData(rightList);
        rv_add_lable_right.setAdapter(addLableRightAdapter);

        // Setting the left adapter again redraws its rows so the changed selected flags show.
        addLableLeftAdapter.setData(list);
        rv_add_lable_left.setAdapter(addLableLeftAdapter);
    }

    @Override
    public void onItemClick(int index) {
        Intent intent = new Intent();
        intent.putExtra("left", left);
        intent.putExtra("left_value", leftValue);
        // The index comes from the grid built in onClicks over this same rightList, so it picks
        // the tapped entry.
        intent.putExtra("right", rightList.get(index).getChild_name());
        intent.putExtra("right_value", rightList.get(index).getChild_value());
        setResult(LABEL, intent);
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 253:
                list = analysis.getBeanList(responseInfo.result, new TypeToken<List<PublishLabelBean>>() {
                }.getType());

                // The response must hold at least one category, because entry 0 is read without a
                // check.
                left = list.get(0).getDictionary_type_name();
                leftValue = list.get(0).getDictionary_value();
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rv_add_lable_left.setLayoutManager(layoutManager);
                // The activity is the left adapter's PublishListener, so category taps come back
                // to onClicks.
                addLableLeftAdapter = new AddLableLeftAdapter(this);
                addLableLeftAdapter.setData(list);
                addLableLeftAdapter.setPublishListener(this);
                rv_add_lable_left.setAdapter(addLableLeftAdapter);
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 253:
                ToastUtil.showMessage(this, "获取标签列表失败");
                break;
        }
    }

    @Override
    public void onStart(int accessId) {

    }
}
