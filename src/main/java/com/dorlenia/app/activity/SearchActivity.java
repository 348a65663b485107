/*
 * Keeps a local history of search terms and opens the result screen for a chosen term. onCreate
 * opens the xUtils database, binds the views, then loads the saved rows into the list through
 * initHostory. Searching by button or by tapping a row records the term through getHostory, which
 * saves it only when no row has the same text and then rebuilds the list. listHostorys is shared
 * by every handler and is reassigned whenever the adapter is rebuilt, so list positions index it
 * directly.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.SearchHostoryAdapter;
import com.dorlenia.app.bean.HostoryLists;

import java.util.List;

/**
 * Search screen. Past terms are stored as HostoryLists rows in the local "dorlenia.db" database and
 * listed below the search box.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,SearchHostoryAdapter.ItemClickListener {

	private EditText et_search_text;
	private TextView tv_search, tv_delete_all;
	private ListView search_history_listview;
	private DbUtils dbUtils;
	private HostoryLists hostorys;
	private List<HostoryLists> listHostorys;
	/**
	 * Latest text of the search box, set by the watcher after every edit; it is null until the
	 * first edit, which the search button treats as empty.
	 */
	private String textName;
	private ImageView iv_delete;
	private SearchHostoryAdapter hostoryAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PushAgent.getInstance(this).onAppStart();	

		setContentView(R.layout.activity_search);
		setStatusBlack(this);
		// Must run before initHostory, which reads the HostoryLists table through this handle.
		dbUtils = DbUtils.create(this,"dorlenia.db");
		// Views are looked up first because initHostory binds its adapter to
		// search_history_listview.
		initDate();
		initHostory();
	}

	private void initDate() {
		search_history_listview =(ListView)findViewById(R.id.search_history_listview);
		et_search_text = (EditText) findViewById(R.id.et_search_text);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_delete_all = (TextView) findViewById(R.id.tv_delete_all);
		tv_search.setOnClickListener(this);
		tv_delete_all.setOnClickListener(this);
		et_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only this field changes here, since both branches below are empty, so the search
				// button reads the term from textName rather than from the view.
				textName = s.toString();
				if (!TextUtils.isEmpty(textName)) {

				}else {

				}
			}
		});

	}
	
	public void onBack(View v) {

		finish();
	}
	
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete_all:
			try {
				// Reading first lets an empty table skip both the delete and the list rebuild.
				listHostorys = dbUtils.findAll(HostoryLists.class);
				if (listHostorys==null || listHostorys.size()==0) {
					break;
				}
				dbUtils.deleteAll(HostoryLists.class);
				// Re-reading after the delete makes the empty result both listHostorys and the
				// data of a new adapter, which clears the screen.
				listHostorys = dbUtils.findAll(HostoryLists.class);
				if (listHostorys.isEmpty() || listHostorys.size()==0) {
					hostoryAdapter = new SearchHostoryAdapter(listHostorys, this, dbUtils);
					hostoryAdapter.setListener(this);
					search_history_listview.setAdapter(hostoryAdapter);
					hostoryAdapter.notifyDataSetChanged();
				}
			} catch (DbException e) {

				e.printStackTrace();
			}
			break;

		case R.id.tv_search:
			if (!TextUtils.isEmpty(textName)) {
				Intent intent = new Intent(this,SearchVideoResultActivity.class);
				intent.putExtra("text", textName);
				// The term is recorded before the result screen starts, so it is already listed
				// when the user comes back.
				getHostory(textName);
				startActivity(intent);
			}else {
				// Tells the user to enter a keyword when the box is empty or was never edited.
				Toast.makeText(this, "请输入需要搜索的关键字", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	//搜索词不在sqlite中时存入，并刷新历史记录
	void getHostory(String searchName) {
		// The duplicate check is an exact, case-sensitive equals over every row, so a saved "Cat"
		// does not block "cat"; rows whose text is null never match.
		try {
			listHostorys = dbUtils.findAll(HostoryLists.class);
			if (listHostorys!=null&&listHostorys.size()!=0) {
				boolean flag=false;
				for (int i = 0; i < listHostorys.size(); i++) {
					String s = listHostorys.get(i).getText();
					if(s!=null&&s.equals(searchName)){
						flag=true;
					}
				}
				if(!flag){
					dbUtils.save(new HostoryLists(searchName));
				}
			}else {
				// A null or empty table needs no scan, so the term is saved directly.
				dbUtils.save(new HostoryLists(searchName));
			}

			// Rebuilds the adapter from the database so the new row appears; initHostory handles
			// its own read errors.
			initHostory();
			hostoryAdapter.notifyDataSetChanged();
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	//从sqlite取出数据展示到界面
	private void initHostory() {
		try {
			listHostorys = dbUtils.findAll(HostoryLists.class);
			// A null result leaves the previous adapter in place, but the item listener below is
			// set either way.
			if (listHostorys!=null ) {
				hostoryAdapter = new SearchHostoryAdapter(listHostorys, this, dbUtils);
				search_history_listview.setAdapter(hostoryAdapter);
				hostoryAdapter.setListener(this);
				hostoryAdapter.notifyDataSetChanged();
			}
			search_history_listview.setOnItemClickListener(this);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes listHostorys, the same list the current adapter was built from.
		HostoryLists hostorys = listHostorys.get(position);
		String name = hostorys.getText();
		if (!TextUtils.isEmpty(name)) {
			Intent intent = new Intent(this,SearchVideoResultActivity.class);
			intent.putExtra("text", name);
			// Re-recording a term that is already stored adds no row, so tapping a history entry
			// only reloads the list.
			getHostory(name);
			startActivity(intent);
		}
	}
//*********************************页面开始*************************************************************
	@Override
	public void onResume() {
		super.onResume();
		// Page timing is tracked under this name, and onPause ends the same page.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SearchActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SearchActivity");
	}
	//*********************************页面结束*************************************************************

	@Override
	public void onItemClick(int position) {
		// Called through the adapter's own listener; unlike the list click above, it opens the
		// results without passing the term through getHostory.
		Intent intent = new Intent(this,SearchVideoResultActivity.class);
		intent.putExtra("text", listHostorys.get(position).getText());
		startActivity(intent);
	}
}
