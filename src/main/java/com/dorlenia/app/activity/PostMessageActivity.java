package com.dorlenia.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.DraftInfo;
import com.dorlenia.app.bean.upLoadImageInfo;
import com.dorlenia.app.dao.DemandDAO;
import com.dorlenia.app.dao.DraftDao;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PhotoUtilChange;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.DraftPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

/**
 * onClick serves both this screen's views and the buttons of the draft and photo popups, so its
 * switch also handles ids such as btn_save_draft and btn_upload_pic_popupwindows_camera.
 */
public class PostMessageActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * Read into mTitle when sending and when saving a draft; its content is compared with
	 * mDraftInfo.title to decide whether a draft update is needed.
	 */
	@ViewInject(R.id.et_title_post)
	private EditText etTitle;

	/** 编辑界面的按钮 **/
	@ViewInject(R.id.pic_select)
	private ImageView ivPicSelect;// 跳转到相册
	@ViewInject(R.id.tab_iv_back)
	private ImageView ivBack;
	@ViewInject(R.id.tab_tv_send)
	private TextView tvSend;

	@ViewInject(R.id.keyboard_select)
	private ImageView ivKeyBoard;

	/** 发送给服务端的内容 **/
	private String content;

	@ViewInject(R.id.editor_base_content)
	private LinearLayout baseContent;

	@ViewInject(R.id.editContent)
	private EditText etContent;

	/**
	 * HTML form of the editor built by sendReply; only its img src values are used, to look up
	 * picture ids in picMap in the order the images appear.
	 */
	private String content_eb;

	private int baseLayoutHeight;

	private final static int SHOW_KEY_BOARD = 2;
	private final static int SHOW_TOOLS = 1;

	/**
	 * True while the soft keyboard is treated as open. initData starts it at true, so the first
	 * layout pass with the keyboard closed takes the "closed" branch and records wuCha.
	 */
	private boolean isShow;

	/**
	 * Height gap between the root view and the visible frame while the keyboard is closed, such as
	 * the status bar height. It is measured once and added back when the keyboard opens. Example:
	 * with a root of 1920 and a frame from 63 to 1920, the gap is 63.
	 */
	private int wuCha;
	private static final int RESIZE_LAYOUT = 1;

	private int appHeight;

	@ViewInject(R.id.ll_edit)
	private LinearLayout ll_edit;

	/**
	 * Intent extra key whose value is stored in mParams in onCreate.
	 */
	public static final String PARAMS = "params";

	/**
	 * Intent extra key whose value is stored in mThread_id in onCreate.
	 */
	public static final String THREAD_ID = "thread_id";

	/**
	 * Login token from preferences. When it is null or empty, send opens LoginActivity instead of
	 * posting. Otherwise it is encrypted into every upload and post request.
	 */
	private String token;

	private int currentStatus;

	private String mThread_id;

	private String mParams;

	private boolean flag = false;

	
	/**
	 * Static because the static getMyDrawable reads it. It is set from the display metrics in
	 * onCreate, and inline images are drawn at this width minus 20 pixels.
	 */
	private static int screeWidth;


	private DemandDAO dao;
	
	/**
	 * Overlay shown whenever a popup is open; tapping it dismisses whichever popup is showing.
	 */
	@ViewInject(R.id.viewMask)
	private View mViewMask;
	
	private String sdCardPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath();

	/** 拍照得到的图片路径 **/
	private String mCameraPath;

	/**
	 * Folder created in onCreate for camera photos and compressed gallery copies. It already ends
	 * in "/", and callers still add another one before the file name.
	 */
	private String PHOTO_PATH = Environment.getExternalStorageDirectory()
			+ "/FORUMS/";

	/**
	 * Request code for the gallery pick, matched in onActivityResult.
	 */
	private final int INSERTIMG_CODE = 502;

	/** 拍照的返回结果 **/
	private final int PictureButtonCode = 504;

	private final int CODE_ZOOM_PHOTOT = 505;

	/**
	 * Height bound used with screeWidth when getImage and getimage choose a sample size.
	 */
	private int screeHeight;

	private String status = "新建";

	/**
	 * Photo source popup; its camera, gallery and cancel buttons come back through onClick.
	 */
	private SelectPhotoPopupWindow selectPhotoPopupWindow;

	private SimpleDateFormat simpledateformat;

	private ArrayList<String> filepathes = new ArrayList<>();

	@ViewInject(R.id.post_scrollview)
	private ScrollView mScrollView;

	private File tempFile2 = new File(sdCardPath + "/tempFile2.jpg");
	private String time;

	/**
	 * Picture ids collected in image order by sendReply and read by index in the upload thread. It
	 * is cleared after a successful post and after an exception, but not after a non-200 reply.
	 */
	private List<String> pid = new ArrayList<>();
	private List<String> mParamcontent;
	// 内存大小 = 设备内存大小/8
	private float MAXSIZE;

	/**
	 * Main-thread handler. Upload threads post their picMap writes through it, so picMap only
	 * changes on the main thread. It also delays scrolling until after an insert has been laid
	 * out.
	 */
	private Handler mHandler;
	/**
	 * Blocks repeated sends: the first send tap sets it to false, and only the exception path in
	 * the upload thread sets it back to true.
	 */
	private boolean mFirst = true;

	private String mTitle;

	/**
	 * Group id from the "id" extra; when it is null the post is sent with an empty group id.
	 */
	private String groupId = null;

	/**
	 * Maps an image's source string, exactly as written in its img tag, to the id the server
	 * returned for it. The source is a file path on M and later and for camera photos, and a
	 * content URI string below M. Drafts store it as "key.value;" entries.
	 */
	private HashMap<String, String> picMap = new HashMap<>();

	private Boolean mFromCarmear;

	private DraftDao mDraftDao;
	/**
	 * True when the screen was opened from the draft list with a "draft_bean" extra; the save
	 * button then replaces that row instead of inserting or updating.
	 */
	private boolean mDraftOrigin = false;

	/**
	 * The stored draft row that matches this editor, or null before the first save. It decides
	 * between insert and update in every save path.
	 */
	private DraftInfo mDraftInfo;

	private DraftPopupWindow mDraftPopupWindow;

	private int angel;
	private String mGroupName = null;

	/**
	 * Set by the give-up button so that onPause does not write a draft while the screen closes.
	 */
	private boolean mDraftGiveUp = false;

	/**
	 * Set after a successful post so that onPause does not save the sent text as a draft.
	 */
	private boolean mDraftSend = false;
	/**
	 * Repeating autosave; it must be stopped in onPause and started in onCreate and onResume.
	 */
	private DraftSaveTask mDraftSaveTask;
	/**
	 * One request code shared by both storage permission requests.
	 */
	private static final int EXTERNAL_STORAGE_REQ_CODE = 200;

	/**
	 * Used by imageGetter to open content URIs when decoding gallery images.
	 */
	private ContentResolver contentresolver;


	/**
	 * Builds the screen, reads the extras, rebuilds a saved draft if one was passed in, and starts
	 * the autosave timer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setStatusBlack(this);
		setContentView(R.layout.activity_postmessage);


		PushAgent.getInstance(this).onAppStart();
		super.onCreate(savedInstanceState);

		// Must follow setContentView: the @ViewInject fields are filled from the inflated layout,
		// and every view used below depends on them.
		ViewUtils.inject(this);

		//发帖的时候把标题的字颜色更改一下
		etTitle.setTextColor(0xFF31343B);
		etTitle.setTextSize(16);
		//设置标题自动获得焦点
		etTitle.requestFocus();

		etTitle.setCursorVisible(true);

		mHandler = new Handler();

		//获得到的小组id和名称
		groupId = getIntent().getStringExtra("id");

		mGroupName = getIntent().getStringExtra("groupName");

		LogUtils.d("获得的的小组名称是"+mGroupName);

		// 获取设备最大内存的八分之一
		int MAXMEMONRY = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// Integer division of the maximum heap in KB; for example, 262144 KB (256 MB) gives 32768.
		MAXSIZE = MAXMEMONRY / 8;

		dao = new DemandDAO(getApplicationContext());
		mDraftDao = new DraftDao(getApplicationContext());

		// Screen size in pixels, used to scale inline images and to choose decode sample sizes.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		contentresolver = getContentResolver();

		screeWidth = dm.widthPixels;
		screeHeight = dm.heightPixels;

		// 得到token值
		token = PreferenceUtils.getString(getApplicationContext(),
				"token");

		// 获取传递过来的thread_id所对应的值
		mThread_id = getIntent().getStringExtra(THREAD_ID);
		mParams = getIntent().getStringExtra(PARAMS);

		// Runtime storage permissions only exist from Android M, so older versions skip the
		// request.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			requestPermission();
		}
		// 创建文件夹
		File photoDir = new File(PHOTO_PATH);
		// The photo folder must exist before camera output or compressed copies are written into
		// it.
		if (!photoDir.exists()) {
			LogUtils.d("创建文件夹");
			photoDir.mkdirs();
		}
		// initData runs before initListener so that isShow is already true when the first layout
		// callback runs.
		initData();
		initListener();

		// Every insert below goes at the current cursor, which moves past the inserted text, so
		// restored pieces end up in their original order.
		Editable eb = etContent.getEditableText();

		mDraftOrigin = getIntent().getBooleanExtra("draft_origin", false);
		if (mDraftOrigin) {
			mDraftInfo = (DraftInfo) getIntent().getSerializableExtra(
					"draft_bean");
			etTitle.setText(mDraftInfo.title);
			String content = mDraftInfo.text;
			LogUtils.d("获得的text信息" + content);
			String[] mContent = content.split("\n");
			int startPosition;
			List<String> mPicUri = new ArrayList<String>();
			String[] mContentEb = mDraftInfo.html.split("\n");
			for (int j1 = 0; j1 < mContentEb.length; j1++) {
				if (mContentEb[j1].contains("src=")) {
					LogUtils.d(mContentEb[j1]);
					// startIndex skips the five characters of src=" and endIndex stops before the
					// closing quote. Example: for <img src="/s/a.jpg"><br>, the value extracted is
					// /s/a.jpg.
					int startIndex = mContentEb[j1].indexOf("src=") + 5;
					int endIndex = mContentEb[j1].lastIndexOf("><") - 1;
					// When the last "><" comes before src (for example in <p dir="ltr"><img
					// src="/a.jpg">), the text up to that tag boundary is cut off. The end is then
					// searched again as the first ">" minus one, repeating until the end lies
					// after the start.
					while (endIndex < startIndex) {
						mContentEb[j1] = mContentEb[j1].substring(endIndex + 2);
						startIndex = mContentEb[j1].indexOf("src=") + 5;
						endIndex = mContentEb[j1].indexOf(">") - 1;
						LogUtils.d("startIndex" + startIndex + "endIndex"
								+ endIndex);
					}

					String uri = mContentEb[j1].substring(startIndex, endIndex);
					LogUtils.d("11111获得的图片路径" + uri);
					mPicUri.add(uri);
				}
			}
			int i = 0;
			for (int j = 0; j < mContent.length; j++) {
				if (mContent[j].contains("\uFFFC")) {
					etContent.getSelectionStart();
					String mPicPath = mPicUri.get(i);
					startPosition = etContent.getSelectionStart();
					
					//如果路径中有content,表示是从本地相册中得到的
					if(mPicPath.contains("content")){
						eb.insert(startPosition, Html.fromHtml("<br/>"
								+ "<img src=" + mPicPath + ">" + "<br/>", imageGetter, null));
					}else{
						eb.insert(
								startPosition,
								Html.fromHtml(
										"<br/>" + "<img src=" + mPicPath + ">"
												+ "<br/>", imageGetter1, null));
					}
					// Moves to the next image source so that the next placeholder line uses the
					// next image.
					i++;
					// Text that follows the placeholder on the same line is inserted after the
					// image.
					if (!mContent[j].equals("\uFFFC")) {
						String contentPic = mContent[j].substring(mContent[j]
								.indexOf("\uFFFC") + 1);
						startPosition = etContent.getSelectionStart();
						eb.insert(startPosition, contentPic);
					}

				} else {
					startPosition = etContent.getSelectionStart();
					eb.insert(startPosition, mContent[j]);
				}

			}

			String hashMap = mDraftInfo.hashMap;

			if (hashMap != null) {

				String[] mHashMap = hashMap.split(";");

				for (int i1 = 0; i1 < mHashMap.length; i1++) {
					LogUtils.d("获得的String" + mHashMap[i1]);
					String key;
					String value;
					if(mHashMap[i1].indexOf("content") != -1){
						key = mHashMap[i1].substring(mHashMap[i1].indexOf("content"),
								mHashMap[i1].lastIndexOf("."));
						value = mHashMap[i1].substring(mHashMap[i1]
								.lastIndexOf(".") + 1);
					}else{
						key = mHashMap[i1].substring(mHashMap[i1].indexOf("/storage"),
								mHashMap[i1].lastIndexOf("."));
						value = mHashMap[i1].substring(mHashMap[i1]
								.lastIndexOf(".") + 1);
					}


					picMap.put(key, value);
					LogUtils.d("获得草稿的key" + key + "获得草稿的value" + value);
				}
			}

		}

		// Autosave first runs one minute after this call; onResume calls start again, and start
		// removes any pending run first.
		if (mDraftSaveTask == null) {
			mDraftSaveTask = new DraftSaveTask();
		}

		mDraftSaveTask.start();		
	}
	
	/**
	 * Write and read permissions are checked separately. When the system says a rationale should
	 * be shown, only a toast appears and no request is made.
	 */
	private void requestPermission(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                Toast.makeText(this,"please give me the permission",Toast.LENGTH_SHORT).show();
            }else{
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},EXTERNAL_STORAGE_REQ_CODE);
            }
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_EXTERNAL_STORAGE)){
                Toast.makeText(this,"please give me the permission",Toast.LENGTH_SHORT).show();
            }else{
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},EXTERNAL_STORAGE_REQ_CODE);
            }
        }
	}

	/**
	 * 绑定OnClick事件
	 */
	private void initListener() {
		//绑定返回，发送，选择相册事件
		ivBack.setOnClickListener(this);
		// Send, back, image-picker, keyboard and mask taps all go to onClick.
		tvSend.setOnClickListener(this);
		ivPicSelect.setOnClickListener(this);
		ivKeyBoard.setOnClickListener(this);
		mViewMask.setOnClickListener(this);
		//绑定键盘收起弹出事件
		baseContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Compares the root view height with the visible window frame to tell whether the
				// soft keyboard is open, then resizes baseContent to match.
				Rect r = new Rect();
				baseContent.getWindowVisibleDisplayFrame(r);
				// Example: root 1920 with the keyboard up and a visible frame from 63 to 1100
				// gives a frame of 1037 and a difference of 883.
				int heightDiff = baseContent.getRootView().getHeight() - (r.bottom - r.top);
				LogUtils.d("detailMainRL.getRootView().getHeight() = " + baseContent.getRootView().getHeight());
				LogUtils.d("detailMainRL.getHeight() = " + (r.bottom - r.top));
				LogUtils.d("heightDiff" + heightDiff);
				// A difference of 200 pixels or more counts as the keyboard being open. The layout
				// is then set to the visible frame plus wuCha, so with the numbers above it
				// becomes 1037 + 63 = 1100.
				if (heightDiff >= 200 && !isShow) {
					LogUtils.d("键盘弹出状态");
					ViewGroup.LayoutParams params = baseContent.getLayoutParams();
					params.height = r.bottom - r.top + wuCha;
					baseContent.setLayoutParams(params);
					isShow = true;

				}
				if (heightDiff < 200 && isShow) {
					LogUtils.d("键盘收起状态");
					// wuCha is taken only on the first "closed" pass, which initData forces by
					// starting isShow at true.
					if (wuCha == 0) {
						wuCha = heightDiff;
					}
					ViewGroup.LayoutParams params = baseContent.getLayoutParams();
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
					baseContent.setLayoutParams(params);
					isShow = false;

				}
			}
		});
	}

	/**
	 * Only sets isShow so that the first global layout goes through the keyboard-closed branch.
	 */
	private void initData() {

		isShow = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The mask dismisses any open popup and then hides itself.
		case R.id.viewMask:
			if(mDraftPopupWindow != null && mDraftPopupWindow.isShowing()){
				mDraftPopupWindow.dismiss();
			}
			if(selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()){
				selectPhotoPopupWindow.dismiss();
			}
			mViewMask.setVisibility(View.GONE);
			break;

		// Hides the keyboard, then closes the screen at once if the body is empty; otherwise it
		// offers the draft popup. A title with an empty body still closes without asking.
		case R.id.tab_iv_back:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			LogUtils.d("获得的帖子信息是"+etContent.getText().toString());
			if (etContent.getText().toString().length() == 0 || etContent.getText().toString().equals("")) {
				finish();
			} else {
				showAlertDraftDialog();
			}

			break;

		case R.id.tab_tv_send:
		    // A missing login sends the user to LoginActivity instead; otherwise the title and
		    // body are read and sendReply runs only while mFirst allows it.
		    if(!"".equals(token)  && token != null){
		        content = etContent.getText().toString();
                mTitle = etTitle.getText().toString();
                if(mFirst){



                    sendReply();
                     mFirst = !mFirst;

                }

            }else{
		        MobclickAgent.onEvent(this, "forum_share");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }

			break;
			case R.id.editContent:
				etTitle.setFocusable(true);
				InputMethodManager imm1m = (InputMethodManager) getSystemService(

				INPUT_METHOD_SERVICE);


				imm1m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.pic_select:
				InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
				mViewMask.setVisibility(View.VISIBLE);
				gallery();
				break;
			// The scroll to the bottom is posted so that it runs after the keyboard toggle has
			// changed the layout.
			case R.id.keyboard_select:
				InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

					}
				});
				break;
			// Three save cases. For a draft opened from the list, a new row is inserted and the
			// original row deleted. For an editor with no stored row, a row is inserted and then
			// found again. Otherwise the stored row is updated only when the title or HTML has
			// changed.
			case R.id.btn_save_draft:

				if (mDraftOrigin) {
					// 如果是从草稿界面跳转过来，保存数据一直会更新
					String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
					String html = Html.toHtml(etContent.getEditableText());
					String text = etContent.getText().toString();
					String hashMap = null;
					mTitle = etTitle.getText().toString();
					if (picMap != null) {
						Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<String, String> element = iter.next();
							Object strKey = element.getKey();
							Object strObj = element.getValue();
							// Builds the "key.value;" list that onCreate parses. The accumulator
							// starts at null, so the stored text begins with "null".
							hashMap = hashMap + strKey + "." + strObj + ";";
						}
					}
					String groupId = mDraftInfo.groupId;
					String mGroupName = mDraftInfo.groupName;
					String mUserId = mDraftInfo.userId;
					boolean b = mDraftDao.add(time, html, text, groupId, mGroupName, hashMap, mUserId , mTitle);
					LogUtils.d("数据插入成功" + b);
					boolean b1 = mDraftDao.delete(mDraftInfo.id);
					LogUtils.d("数据删除成功" + b1);
				} else if (mDraftInfo == null) {
					String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
					String html = Html.toHtml(etContent.getEditableText());
					String text = etContent.getText().toString();
					String hashMap = null;
					mTitle = etTitle.getText().toString();
					if (picMap != null) {
						Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<String, String> element = iter.next();
							Object strKey = element.getKey();
							Object strObj = element.getValue();
							hashMap = hashMap + strKey + "." + strObj + ";";
						}
					}
					LogUtils.d("存入的时间" + time);
					LogUtils.d("存入的hashmap" + hashMap);
					String mUserId = PreferenceUtils.getString(this, "UserId");
					LogUtils.d("获得用户的id"+mUserId);
					Boolean b = mDraftDao.add(time, html, text, groupId, mGroupName, hashMap, mUserId , mTitle);
					LogUtils.d("数据插入成功" + b);
					List<DraftInfo> mList = mDraftDao.findAll();


					// The new row has no id returned here, so it is found by HTML equality; if
					// several rows match, the last one in findAll order wins.
					for (DraftInfo draftInfo : mList) {
						if (draftInfo.html.equals(html)) {
							mDraftInfo = draftInfo;
						}
					}
					LogUtils.d("获得数据的title是" + mDraftInfo.title);
				} else {

					String text;

					String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
					String html = Html.toHtml(etContent.getEditableText());
					text = etContent.getText().toString();
					if (!TextUtils.isEmpty(etContent.getText())) {
						String hashMap = null;
						mTitle = etTitle.getText().toString();
						if (picMap != null) {
							Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<String, String> element = iter.next();
								Object strKey = element.getKey();
								Object strObj = element.getValue();
								hashMap = hashMap + strKey + "." + strObj + ";";
							}
						}//如果数据发生了改变，执行找个查询更新的操作
							// The plain text and picMap are not compared, so a change in only
							// those is not written here.
							if (!mDraftInfo.title.equals(mTitle) || !mDraftInfo.html.equals(html)) {

								LogUtils.d("存入的时间" + time);
								LogUtils.d("存入的hashmap" + hashMap);
								boolean b = mDraftDao.update(mDraftInfo.id, time, html, text, mTitle, hashMap);
								LogUtils.d("修改成功" + b);
								List<DraftInfo> mList = mDraftDao.findAll();


								for (DraftInfo draftInfo : mList) {
									if (draftInfo.id == mDraftInfo.id) {
										mDraftInfo = draftInfo;
									}
								}
								LogUtils.d("获得数据的title是" + mDraftInfo.title);
							}else{
								LogUtils.d("数据没有发生变化不执行更新");
							}


					} else {
						LogUtils.d("数据为空不执行插入");
					}
				}
				// finish leads to onPause, which compares against the mDraftInfo just stored and
				// normally finds nothing new to save.
				mDraftPopupWindow.dismiss();
				finish();
				break;
			case  R.id.btn_give_up:
				// The flag must be set before finish, because onPause checks it to skip saving.
				mDraftGiveUp = true;
				finish();

				break;
			case R.id.btn_cancel_draft:
					mDraftPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
				break;
			case R.id.btn_upload_pic_popupwindows_camera:
				LogUtils.d("第一步发起拍照请求");
				// Names the photo after the current time in milliseconds; onActivityResult reads
				// this path back when the camera returns.
				mCameraPath = PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg";
				File file = new File(mCameraPath);

				PhotoUtilChange.takePhoto(this, PictureButtonCode, file);

				selectPhotoPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
				break;
			case R.id.btn_upload_pic_popupwindows_photo:
				LogUtils.d("第一步发起打开本地相册的请求");
				// Opens the system image picker; the chosen URI comes back to onActivityResult
				// under INSERTIMG_CODE.
				Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent1, INSERTIMG_CODE);
				selectPhotoPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
				break;
			case R.id.btn_upload_pic_popupwindows_cancel:
				selectPhotoPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
				break;

		}

	}


	/**
	 * Shows the save, give up and cancel choices, with this activity as the click target, and
	 * covers the screen with the mask.
	 */
	private void showAlertDraftDialog() {
		mDraftPopupWindow = PhotoUtilChange.getDraftWindow(this, this, baseContent);

		mViewMask.setVisibility(View.VISIBLE);

	}

	/**
	 * On the main thread, collects the picture id of every image in the order it appears. A
	 * background thread then builds the multipart request, posts it, and finishes the screen on a
	 * 200 reply.
	 */
	private void sendReply() {

		MobclickAgent.onEvent(this, "requestToPublicPost");
		MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));

		//获得内容
		content = etContent.getText().toString();
		LogUtils.d(content);
		Editable eb = etContent.getEditableText();
		content_eb = Html.toHtml(eb);
		LogUtils.d(content_eb);
		// Uses the same src extraction as the draft restore, so the keys found here match the keys
		// that the inserts and uploads put into picMap.
		String[] mContentEb = content_eb.split("\n");
		for (int j1 = 0; j1 < mContentEb.length; j1++) {
			if (mContentEb[j1].contains("src=")) {
				LogUtils.d(mContentEb[j1]);
				int startIndex = mContentEb[j1].indexOf("src=") + 5;
				int endIndex = mContentEb[j1].lastIndexOf("><") - 1;
				// When no "><" follows src, the end is taken from the last ">" if the line
				// contains the whole plain content, otherwise from the first ">" after src.
				if (endIndex < startIndex) {
					if(mContentEb[j1].contains(content)){
						endIndex = mContentEb[j1].lastIndexOf(">") - 1;
					}else{
						endIndex = mContentEb[j1].indexOf(">", startIndex) - 1;
					}
				}
				String uri = mContentEb[j1].substring(startIndex, endIndex);
				LogUtils.d("11111获得的图片路径" + uri);
				try {
					//picid集合
					LogUtils.d("获得图片的URI" + uri);
					LogUtils.d("获得的上传的图片的picid" + picMap.get(uri));
					// If an image's upload has not returned yet, picMap has no entry and null is
					// added. This keeps each list position lined up with its image.
					pid.add(picMap.get(uri));

				} catch (Exception e) {

				}
			}
		}

		new Thread(new Runnable() {

			@Override
			public void run() {

				// data numbers every part from 1 across text and images, j indexes pid, and k
				// counts plain text lines.
				int data = 0;
				int j = 0;
				int k = 0;

				DefaultHttpClient client = new DefaultHttpClient();
				// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
				client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
				HttpPost post = new HttpPost("http://app.forum.example/plus/addThread");
				MultipartEntity entity = new MultipartEntity();
				try {

					//将内容按行分割
					String[] mContent = content.split("\n");
					for (String mContent1 : mContent) {
						if (mContent1.contains("\uFFFC")) {
							data++;
							entity.addPart("imageUrl-" + data, new StringBody(AESUtil.encrypt(pid.get(j)), Charset.forName("UTF-8")));
							LogUtils.d("imageUrl-" + data + "---------------------------------------------" + pid.get(j));
							j++;
							if (!mContent1.equals("\uFFFC")) {
								String contentPic = mContent1.substring(mContent1.indexOf("\uFFFC") + 1);
								data++;
								entity.addPart("content-" + data, new StringBody(AESUtil.encrypt(contentPic), Charset.forName("UTF-8")));
							}

						} else {
							data++;
							k++;
							entity.addPart("content-" + data, new StringBody(AESUtil.encrypt(mContent1), Charset.forName("UTF-8")));
							LogUtils.d("content-" + data + "---------------------------------------------" + mContent1);

						}
					}

					// A post opened from the forum tabs belongs to no group: its group id goes empty.
					entity.addPart("group_id", new StringBody(AESUtil.encrypt(groupId == null ? "" : groupId), Charset.forName("UTF-8")));
					entity.addPart("title", new StringBody(AESUtil.encrypt(mTitle), Charset.forName("UTF-8")));
					entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));

					//填充, 类型,加密的密文.
					entity.addPart("token", new StringBody(AESUtil.encrypt(token), Charset.forName("UTF-8")));

					LogUtils.d("title" + mTitle);
					LogUtils.d(mContent.length + "total");
					// total is the number of text lines, not the highest part number, which can be
					// larger when a placeholder line also carries text.
					entity.addPart("total", new StringBody(AESUtil.encrypt(mContent.length + ""), Charset.forName("UTF-8")));

					post.setEntity(entity);

					HttpResponse response = client.execute(post);
					HttpEntity resultEntity = response.getEntity();
					String mJsonString = EntityUtils.toString(resultEntity);
					LogUtils.d("jsonString = " + mJsonString);
					// The server reply is encrypted as a whole and must be decrypted before Gson
					// parses it; a code of 200 means the post was accepted.
					mJsonString = AESUtil.decrypt(mJsonString);
					LogUtils.d("jsonString = " + mJsonString);


					DianZanInfo mPic = new DianZanInfo();
					Gson gson = new Gson();
					mPic = gson.fromJson(mJsonString, DianZanInfo.class);
					String info = mPic.message;
					if (mPic.code == 200) {
						LogUtils.d(mPic.message);
						MobclickAgent.onEvent(PostMessageActivity.this, "publicPostSuccess");
						MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
						// Sets mDraftSend and deletes the draft row on the main thread, so onPause
						// will not save the text again as the screen closes.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mDraftSend = true;
								if(mDraftInfo != null){
									boolean b1 = mDraftDao.delete(mDraftInfo.id);
									LogUtils.d("数据删除成功" + b1);
								}
								Toast.makeText(getApplicationContext(), "发帖成功！", Toast.LENGTH_SHORT).show();
							}
						});
						pid.clear();
						finish();


					} else {

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_LONG).show();
							}
						});
						// A non-200 reply also closes the screen. Only an exception leaves it
						// open, with pid cleared and mFirst reset so that send works again.
						finish();

					}


				} catch (Exception e) {

					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							pid.clear();
							mFirst = true;
							Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();

	}

	private void gallery() {
		selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(this, this, baseContent);

		mViewMask.setVisibility(View.VISIBLE);
	}

	/**
	 * Scales an image to screeWidth - 20 wide while keeping its aspect ratio, rounding the height.
	 * Example: 1080 wide gives 1060, so a 500x375 bitmap becomes 1060x795. The bounds set here
	 * decide the size at which the span draws the image.
	 */
	private static Drawable getMyDrawable(Bitmap bitmap) {

		Drawable d = new BitmapDrawable(bitmap);
		int with = screeWidth - 20;
		int height = (int) (((float) with / d.getIntrinsicWidth()) * d.getIntrinsicHeight() + 0.5f);
		LogUtils.d("第二步（4）：获得一张图片高为" + height + "宽为" + with);
		d.setBounds(0, 0, with, height);
		return d;
	}

	/*
	* 以Content Uri方式从本地拿图片
	*/
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
		// 此时source就是uri
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;

			try {
				LogUtils.d("第二步（2）：imageGetter做成,并且从内容提供者中取图片");

				// Decodes a gallery image from its content URI and rotates it by the angle
				// reported for that URI. Any exception leaves the result null.
				Uri imgUri = Uri.parse(source);
				Bitmap bitmap = getimage(contentresolver, imgUri);
				int angle = PhotoUtilChange.getAngle(PostMessageActivity.this,imgUri);
				LogUtils.d("或得到的角度是"+angle);
				Matrix m = new Matrix();
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				m.setRotate(angle);

				Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, width,
						height, m, true);
				drawable = getMyDrawable(bitmap1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return drawable;
		}
	};

    /*
    * 以File方式从本地拿图片
    */
	private Html.ImageGetter imageGetter1 = new Html.ImageGetter() {
		// 此时source就是path
		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = null;

			try {
				LogUtils.d("第二步（2）：imageGetter做成,并且从内容提供者中取图片");

				// Decodes the image from a file path; it is used for camera photos, for gallery
				// paths on M and later, and for restored non-content sources.
				Bitmap bitmap = getImage(source);  //图片的文件路径

				drawable = getMyDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return drawable;
		}
	};




	/*
		* 一般是根据路径压缩，以file的形式
		*/
	private Bitmap getImage(String mCameraPath) {
		// Two-pass decode. The first pass reads only the size, and the second decodes with a
		// sample size of twice the ratio to the screen.
		Bitmap bitmap = null;
		try {

			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(mCameraPath);
			bitmap = BitmapFactory.decodeStream(in,null,newOpts);// 此时返回bm为空
			in.close();
			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = screeHeight;// 屏幕高度
			float ww = screeWidth;// 屏幕宽度
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			int be = 1;// be=1表示不缩放
			// Example: 4000x3000 on a 1080-wide screen gives be = 3 and a sample size of 6. The
			// decoder rounds that down to a power of two, 4, giving 1000x750. A square image
			// matches neither branch and is still sampled by 2.
			if (w > h && w > ww)// 如果宽度大的话根据宽度固定大小缩放
			{
				be = (int) (w / ww);
			} else if (w < h && h > hh)// 如果高度高的话根据高度固定大小缩放
			{
				be = (int) (h / hh);
			}

			newOpts.inSampleSize = be * 2;// 设置缩放比例
			LogUtils.d("第二步（3）：按压缩比例取图片比例为" + be);
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
			in = new FileInputStream(mCameraPath);
			bitmap = BitmapFactory.decodeStream(in,null,newOpts);
			in.close();
		} catch (Exception e) {
			// A missing file or a decode error returns null, or the bounds-only result, which is
			// also null.
			System.out.println("文件不存在");
		}
		return bitmap;
	}


	/*
	 * Content类型的URI得到bitmap
	 */
	private Bitmap getimage(ContentResolver cr, Uri srcPath) {
		// Same sizing as getImage, but the ContentResolver stream is opened twice because the
		// bounds pass uses up the first stream.
		Bitmap bitmap = null;

		try {

			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			BitmapFactory.Options newOpts = new BitmapFactory.Options();

			newOpts.inJustDecodeBounds = true;

			InputStream in = cr.openInputStream(srcPath);
			bitmap = BitmapFactory.decodeStream(in, null, newOpts);// 此时返回bm为空
			in.close();

			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = screeHeight;// 屏幕高度
			float ww = screeWidth;// 屏幕宽度
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			int be = 1;// be=1表示不缩放
			if (w > h && w > ww)// 如果宽度大的话根据宽度固定大小缩放
			{
				be = (int) (w / ww);
			} else if (w < h && h > hh)// 如果高度高的话根据高度固定大小缩放
			{
				be = (int) (h / hh);
			}

			newOpts.inSampleSize = be * 2;// 设置缩放比例
			LogUtils.d("第二步（3）：按压缩比例取图片比例为" + be);
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了

			in = cr.openInputStream(srcPath);
			bitmap = BitmapFactory.decodeStream(in, null, newOpts);
			in.close();
		} catch (Exception e) {
			System.out.println("文件不存在");
		}
		return bitmap;
	}

	/*
	* 获得图片的system下的路径
	*/
	private String getRealPathFromURI(Uri contentUri) {
		// Looks up the DATA column for a gallery URI to get a file path. Any failure, including a
		// missing column or an empty cursor, falls back to the URI's own path.
		String realPath;
		try {
			String[] proj = {MediaStore.Images.Media.DATA};
			CursorLoader loader = new CursorLoader(getApplicationContext(), contentUri, proj, null, null,
					null);
			Cursor cursor = loader.loadInBackground();
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			LogUtils.d("第二步（1）：从URI中获得路径名" + cursor.getString(column_index));
			realPath = cursor.getString(column_index);
			cursor.close();
		} catch (Exception e) {
			realPath = contentUri.getPath();
		}


		return realPath;
	}

	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		Editable eb;
		int startPosition;




        // Returns from a cancelled picker or camera are ignored; each result code is handled by
        // its own branch below.
        if(resultCode != RESULT_CANCELED){
		if(resultCode == RESULT_OK && requestCode == INSERTIMG_CODE){
			final Uri mImageCaptureUri = data.getData();

			LogUtils.d("第二步：对返回的结果进行处理");
			final String url = getRealPathFromURI(mImageCaptureUri);

			eb = etContent.getEditableText();
			LogUtils.d("kanknayoumeiyouurl" + url);
			LogUtils.d("kanknayoumeiyouurl" + mImageCaptureUri.toString());
			startPosition = etContent.getSelectionStart();
			LogUtils.d("startPosition"+startPosition);
			// On M and later the image is inserted by file path with imageGetter1; below M, by
			// content URI with imageGetter. The picMap key chosen below uses the same string, so
			// sendReply can find the id.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				eb.insert(startPosition, Html.fromHtml("<br/>"
						+ "<img src='" + url + "'/>" + "<br/>", imageGetter1, null));
			}else{
				eb.insert(startPosition, Html.fromHtml("<br/>"
						+ "<img src='" + mImageCaptureUri.toString() + "'/>" + "<br/>", imageGetter, null));
			}


			mHandler.post(new Runnable() {

				@Override
				public void run() {

					mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

				}
			});
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						DefaultHttpClient client = new DefaultHttpClient();
						// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
						client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
						HttpPost post = new HttpPost("http://app.forum.example/plus/upload");
						MultipartEntity entity = new MultipartEntity();
						File file = new File(url);
						// The upload uses a copy sampled to about 500 pixels at JPEG quality 30.
						// When sampling fails, compressImage writes nothing, and the original file
						// is sent instead.
						File small = new File(PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg");
						compressImage(getLocalImage(file, 500, 500), small, 30);
						if (small.exists()) {
							file = small;
						}
						FileBody fileBody = new FileBody(file);
						//设置服务端接收的名字为 images,不同的语言对应不同的设置方式
						FormBodyPart formBodyPart = new FormBodyPart("images", fileBody);
						//填充, 类型,加密的密文.
						entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
						entity.addPart("token", new StringBody(AESUtil.encrypt(token), Charset.forName("UTF-8")));
						entity.addPart(formBodyPart);
						post.setEntity(entity);
						HttpResponse response = client.execute(post);
						HttpEntity resultEntity = response.getEntity();
						//获取picid值

						String mJsonString = EntityUtils.toString(resultEntity);
						LogUtils.d("jsonString = " + mJsonString);
						mJsonString = AESUtil.decrypt(mJsonString);
						LogUtils.d("jsonString = " + mJsonString);
						upLoadImageInfo mPic = new upLoadImageInfo();
						Gson gson = new Gson();
						mPic = gson.fromJson(mJsonString, upLoadImageInfo.class);

						//从服务器返回的成功之后的picid

						LogUtils.d(mPic.message.pid);

						final String picId = mPic.message.pid;
						// picMap is written on the main thread, where sendReply and the draft
						// saves also read it.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
									picMap.put(url, picId);
								}else{
									picMap.put(mImageCaptureUri.toString(), picId);
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();

		}



		if(resultCode == RESULT_OK && requestCode == PictureButtonCode){
			LogUtils.d("第三步：获取返回的字节码（拍照的activity完成），压缩获得的图片");

			File file = new File(mCameraPath);
			// The camera file is recompressed in place before it is shown, so both the display and
			// the upload use the smaller file.
			compressImage(getLocalImage(file, 500, 500), file, 30);
			eb = etContent.getEditableText();
			startPosition = etContent.getSelectionStart();
			LogUtils.d("startPosition"+startPosition);

			eb.insert(startPosition, Html.fromHtml("<br/>"
					+ "<img src='" + mCameraPath + "'/>" + "<br/>", imageGetter1, null));
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						DefaultHttpClient client = new DefaultHttpClient();
						// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
						client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
						HttpPost post = new HttpPost("http://app.forum.example/plus/upload");
						MultipartEntity entity = new MultipartEntity();
						//获得拍照的文件路径，将其转化为file文件
						File file = new File(mCameraPath);
						FileBody fileBody = new FileBody(file);
						//设置服务端接收的名字为 images,不同的语言对应不同的设置方式
						FormBodyPart formBodyPart = new FormBodyPart("images", fileBody);
						//填充, 类型,加密的密文.
						entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
						entity.addPart("token", new StringBody(AESUtil.encrypt(token), Charset.forName("UTF-8")));
						entity.addPart(formBodyPart);
						post.setEntity(entity);
						HttpResponse response = client.execute(post);
						HttpEntity resultEntity = response.getEntity();
						//获取picid值

						String mJsonString = EntityUtils.toString(resultEntity);
						LogUtils.d("jsonString = " + mJsonString);
						mJsonString = AESUtil.decrypt(mJsonString);
						LogUtils.d("jsonString = " + mJsonString);
						upLoadImageInfo mPic = new upLoadImageInfo();
						Gson gson = new Gson();
						mPic = gson.fromJson(mJsonString, upLoadImageInfo.class);

						//从服务器返回的成功之后的picid

						LogUtils.d("获得的照片路径" + mCameraPath + "和相应的picid分别是" + mPic.message.pid);

						// Copied into a final local so the picMap key stays this photo's path even
						// if mCameraPath changes while the upload runs.
						final String path = mCameraPath;
						final String picId = mPic.message.pid;
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								picMap.put(path, picId);
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();



		}
        }
	}




	//获取时间
	private String getTime() {
		// Formats the current local time with the pattern given here; a new formatter is made on
		// each call.
		simpledateformat = new SimpleDateFormat("yyyy年MM月dd日HH时:mm分:ss秒 ");
		return simpledateformat.format(new Date());
	}




	//按目标尺寸采样读取本地图片
	public static Bitmap getLocalImage(File f, int swidth, int sheight) {
		// Returns null for a missing file. Otherwise it decodes with a sample size of the square
		// root of the ratio to the target, so the result stays larger than the target.
		if (!f.exists()) {
			return null;
		}
		try {

			f.setLastModified(System.currentTimeMillis());
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.Options opt1 = new BitmapFactory.Options();
			opt1.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, opt1);
			int sWidth = swidth;
			int sHeight = sheight;
			int mWidth = opt1.outWidth;
			int mHeight = opt1.outHeight;
			int bi = 1;
			// Example: 4000x3000 with a 500 target gives bi = 8 and a sample size of (int) √8 = 2,
			// so the bitmap is 2000x1500. A square image gives bi = 1 and no sampling.
			if (mWidth > mHeight && mWidth > sWidth) {
				bi = mWidth / sWidth;
			} else if (mHeight > mWidth && mHeight > sHeight) {
				bi = mHeight / sHeight;
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			LogUtils.d("压缩率"+bi);
			opts.inSampleSize = (int) Math.sqrt(bi);
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			try {
				// Sets the inNativeAlloc field through reflection where it exists; on platforms
				// without it the exception is ignored.
				BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(opts, true);
			} catch (Exception e) {
			}
			in.close();
			in = new FileInputStream(f);
			Bitmap bm = BitmapFactory.decodeStream(in, null, opts);
			in.close();
			return bm;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error error) {
			// An Error such as running out of memory requests garbage collection and then returns
			// null.
			System.gc();
		}
		return null;
	}

	/**
	 *
	 * @param bm
	 *            图片
	 * @param f
	 *            图片文件路径
	 * @param compress
	 *            x%
	 */
	public static void compressImage(Bitmap bm, File f, int compress) {
		// A null bitmap returns before the file is touched, which lets callers check whether the
		// output file exists to see if compression happened.
		if (bm == null) {
			return;
		}
		FileOutputStream outStream = null;
		try {

			// Any existing file is replaced, so recompressing a camera photo overwrites the
			// original.
			if (f.exists()) {
				f.delete();
			}
			f.createNewFile();
			outStream = new FileOutputStream(f);
			bm.compress(Bitmap.CompressFormat.JPEG, compress, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {

        // Restarts the autosave timer; start removes any pending run first, so repeated resumes do
        // not stack timers.
        if(mDraftSaveTask != null){
            mDraftSaveTask.start();
        }
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("PostMessageActivity");
	}
	
	@Override
	public void onPause() {
		super.onPause();

        // Stops autosave, then saves the draft unless the user chose to give up or the post was
        // sent. The insert or update rules are the same as for the popup's save button.
        mDraftSaveTask.stop();
		if(!mDraftGiveUp && !mDraftSend){
			if (!TextUtils.isEmpty(etContent.getText())) {
				if(mDraftInfo == null){
					String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
					Editable eb = etContent.getEditableText();
					String html = Html.toHtml(eb);
					String text = etContent.getText().toString();
					String hashMap = null;
					mTitle = etTitle.getText().toString();
					if(picMap != null){
						Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
						while (iter.hasNext()) {
							Map.Entry<String, String> element = iter.next();
							Object strKey = element.getKey();
							Object strObj = element.getValue();
							hashMap = hashMap + strKey + "." + strObj + ";";
						}
					}
					LogUtils.d("存入的时间"+time);
					LogUtils.d("存入的hashmap"+hashMap);
					String mUserId = PreferenceUtils.getString(this, "UserId");
					LogUtils.d("获得用户的id"+mUserId);
					Boolean b = mDraftDao.add(time, html, text, groupId, mGroupName, hashMap, mUserId,mTitle);
					LogUtils.d("数据插入成功"+b);
					List<DraftInfo> mList = mDraftDao.findAll();


					for (DraftInfo draftInfo : mList) {
						if(draftInfo.html.equals(html)){
							mDraftInfo = draftInfo;
						}
					}
					// This depends on the lookup above having found the inserted row by matching
					// HTML.
					LogUtils.d("获得数据的title是"+mDraftInfo.title);
				}else{

					String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
					Editable eb = etContent.getEditableText();
					String html = Html.toHtml(eb);
					String text = etContent.getText().toString();
					if(!TextUtils.isEmpty(etContent.getText())){
						String hashMap = null;
						mTitle = etTitle.getText().toString();
						if(picMap != null){
							Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<String, String> element = iter.next();
								Object strKey = element.getKey();
								Object strObj = element.getValue();
								hashMap = hashMap + strKey + "." + strObj + ";";
							}
						}
                        if(!mDraftInfo.title.equals(mTitle) || !mDraftInfo.html.equals(html)){
                            LogUtils.d("存入的时间"+time);
                            LogUtils.d("存入的hashmap"+hashMap);
                            boolean b = mDraftDao.update(mDraftInfo.id, time, html, text, mTitle, hashMap);
                            LogUtils.d("修改成功"+b);
                            List<DraftInfo> mList = mDraftDao.findAll();


                            for (DraftInfo draftInfo : mList) {
                                if(draftInfo.id == mDraftInfo.id){
                                    mDraftInfo = draftInfo;
                                }
                            }
                            LogUtils.d("获得数据的title是"+mDraftInfo.title);
                        }else{
                            LogUtils.d("数据没有发生变化不执行更新");
                        }

					}else{
						LogUtils.d("数据为空不执行插入");
					}
				}
			}
		}

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("PostMessageActivity");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = false;
		// Back first closes whichever popup is open. With no popup open, it closes an empty editor
		// or offers the draft popup. Returning true for back stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handle = true;
			if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
				selectPhotoPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
			} else if (mDraftPopupWindow != null && mDraftPopupWindow.isShowing()) {
				mDraftPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
			} else {
				if (TextUtils.isEmpty(etContent.getText())) {
					finish();
				} else {
					showAlertDraftDialog();
				}
			}
		}
		
		return handle || super.onKeyDown(keyCode, event);
	}

	/**
	 * A Handler created on the main thread in onCreate, so run executes on the main thread and can
	 * read the views directly. Each run saves the draft using the same insert-or-update rules as
	 * onPause.
	 */
	@SuppressLint("HandlerLeak")
	private class DraftSaveTask extends Handler implements  Runnable {


	
		@Override
		public void run() {

			if(mDraftInfo == null){
            String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
            Editable eb = etContent.getEditableText();
            String html = Html.toHtml(eb);
            String text = etContent.getText().toString();
            if(TextUtils.isEmpty(etContent.getText())){
                LogUtils.d("数据为空不执行插入");
            }else{
                String hashMap = null;
                mTitle = etTitle.getText().toString();
                if(picMap != null){
                    Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<String, String> element = iter.next();
                        Object strKey = element.getKey();
                        Object strObj = element.getValue();
                        hashMap = hashMap + strKey + "." + strObj + ";";
                    }
                }
                LogUtils.d("存入的时间"+time);
                LogUtils.d("存入的hashmap"+hashMap);
                String mUserId = PreferenceUtils.getString(PostMessageActivity.this, "UserId");
                LogUtils.d("获得用户的id"+mUserId);
                Boolean b = mDraftDao.add(time, html, text, groupId, mGroupName, hashMap, mUserId,mTitle);
                LogUtils.d("数据插入成功"+b);
                List<DraftInfo> mList = mDraftDao.findAll();


                for (DraftInfo draftInfo : mList) {
                    if(draftInfo.html.equals(html)){
                        mDraftInfo = draftInfo;
                    }
                }
                LogUtils.d("获得数据的title是"+mDraftInfo.title);
            }
			}else{
				 String text;

	                String time = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
	                Editable eb = etContent.getEditableText();
	                String html = Html.toHtml(eb);
	                text = etContent.getText().toString();
	                if(TextUtils.isEmpty(etContent.getText())){
	                	LogUtils.d("数据为空不执行插入");
	                }else{
		                String hashMap = null;
		                mTitle = etTitle.getText().toString();
		                if(picMap != null){
		                Iterator<Map.Entry<String, String>> iter = picMap.entrySet().iterator();
			                while (iter.hasNext()) {
			                    Map.Entry<String, String> element = iter.next();
			                    Object strKey = element.getKey();
			                    Object strObj = element.getValue();
			                    hashMap = hashMap + strKey + "." + strObj + ";";
			                }
		                }

                        if(!mDraftInfo.title.equals(mTitle) || !mDraftInfo.html.equals(html)){
                            LogUtils.d("存入的时间"+time);
                            LogUtils.d("存入的hashmap"+hashMap);
                            boolean b = mDraftDao.update(mDraftInfo.id, time, html, text, mTitle, hashMap);
                            LogUtils.d("修改成功"+b);
                            List<DraftInfo> mList = mDraftDao.findAll();


                            for (DraftInfo draftInfo : mList) {
                                if(draftInfo.id == mDraftInfo.id){
                                    mDraftInfo = draftInfo;
                                }
                            }
                            LogUtils.d("获得数据的title是"+mDraftInfo.title);
                        }else{
                            LogUtils.d("数据没有发生变化不执行更新");
                        }
	                }

                }
			LogUtils.d("执行保存草稿操作的线程");
			// Schedules itself again, so saves repeat every 60 seconds until stop removes the
			// callback.
			postDelayed(this, 60 *  1000 );
		}


		/**
		 * Stops first, so calling start more than once still leaves only one pending run, due 60
		 * seconds later.
		 */
		public void start() {

			stop();

			postDelayed(this, 60 *  1000 );

		}


		public void stop() {

			removeCallbacks(this);

		}

}
}
