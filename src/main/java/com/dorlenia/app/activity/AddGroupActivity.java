/*
 * Shows the user's joined groups and recommended groups in one list, reloading both each time the
 * screen resumes. onResume clears both lists and calls initTitle, which sets up the title bar and
 * the shared adapter and then calls initDate. initDate always sends a request built from
 * RecommendTeamParams; when a non-empty token is stored, initMyGroup first sends one built from
 * GroupInMyGroupParams. Each response reaches onSuccess, is decrypted with AESUtil, and is routed
 * by accessId to a parse method that refills its own list and notifies the adapter. The adapter
 * lists joined rows, then recommended rows, with two header rows only when both lists have items.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.GroupMyGroupReq;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.GroupInMyGroupParams;
import com.dorlenia.app.params.RecommendTeamParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the callback for both HTTP sends and as the title bar's back listener, so every
 * response and the back tap land in this class.
 */
@SuppressLint({"HandlerLeak", "InlinedApi"})
public class AddGroupActivity extends BaseActivity implements HttpClientUtils.HttpCallBack,
		UITitleBackView.onBackImageClickListener {
	protected static final String TAG = "AddGroupActivity";
	// Filled by ViewUtils.inject in onCreate, which runs before onResume first reaches initTitle
	// and uses this view.
	@ViewInject(R.id.group_uib)
	UITitleBackView group_uib;

	// Used only by volleyImageLoader for cover images; data requests go through HttpClientUtils.
	// Stopped in onDestroy.
	private RequestQueue requestQueue;
	private ListView lv_my_group;

	// Recommended groups, filled only by forumRecommendJson; each parse method replaces its list's
	// contents, and onResume clears both lists before refetching.
	private List<RecommendImageInfo> recommendImageInfos = new ArrayList<RecommendImageInfo>();
	private List<RecommendImageInfo> groupImageInfos = new ArrayList<RecommendImageInfo>();

	// Reads both lists directly, not copies, so any change to either list must be followed by
	// notifyDataSetChanged.
	private AddGroupAdapter recommendTeamAdapter;

	// Stays null until the first initTitle; getView calls it for every item row.
	private ImageLoader volleyImageLoader = null;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_group);
		setStatusBlack(AddGroupActivity.this);
		ViewUtils.inject(AddGroupActivity.this);
		PushAgent.getInstance(AddGroupActivity.this).onAppStart();
	}

	// Runs on every resume. The request queue, image loader and adapter are created only once and
	// then reused.
	private void initTitle() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(AddGroupActivity.this);
			volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());
		}
		group_uib.setBackImageVisiale(true);
		group_uib.setRightContentVisbile(false);
		group_uib.setOnBackImageClickListener(this);
		group_uib.setTitleText("小组");
		lv_my_group = (ListView) findViewById(R.id.lv_my_group);

		if (recommendTeamAdapter == null) {
			recommendTeamAdapter = new AddGroupAdapter();
		}
		// Sends the requests before the adapter is reattached; both parse methods notify this same
		// adapter instance whenever their response arrives.
		initDate();
		lv_my_group.setAdapter(recommendTeamAdapter);
	}

	private void initDate() {
		// Both branches send the same RecommendTeamParams request; only the branch with a stored
		// token also calls initMyGroup first.
		if (PreferenceUtils.getString(AddGroupActivity.this, "token") == null
				|| "".equals(PreferenceUtils.getString(AddGroupActivity.this,
						"token"))) {

			RecommendTeamParams params = new RecommendTeamParams();
			String token = PreferenceUtils.getString(AddGroupActivity.this,
					"token");
			// The token is sent AES-encrypted, matching how responses are AES-decrypted in
			// onSuccess.
			String tokenGroup = AESUtil.encrypt(token);

			params.setAndroid("android");
			params.setToken(tokenGroup);
			Log.d(TAG, "推荐小组没有登录");
			HttpClientUtils.obtain(AddGroupActivity.this, params,
					AddGroupActivity.this).send();
			return;
		} else {
			// Each response fills its own list, so the two requests may complete in either order.
			initMyGroup();
			RecommendTeamParams params = new RecommendTeamParams();
			String token = PreferenceUtils.getString(AddGroupActivity.this,
					"token");
			String tokenGroup = AESUtil.encrypt(token);

			params.setAndroid("android");
			params.setToken(tokenGroup);
			Log.d(TAG, "登录了");
			HttpClientUtils.obtain(AddGroupActivity.this, params,
					AddGroupActivity.this).send();
		}

	}

	private void initMyGroup() {
		// Repeats the caller's token check, so this method sends nothing when no token is stored.
		if (PreferenceUtils.getString(AddGroupActivity.this, "token") == null
				|| "".equals(PreferenceUtils.getString(AddGroupActivity.this,
						"token"))) {
			return;
		}
		GroupInMyGroupParams params = new GroupInMyGroupParams();
		String token = PreferenceUtils.getString(AddGroupActivity.this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		// The page number is encrypted like the token; only page "1" is ever requested here.
		String page = AESUtil.encrypt("1");
		params.setToken(tokenGroup);
		params.setPage(page);
		params.setAndroid("android");
		Log.d(TAG, "初始化我的小组网络请求成功");
		HttpClientUtils.obtain(AddGroupActivity.this, params,
				AddGroupActivity.this).send();
	}

	// A group whose cover id does not parse is skipped and logged. Any other exception ends parsing
	// and is logged; items added before it are still shown.
	private void forumRecommendJson(String forumRecommend) {
		try {
			Gson gsonRecomend = new GsonBuilder().create();
			// Expects the decrypted JSON to hold message.list; a null message or list throws here,
			// before the clear below, and lands in the outer catch.
			final RecommendReq recommendReq = gsonRecomend.fromJson(
					forumRecommend, new TypeToken<RecommendReq>() {
					}.getType());
			final List<RecommendTeamInfo> recommendTeamLists = recommendReq
					.getMessage().getList();
			recommendImageInfos.clear();
			for (RecommendTeamInfo recommendInfo : recommendTeamLists) {
				// The cover must be an integer id once trimmed, e.g. " 1234 " becomes 1234; "abc"
				// throws NumberFormatException and that group is skipped.
				int recomendWidth = 180;
				int recomendHeight = 180;
				String url;
				try {
					url = ImageUtils.getImageUrl(
							Integer.parseInt(recommendInfo.getCover().trim()), "",
							recomendWidth, recomendHeight, "20");
				} catch (Exception e) {
					Log.e(TAG, "recommended group cover invalid", e);
					continue;
				}
				String title = recommendInfo.getName();
				int thread_total = recommendInfo.getThread_total();
				String user_total = recommendInfo.getUser_total();
				RecommendImageInfo recomimageInfo = new RecommendImageInfo();
				recomimageInfo.setImageUrl(url);
				recomimageInfo.setName(title);
				recomimageInfo.setThread_total(thread_total);
				recomimageInfo.setUser_total(user_total);
				recomimageInfo.setId(recommendInfo.getId());
				recomimageInfo.setDescription(recommendInfo.getDescription());
				recommendImageInfos.add(recomimageInfo);
			}
			// Notified in both the success and the catch path, so the list redraws with whatever
			// was added.
			recommendTeamAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e(TAG, "recommended groups parse failed", e);
			recommendTeamAdapter.notifyDataSetChanged();
		}

	}

	// Mirrors forumRecommendJson but fills groupImageInfos and also copies user_id; the cover
	// rules are the same.
	private void groupMyGroupJson(String groupMyGroup) {
		try {
			Gson gsonMyGroup = new GsonBuilder().create();
			final GroupMyGroupReq groupReq = gsonMyGroup.fromJson(groupMyGroup,
					new TypeToken<GroupMyGroupReq>() {
					}.getType());
			final List<RecommendTeamInfo> groupLists = groupReq.getMessage()
					.getList();
			groupImageInfos.clear();
			for (RecommendTeamInfo groupInfo : groupLists) {
				int recomendWidth = 180;
				int recomendHeight = 180;
				String url;
				try {
					url = ImageUtils.getImageUrl(
							Integer.parseInt(groupInfo.getCover().trim()), "",
							recomendWidth, recomendHeight, "20");
				} catch (Exception e) {
					Log.e(TAG, "joined group cover invalid", e);
					continue;
				}
				String title = groupInfo.getName();
				String user_id = groupInfo.getUser_id();
				String id = groupInfo.getId();
				RecommendImageInfo recomimageInfo = new RecommendImageInfo();
				recomimageInfo.setImageUrl(url);
				recomimageInfo.setName(title);
				recomimageInfo.setUser_id(user_id);
				recomimageInfo.setId(id);
				recomimageInfo.setThread_total(groupInfo.getThread_total());
				recomimageInfo.setDescription(groupInfo.getDescription());
				recomimageInfo.setUser_total(groupInfo.getUser_total());
				groupImageInfos.add(recomimageInfo);

			}
			Log.d(TAG, "我的小组有数据" + groupImageInfos.size());
			recommendTeamAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e(TAG, "joined groups parse failed", e);
			recommendTeamAdapter.notifyDataSetChanged();
		}

	}

	private class AddGroupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int count;
			if (groupImageInfos.size() != 0) {
				if (recommendImageInfos.size() != 0) {
					// two extra rows for the section headers
					count = groupImageInfos.size()
							+ recommendImageInfos.size() + 2;

				} else {
					count = groupImageInfos.size();
				}

			} else {
				count = recommendImageInfos.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (groupImageInfos.size() != 0) {

				if (recommendImageInfos.size() != 0) {
					// Header rows are plain TextViews built in code; a recycled view is reused
					// only when it is already a TextView, since the list may pass back an inflated
					// item row.
					if (position == 0) {
						TextView textView;
						if (convertView == null || !(convertView instanceof TextView)) {
							textView = new TextView(AddGroupActivity.this);
						} else {
							textView = (TextView) convertView;
						}
						textView.setTextSize(13);
						textView.setTextColor(0xff575d6a);
						// setHeight and setPadding take pixels, while setTextSize(13) is in scaled
						// pixels.
						textView.setHeight(100);
						textView.setPadding(60, 20, 0, 20);
						textView.setBackgroundColor(0xffeceef1);
						textView.setText("已加入");
						return textView;
					} else if (position > groupImageInfos.size()) {
						if (position == groupImageInfos.size() + 1) {
							TextView textView;
							if (convertView == null || !(convertView instanceof TextView)) {
								textView = new TextView(AddGroupActivity.this);

							} else {
								textView = (TextView) convertView;
							}
							textView.setTextSize(13);
							textView.setTextColor(0xff575d6a);
							textView.setHeight(100);
							textView.setPadding(60, 20, 0, 20);
							textView.setBackgroundColor(0xffeceef1);
							textView.setText("未加入");
							return textView;
						} else {
							ViewHodler mHodler;
							// A recycled header TextView has no ViewHodler tag, so a fresh item
							// row is inflated instead.
							if (convertView == null || convertView instanceof TextView) {
								View itemView = LayoutInflater.from(AddGroupActivity.this).inflate(R.layout.mygroup_delete_item, null);
								mHodler = new ViewHodler(itemView);
							} else {
								mHodler = (ViewHodler) convertView.getTag();
							}
							// Subtracts the joined rows and both headers: with 3 joined, position
							// 5 maps to recommended index 0.
							final RecommendImageInfo recommendInfo = recommendImageInfos.get(position - groupImageInfos.size() - 2);
							Log.d(TAG, "recommendInfo" +recommendInfo.toString());
							// Tagging the image view with this row's url lets getImageListener
							// drop a bitmap that arrives after the view was recycled for another
							// row.
							mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
							ImageLoader.ImageListener listener = AddGroupActivity
									.getImageListener(mHodler.iv_image_team,
											R.drawable.def_bg_headinmage,
											R.drawable.def_bg_headinmage,
											recommendInfo.getImageUrl());
							if (recommendInfo != null) {
								volleyImageLoader.get(
										recommendInfo.getImageUrl(), listener);
								mHodler.tv_title_team
										.setText(recommendInfo.getName());
								mHodler.tv_user_total.setText(String
										.valueOf(recommendInfo.getUser_total()));
								mHodler.tv_thread_total.setText(String
										.valueOf(recommendInfo
												.getThread_total()));
							}
							 // The click listener is set on every bind so a recycled row opens its
							 // current group; the item is passed as the "recommendInfo" extra.
							 mHodler.rl_group_list.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(AddGroupActivity.this,AddGroupDetailActivity.class);
										intent.putExtra("recommendInfo", recommendInfo);
										startActivity(intent);
										
									}
								});
							return mHodler.convertView;
						}

					} else {
						ViewHodler mHodler;
						if (convertView == null || convertView instanceof TextView) {
							View itemView = LayoutInflater.from(AddGroupActivity.this).inflate(R.layout.mygroup_delete_item, null);
							mHodler = new ViewHodler(itemView);
						} else {
							mHodler = (ViewHodler) convertView.getTag();
						}
						// Skips the first header: position 1 maps to joined index 0.
						final RecommendImageInfo recommendInfo = groupImageInfos.get(position - 1);
						Log.d(TAG, "recommendInfo" + recommendInfo.toString());
						mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
						ImageLoader.ImageListener listener = AddGroupActivity.getImageListener(
								mHodler.iv_image_team,
								R.drawable.def_bg_headinmage,
								R.drawable.def_bg_headinmage,
								recommendInfo.getImageUrl());
						if (recommendInfo != null) {
							volleyImageLoader.get(recommendInfo.getImageUrl(),
									listener);
							mHodler.tv_title_team
									.setText(recommendInfo.getName());
							mHodler.tv_user_total.setText(String
									.valueOf(recommendInfo.getUser_total()));
							mHodler.tv_thread_total.setText(String
									.valueOf(recommendInfo.getThread_total()));
						}
						mHodler.rl_group_list.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(AddGroupActivity.this,AddGroupDetailActivity.class);
								intent.putExtra("recommendInfo", recommendInfo);
								startActivity(intent);
								
							}
						});
						return mHodler.convertView;

					}
				} else {
					ViewHodler mHodler;
					// With no recommended groups there are no headers, so the joined index equals
					// the position.
					if (convertView == null) {
						View itemView = LayoutInflater.from(AddGroupActivity.this).inflate(R.layout.mygroup_delete_item, null);
						mHodler = new ViewHodler(itemView);
					} else {
						mHodler = (ViewHodler) convertView.getTag();

					}
					final RecommendImageInfo recommendInfo = groupImageInfos.get(position);
					Log.d(TAG, "recommendInfo" + recommendInfo.toString());
					mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
					ImageLoader.ImageListener listener = AddGroupActivity.getImageListener(
							mHodler.iv_image_team,
							R.drawable.def_bg_headinmage,
							R.drawable.def_bg_headinmage,
							recommendInfo.getImageUrl());
					if (recommendInfo != null) {
						volleyImageLoader.get(recommendInfo.getImageUrl(),
								listener);
						mHodler.tv_title_team.setText(recommendInfo.getName());
						mHodler.tv_user_total.setText(String
								.valueOf(recommendInfo.getUser_total()));
						mHodler.tv_thread_total.setText(String
								.valueOf(recommendInfo.getThread_total()));
					}
					mHodler.rl_group_list.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AddGroupActivity.this,AddGroupDetailActivity.class);
							intent.putExtra("recommendInfo", recommendInfo);
							startActivity(intent);
							
						}
					});
					return mHodler.convertView;

				}

			} else {
				ViewHodler mHodler;
				// With no joined groups only recommended rows exist, without headers, so the index
				// equals the position.
				if (convertView == null) {
					View itemView = LayoutInflater.from(AddGroupActivity.this).inflate(R.layout.mygroup_delete_item, null);
					mHodler = new ViewHodler(itemView);
				} else {
					mHodler = (ViewHodler) convertView.getTag();
				}

				final RecommendImageInfo recommendInfo = recommendImageInfos.get(position);
				Log.d(TAG, "recommendInfo" + recommendInfo.toString());
				mHodler.iv_image_team.setTag(recommendInfo.getImageUrl());
				ImageLoader.ImageListener listener = AddGroupActivity.getImageListener(
						mHodler.iv_image_team, R.drawable.def_bg_headinmage,
						R.drawable.def_bg_headinmage,
						recommendInfo.getImageUrl());
				if (recommendInfo != null) {
					volleyImageLoader.get(recommendInfo.getImageUrl(), listener);
					mHodler.tv_title_team.setText(recommendInfo.getName());
					mHodler.tv_user_total.setText(String.valueOf(recommendInfo
							.getUser_total()));
					mHodler.tv_thread_total.setText(String
							.valueOf(recommendInfo.getThread_total()));
				}
				mHodler.rl_group_list.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AddGroupActivity.this,AddGroupDetailActivity.class);
						intent.putExtra("recommendInfo", recommendInfo);
						startActivity(intent);
						
					}
				});
				return mHodler.convertView;

			}

		}

	}

	// Caches the views of one inflated mygroup_delete_item row; the constructor stores itself as
	// that row's tag, which getView reads back from convertView.
	private static class ViewHodler {
		/**
		 * The inflated row that getView hands back to the ListView.
		 */
		View convertView;
		@ViewInject(R.id.tv_title_teams)
		TextView tv_title_team;
		@ViewInject(R.id.iv_image_team)
		ImageView iv_image_team;
		@ViewInject(R.id.tv_user_total)
		TextView tv_user_total;
		@ViewInject(R.id.tv_thread_total)
		TextView tv_thread_total;
		@ViewInject(R.id.rl_group_list)
		RelativeLayout rl_group_list;

		public ViewHodler(View convertView) {
			this.convertView = convertView;
			ViewUtils.inject(this, convertView);
			convertView.setTag(this);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// The accessId tells which request answered; R.id values serve as request ids here, and
		// any other id is ignored.
		switch (accessId) {
		case R.id.plus_group_my_group:
			String jsonMy = responseInfo.result;
			// Response bodies arrive AES-encrypted and must be decrypted before Gson parsing.
			String groupMyGroup = AESUtil.decrypt(jsonMy);
			Log.d("test", "groupMyGroup" + groupMyGroup);
			groupMyGroupJson(groupMyGroup);
			break;
		case R.id.recommend_team:
			String json2 = responseInfo.result;
			String plusRecommend = AESUtil.decrypt(json2);
			Log.d("test", "推荐或者更多的数据" + plusRecommend);
			forumRecommendJson(plusRecommend);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Only logs; the failed request's list stays as onResume cleared it, while the other
		// request can still fill the screen.
		Log.e(TAG, msg + "添加小组的返回数据失败");
	}

	@Override
	public void onStart(int accessId) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared before reloading so that rows from the previous load are not shown meanwhile.
		groupImageInfos.clear();
		recommendImageInfos.clear();
		initTitle();
		// Umeng page tracking; these calls are paired with the ones in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AddGroupActivity");
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the page session opened in onResume.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AddGroupActivity");
	}

	@Override
	public void onBackImageClick() {
		finish();
	}

	/**
	 * Sets the loaded bitmap only if the view's tag still matches the
	 * requested url, otherwise falls back to the default or error image.
	 */
	public static ImageLoader.ImageListener getImageListener(final ImageView view,
			final int defaultImageResId, final int errorImageResId,
			final String urlImage) {
		return new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A resource id of 0 means leave the view unchanged on error.
				if (errorImageResId != 0) {
					view.setImageResource(errorImageResId);
				}
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

				// Volley's ImageLoader first calls onResponse immediately with a null bitmap when
				// the image is not cached, so the default image shows while loading.
				if (response.getBitmap() != null) {
					String urlTag = (String) view.getTag();
					// Only the tag is trimmed; it is compared with the url captured when the
					// listener was built.
					if (urlTag != null && urlTag.trim().equals(urlImage)) {
						view.setImageBitmap(response.getBitmap());
					}
				} else if (defaultImageResId != 0) {
					view.setImageResource(defaultImageResId);

				}

			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			// Stops the queue's dispatchers, so pending cover requests no longer deliver.
			requestQueue.stop();
		}
	}
}
