/*
 * Binds the second level of a nested shopping-cart list. Each row shows one ShoppingCartTwoData
 * item with a select checkbox, a delete icon, name, count, total and unit price, contact text and
 * an image. Rows whose getProgLeiXing() is 34 hide the type layout and show a child ChildListView,
 * filled by a new ShoppingCartThreeAdapter over getWeekStageList(). Selection and deletion are not
 * applied here. They are reported through the two listener interfaces, with the row position and
 * the externally set parentPosition. Both listeners must therefore be set before the user can tap
 * a row.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ShoppingCartTwoData;
import com.dorlenia.app.advertiser.listener.ShoppingCartDeleteListener;
import com.dorlenia.app.advertiser.listener.ShoppingCartSelectListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartTwoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount() returns 0 before any data arrives; setData and the two-argument
     * constructor replace it by reference rather than copying.
     */
    private List<ShoppingCartTwoData> list = new ArrayList<ShoppingCartTwoData>();
    private ShoppingCartSelectListener selectListener;
    /**
     * One value shared by every row this adapter binds; it is sent with each select and delete
     * callback alongside the row's own position.
     */
    private int parentPosition;
    private ShoppingCartDeleteListener delectListener;
    /**
     * Holds only the child adapter made by the most recent bind of a type-34 row; each such bind
     * builds a new one.
     */
    private ShoppingCartThreeAdapter threeAdapter;

    public ShoppingCartTwoAdapter(Context context) {
        this.context = context;
    }

    public ShoppingCartTwoAdapter(Context context, List<ShoppingCartTwoData> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectListener(ShoppingCartSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setDelectListener(ShoppingCartDeleteListener delectListener) {
        this.delectListener = delectListener;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Swaps in the given list and redraws every row; a null list would fail in getCount().
     */
    public void setData(List<ShoppingCartTwoData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null, so items cannot be fetched through getItem; getView reads row data straight
     * from list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: a freshly inflated row has its views looked up once and stored as the
        // tag, and a recycled row reuses them through getTag().
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_two, null);
            viewHolder = new ViewHolder();
            viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHolder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            viewHolder.iv_order_img = (ImageView) convertView.findViewById(R.id.iv_order_img);
            viewHolder.ll_type_layout = (LinearLayout) convertView.findViewById(R.id.ll_type_layout);
            viewHolder.clv_three_listview = (ChildListView) convertView.findViewById(R.id.clv_three_listview);
            viewHolder.tv_name_text = (TextView) convertView.findViewById(R.id.tv_name_text);
            viewHolder.tv_type_text = (TextView) convertView.findViewById(R.id.tv_type_text);
            viewHolder.tv_money_text = (TextView) convertView.findViewById(R.id.tv_money_text);
            viewHolder.tv_contanct_text = (TextView) convertView.findViewById(R.id.tv_contanct_text);
            viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            viewHolder.img_delete_item = (ImageView) convertView.findViewById(R.id.img_delete_item);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShoppingCartTwoData data = list.get(position);
        // The checkbox is set from the model on every bind because a recycled view still carries
        // the previous row's check state.
        if (data.isSelected()) {
            viewHolder.cb_select.setChecked(true);
        } else {
            viewHolder.cb_select.setChecked(false);
        }
        if (data.isHide()) {
        }
        final ViewHolder finalViewHolder = viewHolder;
        // Listeners are replaced on each bind so they capture this row's position; a CheckBox
        // toggles before onClick runs, so isChecked() here is the new state the user just chose.
        viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.twoSelect(finalViewHolder.cb_select.isChecked(), position, parentPosition);

            }
        });
        // The argument order differs from the select callback: delete gets parentPosition first,
        // while select gets it last.
        viewHolder.img_delete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectListener.onClickDelete(parentPosition, position);
            }
        });
        // For 34 the child list replaces the type layout, e.g. three week stages give a three-row
        // ChildListView; other values hide the child list again, which matters when a recycled row
        // last showed one.
        if (data.getProgLeiXing() == 34) {
            viewHolder.ll_type_layout.setVisibility(View.GONE);
            viewHolder.clv_three_listview.setVisibility(View.VISIBLE);
            threeAdapter = new ShoppingCartThreeAdapter(context);
            threeAdapter.setData(data.getWeekStageList());
            viewHolder.clv_three_listview.setAdapter(threeAdapter);
        } else {
            viewHolder.ll_type_layout.setVisibility(View.VISIBLE);
            viewHolder.clv_three_listview.setVisibility(View.GONE);
        }
        // Reset to visible before the branch below, since the 34 case hides it and a recycled row
        // would otherwise keep it hidden for a later row with another value.
        viewHolder.tv_contanct_text.setVisibility(View.VISIBLE);
        // Values 34, 36 and 35 get their own labels; every other value falls to the final branch
        // and gets 微信（订阅号）.
        if (data.getProgLeiXing() == 34) {
            //视频
            viewHolder.tv_type_text.setText("视频");
            viewHolder.tv_type.setVisibility(View.GONE);
            viewHolder.tv_contanct_text.setVisibility(View.GONE);
        } else if (data.getProgLeiXing() == 36) {
            viewHolder.tv_type_text.setText("微博");
            viewHolder.tv_type.setVisibility(View.VISIBLE);
            viewHolder.tv_type.setText("微博图文");
        } else if (data.getProgLeiXing() == 35) {
            viewHolder.tv_type_text.setText("微信（服务号）");
            viewHolder.tv_type.setText("微信");
            viewHolder.tv_type.setVisibility(View.VISIBLE);

        } else {
            viewHolder.tv_type_text.setText("微信（订阅号）");
            viewHolder.tv_type.setText("微信");
            viewHolder.tv_type.setVisibility(View.VISIBLE);
        }

        viewHolder.tv_name_text.setText(data.getProgName());
        // Count and money are concatenated as returned, e.g. getNum() of 2 shows x2; no number
        // formatting is applied.
        viewHolder.tv_order_number.setText("x" + data.getNum());
        viewHolder.tv_money_text.setText("￥" + data.getSumMoney());
        viewHolder.tv_contanct_text.setText(data.getContact());
        viewHolder.tv_money.setText("单价：" + data.getUnitPrice());

        // Image loading is handed off with the row's URL, R.drawable.bg_none and the target image
        // view.
        PicassoUtils.loadImageViewHolder(context, data.getImageUrl(), R.drawable.bg_none, viewHolder.iv_order_img);

        return convertView;
    }

    class ViewHolder {

        CheckBox cb_select;
        TextView tv_order_number;
        ImageView iv_order_img;
        LinearLayout ll_type_layout;
        ChildListView clv_three_listview;
        TextView tv_name_text;
        TextView tv_type_text;
        TextView tv_money_text;
        TextView tv_contanct_text;
        TextView tv_money;
        TextView tv_type;
        ImageView img_delete_item;
        LinearLayout ll_item;
    }

}
