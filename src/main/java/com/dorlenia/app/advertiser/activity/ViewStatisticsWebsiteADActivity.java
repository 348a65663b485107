/*
 * Shows a fixed list of seven platform names in a vertical RecyclerView under a title bar whose
 * back icon closes the screen. onCreate sets the layout, runs both view-injection steps,
 * configures the title bar, reads two string extras and attaches the inner adapter. The adapter
 * reads the activity's list array directly, so changing that array changes both the row count and
 * the row texts.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ViewStatisticsWebsiteADActivity extends BaseActivity implements
		View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener{

	@ViewInject(R.id.view_statistic_website_ad_title)
	UITitleBackView set_uib;

	@Bind(R.id.rv_statistics_list)
	RecyclerView mRecyclerView;

	/**
	 * Row source for the adapter: entry i is shown in row i, and the array length (7) is the item
	 * count.
	 */
	String[] list = new String[] { "秒拍", "优酷", "哔哩哔哩", "今日头条", "爱奇艺", "腾讯视频", "其他平台" };

	private String paycartId;
	private String bookId;

	private ViewStatisticsWebsiteAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_statistics_website_ad);
		// Both injections must follow setContentView because they look views up in the inflated
		// content; set_uib is filled by xUtils and mRecyclerView by ButterKnife, so skipping
		// either leaves that field null.
		ViewUtils.inject(this);
		ButterKnife.bind(this);
		set_uib.setBackImageVisiale(true);
		set_uib.setRightContentVisbile(false);
		set_uib.setOnBackImageClickListener(this);
		set_uib.setTitleText("查看统计");

		// 接收传递的值
		paycartId = (String) getIntent().getSerializableExtra("paycartId");
		// The cast fails with ClassCastException if the extra was stored as a non-String type; a
		// missing extra yields null.
		bookId = (String) getIntent().getSerializableExtra("bookId");

		// 设置RecyclerView显示样式为线性布局
		LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager1);
		adapter=new ViewStatisticsWebsiteAdapter();
		mRecyclerView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackImageClick() {
		finish();
	}


	@Override
	public void onClick(int position) {

	}

	/**
	 * Declared as an inner class so it can read the enclosing activity's list; it inflates one
	 * view_statistics_website_item per holder.
	 */
	public class ViewStatisticsWebsiteAdapter extends
			RecyclerView.Adapter<ViewStatisticsWebsiteAdapter.ViewHolder> {
		private OfficialListener officialListener;
		private int selectedPosition = 0;


		@Override
		public ViewStatisticsWebsiteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_statistics_website_item, parent, false);
			ViewHolder holder = new ViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(ViewStatisticsWebsiteAdapter.ViewHolder holder, int position) {

			// position stays within 0 to list.length - 1 because getItemCount bounds it, e.g.
			// position 6 shows the last entry.
			String name = list[position];
			holder. tv_name.setText(name);

		}

		@Override
		public int getItemCount() {
			return list.length;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			TextView tv_name;
			ImageView iv_line;
			View typeItem;
			View checkView;
			LinearLayout ll_layout;

			/**
			 * Only tv_name is looked up here; the other holder fields stay null until something
			 * assigns them.
			 */
			public ViewHolder(View itemView) {
				super(itemView);
				tv_name = (TextView) itemView.findViewById(R.id.website_name);

			}

		}
	}







}
