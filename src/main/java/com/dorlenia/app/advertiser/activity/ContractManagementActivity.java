/*
 * Shows two switchable contract lists, an apply list and a history list, each with its own adapter
 * inside its own ScrollView. onCreate binds the views and adapters, sets up the title bar, then
 * requests the apply list. Tapping a tab header recolors the headers, swaps which ScrollView is
 * shown and re-requests that tab's data. Both requests go through HttpClientTwoUtils with this
 * activity as the callback. onSuccess tells them apart by accessId, parses the JSON into a fresh
 * list and hands it to the matching adapter; a failure only shows a toast.
 */
package com.dorlenia.app.advertiser.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ContractApplyParams;
import com.dorlenia.app.advertiser.adParams.ContractHistoryParams;
import com.dorlenia.app.advertiser.adapter.ContractApplyAdapter;
import com.dorlenia.app.advertiser.adapter.ContractHistoryAdapter;
import com.dorlenia.app.advertiser.bean.ContractApplyData;
import com.dorlenia.app.advertiser.bean.ContractHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the title bar's back listener and the HTTP callback for both list requests, so
 * every response for this screen arrives in onSuccess or onFailure here.
 */
public class ContractManagementActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    private ChildListView clv_contract_apply, clv_contract_history;
    private LinearLayout ll_contract_apply, ll_contract_history;
    private TextView tv_contract_apply, tv_contract_history;
    private ImageView iv_contract_apply, iv_contract_history;
    private ScrollView sv_contract_apply, sv_contract_history;
    private ContractApplyAdapter contractApplyAdapter;
    private ContractHistoryAdapter contractHistoryAdatper;
    @ViewInject(R.id.contract_uib)
    UITitleBackView contract_uib;
    //增加所有数据的LISt
    private List<ContractApplyData> applyDatas = new ArrayList<>();
    /**
     * Like applyDatas above, this is replaced rather than refilled by each successful response,
     * and the new list reference is handed to the adapter through initContractHistoryData.
     */
    private List<ContractHistoryData> historyData = new ArrayList<>();
     /**
      * Holds only the handle from the latest send, since each request overwrites it.
      */
     private HttpClientTwoUtils twoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_management);
		clv_contract_apply = (ChildListView)findViewById(R.id.clv_contract_apply);
		clv_contract_history = (ChildListView)findViewById(R.id.clv_contract_history);
		ll_contract_apply = (LinearLayout)findViewById(R.id.ll_contract_apply);
        ll_contract_history = (LinearLayout)findViewById(R.id.ll_contract_history);
        tv_contract_apply = (TextView)findViewById(R.id.tv_contract_apply);
		tv_contract_history = (TextView)findViewById(R.id.tv_contract_history);
		iv_contract_apply = (ImageView)findViewById(R.id.iv_contract_apply);
		iv_contract_history = (ImageView)findViewById(R.id.iv_contract_history);
		sv_contract_apply = (ScrollView)findViewById(R.id.sv_contract_apply);
		sv_contract_history = (ScrollView)findViewById(R.id.sv_contract_history);
		// The adapters are created here without data, so the null checks in initContractApplyData
		// and initContractHistoryData later take the setData branch.
		contractApplyAdapter = new ContractApplyAdapter(this);
		clv_contract_apply.setAdapter(contractApplyAdapter);
		contractHistoryAdatper = new ContractHistoryAdapter(this);
		clv_contract_history.setAdapter(contractHistoryAdatper);
        // Must run before initTitle, because contract_uib is filled only by this annotation
        // injection.
        ViewUtils.inject(this);
        initTitle();
        // Both lists are still empty at this point, so these calls only bind empty lists to the
        // adapters.
        initContractApplyData();
        initContractHistoryData();
        ll_contract_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected header text turns orange (252,101,17) and shows its indicator; the
				// other header turns dark grey (49,53,59), and its indicator is made INVISIBLE, so
				// it is hidden but keeps its space.
				tv_contract_apply.setTextColor(Color.rgb(252, 101, 17));
				iv_contract_apply.setVisibility(View.VISIBLE);
				tv_contract_history.setTextColor(Color.rgb(49, 53, 59));
				iv_contract_history.setVisibility(View.INVISIBLE);
				// GONE takes the hidden tab's ScrollView out of layout entirely, unlike the
				// INVISIBLE indicators.
				sv_contract_history.setVisibility(View.GONE);
				sv_contract_apply.setVisibility(View.VISIBLE);
                // Each tap refetches, and the result replaces the list rather than adding to it,
                // so repeated taps do not duplicate rows.
                getApplyData();
			}
		});
		ll_contract_history.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_contract_history.setTextColor(Color.rgb(252, 101, 17));
				iv_contract_history.setVisibility(View.VISIBLE);
				tv_contract_apply.setTextColor(Color.rgb(49, 53, 59));
				iv_contract_apply.setVisibility(View.INVISIBLE);
				sv_contract_history.setVisibility(View.VISIBLE);
				sv_contract_apply.setVisibility(View.GONE);
                getHistoryData();
			}
		});
        // The apply tab is the one loaded when the screen opens; history loads only after its
        // header is tapped.
        getApplyData();
	}

    private void getApplyData() {
        ContractApplyParams applyParams = new ContractApplyParams();
        // The filter values are sent as strings, with a single page of at most 20 rows starting at
        // row 0; no later page is requested.
        applyParams.bookstatus = "4";
        applyParams.isinvoice = "1";
        applyParams.firstResult = 0;
        applyParams.maxResult = 20;
        twoUtils = HttpClientTwoUtils.obtain(this, applyParams, this).send();
    }

    /**
     * 初始化合同管理列表数据
     */
    public void getHistoryData() {
        ContractHistoryParams historyParams = new ContractHistoryParams();
        historyParams.contractstatus = "4";
        historyParams.firstResult = 0;
        // Same paging as the apply request: rows 0 to 19 only.
        historyParams.maxResult = 20;
        twoUtils = HttpClientTwoUtils.obtain(this, historyParams, this).send();
    }

    /**
     * 合同历程列表集合
     */
    private void initContractHistoryData() {
        // onCreate already built the adapter, so this normally takes the else branch.
        if (contractHistoryAdatper == null) {
            contractHistoryAdatper = new ContractHistoryAdapter(this, historyData);
            clv_contract_history.setAdapter(contractHistoryAdatper);
        } else {
             contractHistoryAdatper.setData(historyData);
        }
        // Needed after setData so the list view redraws with the new rows.
        contractHistoryAdatper.notifyDataSetChanged();
    }
	/**
	 * 初始化合同申请列表集合
	 */
	private void initContractApplyData() {
        if (contractApplyAdapter == null) {
            contractApplyAdapter = new ContractApplyAdapter(this, applyDatas);
            clv_contract_apply.setAdapter(contractApplyAdapter);
        } else {
            contractApplyAdapter.setData(applyDatas);
        }

        contractApplyAdapter.notifyDataSetChanged();
    }

	
	/**
	 * 初始化头部
	 */
	private void initTitle() {
		contract_uib.setBackImageVisiale(true);
		contract_uib.setRightContentVisbile(false);
		contract_uib.setOnBackImageClickListener(this);
		contract_uib.setTitleText("合同管理");
	}
	@Override
	public void onBackImageClick() {
		finish();
	}

    @Override
    public void onStart(int access) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis=new BaseAnalysis();
        switch (accessId) {
            case 225:
                // getBeanList turns the JSON in responseInfo.result into a typed list, and the
                // anonymous TypeToken subclass keeps the generic element type available at runtime
                // for the parser.
                applyDatas = analysis.getBeanList(responseInfo.result, new TypeToken<List<ContractApplyData>>() {
                }.getType());
                initContractApplyData();
                break;
            case 226:
                historyData = analysis.getBeanList(responseInfo.result, new TypeToken<List<ContractHistoryData>>() {
                }.getType());
                initContractHistoryData();
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
         // Only a toast is shown, and the previously loaded list stays on screen.
         switch (accessId) {
            case 225:
                ToastUtil.showMessage(this,"获取可开票订单列表失败");
                break;
            case 226:
                ToastUtil.showMessage(this,"获取合同申请记录列表失败");
                break;
        }

    }

}
