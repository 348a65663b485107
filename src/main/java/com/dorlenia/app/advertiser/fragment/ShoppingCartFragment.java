/*
 * Shows the signed-in user's cart grouped by CP in a ListView. It keeps each item's and each
 * group's check state in datas and derives the select-all box and the total from it. The adapter
 * reports taps through oneSelelct, twoSelect and onRefreshListener; each path edits datas and then
 * calls refreshSelect, which pushes the list back to the adapter. Loading, deleting and ordering
 * go through HttpClientTwoUtils with this fragment as the callback. onSuccess and onFailure
 * dispatch on the access id: 200 for the list, 238 for a delete, and CREATE_ORDER for settlement.
 */
package com.dorlenia.app.advertiser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adParams.ShoppingCartDeleteParams;
import com.dorlenia.app.advertiser.adParams.ShoppingCartParams;
import com.dorlenia.app.advertiser.adapter.ShoppingCartOneAdapter;
import com.dorlenia.app.advertiser.bean.ShoppingCartOneData;
import com.dorlenia.app.advertiser.bean.ShoppingCartPayBean;
import com.dorlenia.app.advertiser.bean.ShoppingCartTwoData;
import com.dorlenia.app.advertiser.listener.ShoppingCartRefreshListener;
import com.dorlenia.app.advertiser.listener.ShoppingCartSelectListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ConstantsUrl;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车的fragment：按CP分组列出加入购物车的节目，可选择、删除，选中的节目结算生成订单
 */
public class ShoppingCartFragment extends Fragment implements ShoppingCartSelectListener, ShoppingCartRefreshListener, HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * 结算（生成订单）请求的id
     */
    private static final int CREATE_ORDER = 231;

    private UITitleBackView shopping_cart_uib;
    private ListView lv_shopping_cart;
    private TextView tv_no_data;
    /**
     * Recomputed by refreshSelect after every change; its click handler reads the state the box
     * has just toggled to.
     */
    private CheckBox cb_all_select;
    private TextView tv_total_money;
    private Button btn_settle;

    private ShoppingCartOneAdapter oneAdapter;
    /**
     * Holds the check state for the whole screen. Callbacks index it by group and child position,
     * so it must match the list the adapter last received. A successful list load replaces it
     * wholesale.
     */
    private List<ShoppingCartOneData> datas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        shopping_cart_uib = (UITitleBackView) view.findViewById(R.id.shopping_cart_uib);
        lv_shopping_cart = (ListView) view.findViewById(R.id.lv_shopping_cart);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        cb_all_select = (CheckBox) view.findViewById(R.id.cb_all_select);
        tv_total_money = (TextView) view.findViewById(R.id.tv_total_money);
        btn_settle = (Button) view.findViewById(R.id.btn_settle);
        initTitle();
        oneAdapter = new ShoppingCartOneAdapter(getActivity());
        oneAdapter.setSelectListener(this);
        oneAdapter.setShoppingCartRefreshListener(this);
        lv_shopping_cart.setAdapter(oneAdapter);
        cb_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked is the new
                // target state for every group and item.
                for (ShoppingCartOneData one : datas) {
                    selectGroup(one, cb_all_select.isChecked());
                }
                refreshSelect();
            }
        });
        btn_settle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settle();
            }
        });
        // Loads the cart on first creation; onHiddenChanged reloads it when the fragment is shown
        // again.
        initData();
        return view;
    }

    /**
     * 切换到购物车时重新获取，显示刚加入购物车的节目
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    private void initTitle() {
        shopping_cart_uib.setBackImageVisiale(false);
        shopping_cart_uib.setRightContentVisbile(false);
        shopping_cart_uib.setTitleText("购物车");
    }

    /**
     * 获取购物车列表
     */
    private void initData() {
        // Uses the signed-in user id as salecpid; onSuccess treats access id 200 as this reply.
        ShoppingCartParams params = new ShoppingCartParams();
        params.salecpid = BaseUserInfo.userId;
        HttpClientTwoUtils.obtain(getActivity(), params, this).send();
    }

    /**
     * 选中的节目生成订单
     */
    private void settle() {
        List<ShoppingCartPayBean> payBeans = new ArrayList<>();
        // Collects one pay bean per selected item across all groups. Group flags are ignored; only
        // item flags count.
        for (ShoppingCartOneData one : datas) {
            for (ShoppingCartTwoData two : one.getDataList()) {
                if (two.isSelected()) {
                    ShoppingCartPayBean payBean = new ShoppingCartPayBean();
                    payBean.setCartid(two.getCartId());
                    payBean.setProgid(two.getProgId());
                    payBean.setProgleixing(two.getProgLeiXing());
                    payBean.setCpid(two.getCpId());
                    payBean.setSalecpid(BaseUserInfo.userId);
                    payBean.setPromorequire(two.getPromoRequire());
                    // Every new order is sent with bookstatus 1, and the item's sumMoney fills
                    // bookvalue, actualvalue and summoney alike.
                    payBean.setBookstatus(1);
                    payBean.setBookvalue(two.getSumMoney());
                    payBean.setActualvalue(two.getSumMoney());
                    payBean.setSummoney(two.getSumMoney());
                    payBean.setImageurl(two.getImageUrl());
                    payBean.setProgname(two.getProgName());
                    payBeans.add(payBean);
                }
            }
        }
        // With nothing selected, it shows a toast and sends no request.
        if (payBeans.size() == 0) {
            ToastUtil.showMessage(getActivity(), "请选择要结算的节目");
            return;
        }
        // Posts a JSON body of the form {"booklist":[...]} with each bean serialised by Gson; the
        // reply comes back under CREATE_ORDER (231).
        Map<String, Object> map = new HashMap<>();
        map.put("booklist", payBeans);
        HttpClientTwoUtils.obtainMap(getActivity(), HttpRequest.HttpMethod.POST, new Gson().toJson(map), CREATE_ORDER,
                ConstantsUrl.createOrder, this).sendMap();
    }

    /**
     * 选中或取消整组
     */
    private void selectGroup(ShoppingCartOneData one, boolean isSelect) {
        // Sets the group flag and every child flag to the same value. The caller must then call
        // refreshSelect to update the total and the adapter.
        one.setSelected(isSelect);
        for (ShoppingCartTwoData two : one.getDataList()) {
            two.setSelected(isSelect);
        }
    }

    /**
     * 更新全选框和合计金额
     */
    private void refreshSelect() {
        // Sums only selected items, so a group's flag alone adds nothing. For example, items of
        // 12.5 and 7.5 checked across two groups give 合计：￥20.00.
        double total = 0;
        // Starts false for an empty cart, so the select-all box is unchecked when nothing is
        // listed. Otherwise, a single unselected group clears it.
        boolean all = datas.size() > 0;
        for (ShoppingCartOneData one : datas) {
            all = all && one.isSelected();
            for (ShoppingCartTwoData two : one.getDataList()) {
                if (two.isSelected()) {
                    total += two.getSumMoney();
                }
            }
        }
        cb_all_select.setChecked(all);
        tv_total_money.setText("合计：￥" + String.format("%.2f", total));
        // Hands the list back to the adapter so the rows show the new check marks.
        oneAdapter.setData(datas);
    }

    @Override
    public void oneSelelct(boolean isSlect, int groupId) {
        // groupId is used directly as an index into datas.
        selectGroup(datas.get(groupId), isSlect);
        refreshSelect();
    }

    /**
     * ShoppingCartTwoAdapter先传条目的位置，再传所在组的位置
     */
    @Override
    public void twoSelect(boolean isSelect, int childId, int groupId) {
        // Re-derives the group flag, which is checked only when every item is checked. For
        // example, with two of three items checked, ticking the third sets the group flag, and
        // unticking any one clears it.
        ShoppingCartOneData one = datas.get(groupId);
        one.getDataList().get(childId).setSelected(isSelect);
        boolean all = true;
        for (ShoppingCartTwoData two : one.getDataList()) {
            all = all && two.isSelected();
        }
        one.setSelected(all);
        refreshSelect();
    }

    /**
     * 条目已从列表中删除，再从服务器的购物车删除
     */
    @Override
    public void onRefreshListener(int cartId, int progLeiXing) {
        // Sends cartid and progleixing to the server, and the reply arrives under access id 238.
        // refreshSelect then recomputes the total and the select-all box from datas at once,
        // before the reply.
        ShoppingCartDeleteParams params = new ShoppingCartDeleteParams();
        params.cartid = cartId;
        params.progleixing = progLeiXing;
        HttpClientTwoUtils.obtain(getActivity(), params, this).send();
        refreshSelect();
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 200:
                // Replaces datas with a newly parsed list, so any earlier selection is lost; item
                // flags come from the parsed beans.
                datas = new BaseAnalysis().getBeanList(responseInfo.result, new TypeToken<List<ShoppingCartOneData>>() {
                }.getType());
                // An empty cart shows the no-data text instead of the list.
                if (datas.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    lv_shopping_cart.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    lv_shopping_cart.setVisibility(View.GONE);
                }
                // Recomputes the select-all box and the total for the fresh list and passes the
                // list to the adapter.
                refreshSelect();
                break;
            case 238:
                // 条目已从列表中删除，保留其他条目的选择
                ToastUtil.showMessage(getActivity(), "删除成功");
                break;
            case CREATE_ORDER:
                ToastUtil.showMessage(getActivity(), "下单成功");
                // Reloads the cart after an order is placed.
                initData();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 200:
                ToastUtil.showMessage(getActivity(), "获取购物车失败");
                break;
            case 238:
                ToastUtil.showMessage(getActivity(), "删除失败");
                // A failed delete reloads the cart so the screen matches the server's cart again.
                initData();
                break;
            case CREATE_ORDER:
                ToastUtil.showMessage(getActivity(), "下单失败");
                break;
        }
    }
}
