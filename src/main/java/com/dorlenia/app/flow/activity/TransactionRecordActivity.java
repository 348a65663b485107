/*
 * Shows a fixed list of amounts as transaction records in a RecyclerView under a title bar.
 * onCreate injects the views, configures the title and the list, then attaches the inner
 * TransactionRecordAdapter. The adapter reads the activity's list array directly for both the item
 * count and the row text. Nothing is loaded from the network, so the rows are exactly the eight
 * array entries.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.transaction_record_title)
    UITitleBackView set_uib;
    private TransactionRecordAdapter adapter;
    @Bind(R.id.rv_transaction_record)
    RecyclerView mRecyclerView;
    /**
     * The adapter reads this array on every bind, so changing it after onCreate needs a notify
     * call on the adapter before the list redraws.
     */
    String[] list = new String[]{"800", "1000", "500","600","1000","300","200","100"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        // ViewUtils fills the @ViewInject title bar and ButterKnife fills the @Bind list, and both
        // must run after setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("交易记录");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new TransactionRecordAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Declared as an inner, non-static class so it can read the enclosing activity's list field.
     */
    public class TransactionRecordAdapter extends RecyclerView.Adapter<TransactionRecordAdapter.ViewHolder> {
        private OfficialListener officialListener;
        private int selectedPosition=0;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_record_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Row position maps straight to the array index, so position 2 shows "500".
            final String name = list[position];
            holder.tv_plan_money.setText(name);
        }

        @Override
        public int getItemCount() {
            // The count comes from the array length, so every position passed to onBindViewHolder
            // is a valid index.
            return list.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View typeItem;
            Button btn_view_statistics;
            View checkView;
            LinearLayout ll_layout;
            ImageView iv_line;
            TextView tv_plan_money;
            public ViewHolder(View itemView) {
                super(itemView);
                // Only the amount text is looked up, because it is the one view that
                // onBindViewHolder writes to.
                tv_plan_money = (TextView) itemView.findViewById(R.id.tv_plan_money);


            }
        }
    }
    }
