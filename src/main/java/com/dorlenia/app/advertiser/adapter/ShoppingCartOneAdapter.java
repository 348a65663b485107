/*
 * Lists shopping cart groups, each with a logo, a group checkbox and a nested list of items shown
 * through its own ShoppingCartTwoAdapter. Every getView builds a fresh child adapter for the
 * group, hands it the group position, the shared select listener and this adapter as delete
 * listener, and hides the group row when all its items are hidden. Deletes come back through
 * onClickDelete, which edits the nested data, tells the refresh listener which cart entry went and
 * redraws. The twoAdapter and datas fields hold whatever the last bound row set.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ShoppingCartOneData;
import com.dorlenia.app.advertiser.bean.ShoppingCartTwoData;
import com.dorlenia.app.advertiser.listener.ShoppingCartDeleteListener;
import com.dorlenia.app.advertiser.listener.ShoppingCartRefreshListener;
import com.dorlenia.app.advertiser.listener.ShoppingCartSelectListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartOneAdapter extends BaseAdapter implements ShoppingCartDeleteListener {

    private Context context;
    private List<ShoppingCartOneData> list = new ArrayList<>();
    private ShoppingCartTwoAdapter twoAdapter;
    private List<ShoppingCartTwoData> datas = new ArrayList<>();
    private ShoppingCartSelectListener selectListener;
    private ShoppingCartRefreshListener shoppingCartRefreshListener;

    public ShoppingCartOneAdapter(Context context) {
        this.context = context;
    }

    public ShoppingCartOneAdapter(Context context, List<ShoppingCartOneData> list) {
        this.context = context;
        this.list = list;
    }

    public void setShoppingCartRefreshListener(ShoppingCartRefreshListener shoppingCartRefreshListener) {
        this.shoppingCartRefreshListener = shoppingCartRefreshListener;
    }

    public void setSelectListener(ShoppingCartSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setData(List<ShoppingCartOneData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A child adapter is made on each call; on first inflation this empty one is attached, and
        // it is replaced below when the group has items.
        twoAdapter = new ShoppingCartTwoAdapter(context);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_one, null);
            viewHolder = new ViewHolder();
            viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHolder.civ_head_img = (CircleImageView) convertView.findViewById(R.id.civ_head_img);
            viewHolder.lv_shopping_cart_two = (ChildListView) convertView.findViewById(R.id.lv_shopping_cart_two);
            viewHolder.lv_shopping_cart_two.setAdapter(twoAdapter);
            viewHolder.tv_cp_name = (TextView) convertView.findViewById(R.id.tv_cp_name);
            viewHolder.ly_one_item = (LinearLayout) convertView.findViewById(R.id.ly_one_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ShoppingCartOneData s = list.get(position);
        viewHolder.cb_select.setChecked(s.isSelected());
        datas = s.getDataList();
        // With a null or empty item list neither the visibility nor the nested adapter is touched,
        // so a recycled row keeps what its earlier group set.
        if(s.getDataList()!=null&&s.getDataList().size()>0) {
            boolean isShow = false;
            // The group stays visible if at least one item is not hidden; items flagged hidden,
            // shown, hidden give VISIBLE.
            for(ShoppingCartTwoData two : datas){
                if(!two.isHide()){
                    isShow = true;
                    break;
                }
            }
            if(isShow){
                viewHolder.ly_one_item.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ly_one_item.setVisibility(View.GONE);
            }
            twoAdapter = new ShoppingCartTwoAdapter(context, datas);
            twoAdapter.setParentPosition(position);
            twoAdapter.setSelectListener(selectListener);
            // Passing this as delete listener routes a child delete to onClickDelete with this
            // group's position.
            twoAdapter.setDelectListener(this);
            viewHolder.lv_shopping_cart_two.setAdapter(twoAdapter);
            twoAdapter.notifyDataSetChanged();
        }
        PicassoUtils.loadImageViewHolder(context,s.getLogourl(),R.drawable.def_bg_headinmage,viewHolder.civ_head_img);
        final ViewHolder finalViewHolder1 = viewHolder;
        // The click runs after the checkbox has toggled, so isChecked reports the new state;
        // selectListener must be set or the click throws.
        viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.oneSelelct(finalViewHolder1.cb_select.isChecked(), position);
            }
        });

        return convertView;
    }

    @Override
    public void onClickDelete(int parentPosition, int childPosition) {
        // The item is read before it is removed so its cart id and type are still at hand for the
        // refresh call.
        final ShoppingCartTwoData twoData = list.get(parentPosition).getDataList().get(childPosition);
        list.get(parentPosition).getDataList().remove(childPosition);
        // A group left empty is removed too; deleting (2, 0) from a group holding one item drops
        // the item and then the group at index 2.
        if(list.get(parentPosition).getDataList().size() == 0){
            list.remove(parentPosition);
        }
        // shoppingCartRefreshListener must be set before any delete.
        shoppingCartRefreshListener.onRefreshListener(twoData.getCartId(), twoData.getProgLeiXing());
        notifyDataSetChanged();
    }

    class ViewHolder {
        CheckBox cb_select;
        TextView tv_cp_name;
        CircleImageView civ_head_img;
        ChildListView lv_shopping_cart_two;
        LinearLayout ly_one_item;
    }
}
