/*
 * Lets the user write a comment on a forum thread that mixes lines of text with inline pictures,
 * and posts it to the server. Choosing a gallery picture or taking a photo inserts an image span
 * into the EditText. At the same time a background thread uploads that picture and stores the
 * returned picture id in picMap, keyed by the same source string the span carries. On send,
 * sendReply turns the editor into HTML, reads each image source back in order, looks up its id,
 * and posts encrypted numbered parts built from the text lines. A global layout listener resizes
 * the editor container as the soft keyboard shows or hides, and the Intent extras decide whether
 * the comment goes to the thread itself or replies to another comment.
 */
package com.dorlenia.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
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
import com.lidroid.xutils.http.client.multipart.FormBodyPart;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.upLoadImageInfo;
import com.dorlenia.app.dao.DemandDAO;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PhotoUtilChange;
import com.dorlenia.app.utils.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

/*
 * 
 * 帖子评论Activity
 */
public class ThreadCommentActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewInject(R.id.tab_iv_back)
	private ImageView ivBack;
	@ViewInject(R.id.tab_tv_send)
	private TextView tvSend;
	@ViewInject(R.id.pic_select)
	private ImageView ivPicSelect;
	@ViewInject(R.id.keyboard_select)
	private ImageView ivKeyBoard;
	@ViewInject(R.id.editor_base_content)
	private LinearLayout baseContent;
	@ViewInject(R.id.editContent)
	private EditText etContent;
	@ViewInject(R.id.commit_scrollview)
	private ScrollView mScrollView;
	@ViewInject(R.id.viewMask)
	private View mViewMask;
	
	/**
	 * Posts scroll-to-bottom runnables so they run after the layout has taken in newly inserted
	 * content.
	 */
	private Handler mHandler;
	/**
	 * Key of an Intent extra. When the extra is present, sendReply treats the comment as a reply
	 * and expects "&"-separated "key=value" pairs whose values are, in order, thread id, reply
	 * user id and reply id.
	 */
	public final static String PARAMS = "params";
	private String mParams;
	/**
	 * Key of the thread id extra; that id is only sent when no params extra was given.
	 */
	public static final String THREAD_ID = "thread_id";
	private String mThread_id;
    // 是否已经显示出键盘
    private boolean isShow;
    // baseContent高度
    private int baseLayoutHeight;
    // 状态标记,键盘是否已经弹出
    private int currentStatus, appHeight;
    
	/* 防止重复点击评论 */
	public static boolean mCommit = false;
	/**
	 * Height difference seen the first time the keyboard is found hidden. It starts at 0, is set
	 * only once, and is added to the visible height whenever the keyboard shows.
	 */
	private int wuCha;
	
	/**
	 * Used by imageGetter to open gallery pictures through their content URIs.
	 */
	private ContentResolver contentresolver;
	/**
	 * SHOW_TOOLS and RESIZE_LAYOUT share the value 1. InputHandler uses SHOW_TOOLS as a message
	 * code and the other two as values of currentStatus.
	 */
	private final static int SHOW_TOOLS = 1;
    private final static int RESIZE_LAYOUT = 1;
    private final static int SHOW_KEY_BOARD = 2;
    private boolean flag = false;
    
    private String sdCardPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
    /**
     * Directory for camera shots and compressed gallery copies, created in onCreate; files in it
     * are named by the current time in milliseconds.
     */
    private String PHOTO_PATH = Environment.getExternalStorageDirectory() + "/AppFiles/";

	private int screeHeight;

	// ------------------常量------------------//
	private final int INSERTIMG_CODE = 502;
	/**
	 * Request codes matched in onActivityResult: 502 for a gallery pick and 504 for a camera shot.
	 */
	private final int PictureButtonCode = 504;
	private final int CODE_ZOOM_PHOTOT = 505;

	/**
	 * Static because the static getMyDrawable reads it; it is set in onCreate before any image can
	 * be inserted.
	 */
	private static int screeWidth;
	private String status = "新建";
	/**
	 * Set just before the camera is launched. It is read by the camera result branch, by
	 * imageGetter1 and by the upload thread, and is also the picMap key for the photo.
	 */
	private String mCameraPath;
	private ArrayList<String> filepathes = new ArrayList<String>();
	private File tempFile2 = new File(sdCardPath + "/tempFile2.jpg");
	/**
	 * Gates sendReply so only one send runs at a time. A tap on send clears it, and only the
	 * failure paths set it back to true, on the UI thread.
	 */
	private boolean first = true;
	private boolean firstPicSelect = true;
	private SelectPhotoPopupWindow selectPhotoPopupWindow;
	private String content;
	private String content_eb;
	private InputHandler inputHandler = new InputHandler();

	/**
	 * Maps an image's source string (a gallery URI string or a camera file path) to the picture id
	 * the server returned. Upload threads write it and getPicId reads it on the UI thread, so both
	 * sides synchronize on the map.
	 */
	private HashMap<String, String> picMap = new HashMap<String, String>();
	/**
	 * Picture ids in the order their images appear in the editor's HTML. The upload thread
	 * consumes them by index, one per placeholder line.
	 */
	private List<String> pid = new ArrayList<String>();

	private String token;
	private SimpleDateFormat simpledateformat;
	private String time;
	private DemandDAO dao;
	private Boolean mFromCarmear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBlack(this);
		setContentView(R.layout.activity_threadcomment);
		/***** 推送 ************************/
		PushAgent.getInstance(this).onAppStart();
		// Fills the @ViewInject fields. It must run before initListener, or the listeners would be
		// attached to null views.
		ViewUtils.inject(this);
		// Sets MAXSIZE to one eighth of the VM heap limit in kilobytes. For example, a 256 MB
		// limit gives 262144 KB, so MAXSIZE is 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		MAXSIZE = maxMemory / 8;
		dao = new DemandDAO(getApplicationContext());
		DisplayMetrics displayMetrics = new DisplayMetrics(); // 得到屏幕大小
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		contentresolver = this.getContentResolver();
		screeWidth = displayMetrics.widthPixels;
		screeHeight = displayMetrics.heightPixels;
		// Session token from preferences; it is encrypted into every upload and every comment
		// request.
		token = PreferenceUtils.getString(getApplicationContext(), "token");
		mThread_id = getIntent().getStringExtra(THREAD_ID);
		mParams = getIntent().getStringExtra(PARAMS);
		mHandler = new Handler();
		
	    // Runtime permission requests exist only from Android M on; on older versions the
	    // permission is granted at install time.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	        requestPermission();
	    }
		
		/* 在机器里创建一个文件夹 */
		File photoDir = new File(PHOTO_PATH);
		// mkdirs also creates any missing parent directories.
		if (!photoDir.exists()) {
			LogUtils.d("创建文件夹");
			photoDir.mkdirs();// 创建文件夹
		}

		// initData must run before the listener is added, so that isShow is already true at the
		// first layout pass.
		initData();
		initListener();
	}
	
	private static final int EXTERNAL_STORAGE_REQ_CODE = 200 ;
	
	private void requestPermission() {
	    //判断当前Activity是否已经获得了该权限
	    if (ContextCompat.checkSelfPermission(this,
	            Manifest.permission.WRITE_EXTERNAL_STORAGE)
	            != PackageManager.PERMISSION_GRANTED) {
	        // When a rationale should be shown, this branch only shows a toast and makes no
	        // request.
	        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
	                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	            //如果app之前请求被用户拒绝, 这里可以提示用户开启权限的重要性.
	            Toast.makeText(this, "please give me the permission", Toast.LENGTH_SHORT).show();
	        } else {
	            //申请授权, 第2个参数是要申请的权限, 是一个数组, 可以同时申请多个权限.第3个参数是申请权限的requestCode.
	            //requestCode在后面的回调接口中会用到
	            ActivityCompat.requestPermissions(this,
	                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
	                    EXTERNAL_STORAGE_REQ_CODE);
	        }
	    }
	}

	@SuppressLint("InlinedApi")
	private void initListener() {
		ivBack.setOnClickListener(this);
		tvSend.setOnClickListener(this);
		ivPicSelect.setOnClickListener(this);
		ivKeyBoard.setOnClickListener(this);
		mViewMask.setOnClickListener(this);
        // 在View下面添加一个观察者
		baseContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取根视图在屏幕中可见高度
                        Rect r = new Rect();
                        baseContent.getWindowVisibleDisplayFrame(r);
                        // Example: root height 1920 and visible frame 1000 give heightDiff 920,
                        // which is read as keyboard shown; a visible frame of 1850 gives 70, which
                        // is read as hidden.
                        int heightDiff = baseContent.getRootView().getHeight()
                                - (r.bottom - r.top);
						LogUtils.d("detailMainRL.getRootView().getHeight() = "
								+ baseContent.getRootView().getHeight());
						LogUtils.d("detailMainRL.getHeight() = " + (r.bottom - r.top));
						LogUtils.d("heightDiff" + heightDiff);
                        // 若超出200个像素点，则可能为键盘弹起
                        if (heightDiff >= 200 && !isShow) {
							LogUtils.d("键盘弹出状态" );
                            isShow = true;
                            // 记录键盘弹起前后的高度变化
                            ViewGroup.LayoutParams params = (baseContent
                                    .getLayoutParams());
                            params.height = (r.bottom - r.top + wuCha);
                            baseContent.setLayoutParams(params);
                        }
                        // Runs only on the change from shown to hidden. The first time through, it
                        // captures the residual difference (70 in the example above) as wuCha,
                        // then lets the container fill its parent again.
                        if (heightDiff < 200 && isShow) {
							LogUtils.d("键盘收起状态" );
							if(wuCha == 0){
								wuCha = heightDiff;
							}
                            isShow = false;
                            ViewGroup.LayoutParams params = (baseContent
                                    .getLayoutParams());
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            baseContent.setLayoutParams(params);
                        }
                    }
                });

	}

	private void initData() {
		// Starting as "shown" makes the first layout pass with no keyboard go through the hide
		// branch, which records the baseline difference as wuCha and sets MATCH_PARENT.
		isShow = true;
	}
	private float MAXSIZE;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dimming mask closes the picture popup and hides the mask.
		case R.id.viewMask:
			if (selectPhotoPopupWindow != null
					&& selectPhotoPopupWindow.isShowing()) {
				selectPhotoPopupWindow.dismiss();
			}
			mViewMask.setVisibility(View.GONE);
			break;

		case R.id.tab_iv_back:
			// The back arrow takes the same path as the hardware back key when no popup is open.
			showAlertDialog();
			
			break;
			
		case R.id.tab_tv_send:
			content = etContent.getText().toString();
			MobclickAgent.onEvent(this, "postComment");
			MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
			// Starts a send only if none is in progress. pid is cleared so that ids collected by
			// an earlier failed attempt are not sent again.
			if (first) {
				first = false;
				pid.clear();
				sendReply();
			}
			// Set on every tap, whether or not a send was started.
			mCommit = true;
			break;
			
		// Hides the keyboard before the picture popup opens, so the popup is not covered.
		case R.id.pic_select:
			InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			gallery();
			mViewMask.setVisibility(View.VISIBLE);
			break;
			
		case R.id.keyboard_select:
			// 切换软键盘
			InputMethodManager inputMethodManager = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles the keyboard, then posts a scroll to the bottom so the end of the text stays
			// visible after the layout changes.
			inputMethodManager.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mScrollView
							.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			break;
			
		// The popup built in gallery() is given this activity, and clicks on its buttons are
		// handled in the cases below.
		case R.id.btn_upload_pic_popupwindows_camera:
			// 拍照
			LogUtils.d("第一步发起拍照请求");
			// Each shot gets a new timestamped file, so a later photo does not overwrite an
			// earlier one.
			mCameraPath = PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg";
			File file = new File(mCameraPath);
			PhotoUtilChange.takePhoto(this, PictureButtonCode, file);
			selectPhotoPopupWindow.dismiss();
			mViewMask.setVisibility(View.GONE);
			break;
			
		case R.id.btn_upload_pic_popupwindows_photo:
			LogUtils.d("第一步发起打开本地相册的请求");
			// Opens the media store picker; its result comes back as INSERTIMG_CODE.
			Intent intent1 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
	 * If the editor is empty, finishes at once; otherwise asks for confirmation first. An image
	 * span counts as text, so an editor holding only a picture also asks.
	 */
	private void showAlertDialog() {
		content = etContent.getText().toString();
		if(!TextUtils.isEmpty(content)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出");
			builder.setMessage("评论尚未发布，确定要退出吗？");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.create().show();
		}else{
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (selectPhotoPopupWindow != null
					&& selectPhotoPopupWindow.isShowing()) {
				selectPhotoPopupWindow.dismiss();
				mViewMask.setVisibility(View.GONE);
				handled = true;
			}else{
				showAlertDialog();
				handled = true;
			}
			
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	/**
	 * Both branches collect picture ids from the editor's HTML on the UI thread, then post the
	 * comment on a new thread and return at once. The only differences are the fields that say
	 * which thread or comment is being answered.
	 */
	private void sendReply() {
		if (mParams == null) {
			content = etContent.getText().toString();
			Editable eb = etContent.getEditableText();
			// The HTML keeps each image's src attribute, and that is the key picMap was filled
			// with.
			content_eb = Html.toHtml(eb);
			// Each pass removes the text up to and including one image tag and appends that
			// image's id, so ids end up in document order.
			while(content_eb.indexOf("src=") != -1){
				LogUtils.d("获得的content_eb为" + content_eb);
				//第一次srcIndex的下标为根据ltr找到的当前内容开始的下标
				//然后再获得“<br”的下标（第一张图片将content全部分成了两半）
				//然后后面从>开始截去掉某张图片之后的全部内容
				content_eb = content_eb.substring(content_eb.indexOf("ltr") + 10);
				int startIndex = content_eb.indexOf("src=");
				int endIndex = content_eb.indexOf("><");
				LogUtils.d("获得的字母为" + content_eb.charAt(endIndex - 2));
				// When the character two before the "><" found is 'r', that match is not taken as
				// the image's tag: the text moves 5 characters past it and both indexes are
				// searched again.
				if(content_eb.charAt(endIndex - 2) == 'r'){
					content_eb = content_eb.substring(endIndex + 5);
					startIndex = content_eb.indexOf("src=");
					endIndex = content_eb.indexOf("><");
				}
				LogUtils.d("startIndex" + startIndex + "endIndex" + endIndex);
				// Example: for <img src="abc">, src= is at 5 and "><" at 14, so substring(10, 13)
				// gives abc, dropping the quotes.
				String uriPic = content_eb.substring(startIndex + 5, endIndex - 1);
				LogUtils.d("获得图片的URI" + uriPic);
				// Returns null if that picture's upload has not yet stored an id; the null goes
				// into pid as it is.
				String picId = getPicId(uriPic);
				pid.add(picId);
				LogUtils.d("获得的上传的图片的picid" + picId);
				//获得每张图片对应的pid，截取UIrl
				content_eb = content_eb.substring(endIndex + 5);
				LogUtils.d("获得截取之后的内容" + content_eb);
			}
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						int i = 0;
						int j = 0;
						int k = 0;
						// The route planner makes the client use the system proxy settings.
						DefaultHttpClient client = new DefaultHttpClient();
						// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
						client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
						HttpPost post = new HttpPost(
								"http://app.forum.example/plus/addReply");
						/**
						 * 在这里提交一些int或者String数据给服务器
						 */
						MultipartEntity entity = new MultipartEntity();
						String contentItem[] = content.split("\n");
						for (String string : contentItem) {
							if (string.contains("\ufffc")) {
								i++;
								entity.addPart("imageUrl" + "-" + i,
										new StringBody(AESUtil.encrypt(pid.get(j)), Charset
												.forName("UTF-8")));
								LogUtils.d("imageUrl" + "-" + i
										+ "---------------------------------------------" + pid.get(j));
								j++;
							} else {
								i++;
								k++;
								entity.addPart("content" + "-" + i,
										new StringBody(AESUtil.encrypt(string), Charset
												.forName("UTF-8")));
								LogUtils.d("content" + "-" + i
										+ "---------------------------------------------" + string);
							}

						}
						entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
						entity.addPart("token", new StringBody(AESUtil.encrypt(token),
								Charset.forName("UTF-8")));
						LogUtils.d("mThread_id" + mThread_id);
						entity.addPart("thread_id", new StringBody(AESUtil.encrypt(mThread_id), 
								Charset.forName("UTF-8")));
						// total is the count of split lines, including empty middle lines, which
						// are sent as encrypted empty content parts.
						entity.addPart("total", new StringBody(AESUtil.encrypt("" + contentItem.length),
								Charset.forName("UTF-8")));
						post.setEntity(entity);
						HttpResponse response = client.execute(post);
						HttpEntity resultEntity = response.getEntity();
						String jsonString = EntityUtils.toString(resultEntity);
						LogUtils.d("jsonString = " + jsonString);
						// The body is decrypted before Gson parses it into code and message.
						jsonString = AESUtil.decrypt(jsonString);
						LogUtils.d("jsonString = " + jsonString);
						
						DianZanInfo mPic = new DianZanInfo();
						Gson gson = new Gson();
						mPic = gson.fromJson(jsonString, DianZanInfo.class);
						String message = mPic.message;
						// Only code 200 counts as success; any other code, or any exception, shows
						// the failure toast.
						if (mPic.code == 200) {
							LogUtils.d(mPic.message);
							MobclickAgent.onEvent(ThreadCommentActivity.this, "publicCommentSuccess");
							MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "评论成功！", Toast.LENGTH_SHORT).show();
								}
							});
							pid.clear();
							// pid is cleared and the activity finished from the worker thread;
							// first stays false, so no second send can start before the activity
							// closes.
							finish();
						}else{
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Reset on the UI thread so the user can tap send again.
									first = true;
									Toast.makeText(getApplicationContext(), "对不起，评论失败！", Toast.LENGTH_SHORT).show();
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								first = true;
								Toast.makeText(getApplicationContext(), "对不起，评论失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
			}).start();
		} else {
			// Same parsing as the thread-comment branch; only the request fields differ.
			content = etContent.getText().toString();
			Editable eb = etContent.getEditableText();
			content_eb = Html.toHtml(eb);
			while(content_eb.indexOf("src=") != -1){
				//第一次srcIndex的下标为根据ltr找到的当前内容开始的下标
				//然后再获得“<br”的下标（第一张图片将content全部分成了两半）
				//然后后面从>开始截去掉某张图片之后的全部内容
				content_eb = content_eb.substring(content_eb.indexOf("ltr") + 10);
				int startIndex = content_eb.indexOf("src=");
				int endIndex = content_eb.indexOf("><");
				LogUtils.d("获得的字母为" + content_eb.charAt(endIndex - 2));
				if(content_eb.charAt(endIndex - 2) == 'r'){
					content_eb = content_eb.substring(endIndex + 5);
					startIndex = content_eb.indexOf("src=");
					endIndex = content_eb.indexOf("><");
				}
				LogUtils.d("startIndex" + startIndex + "endIndex" + endIndex);
				String uriPic = content_eb.substring(startIndex + 5, endIndex - 1);
				LogUtils.d("获得图片的URI" + uriPic);
				String picId = getPicId(uriPic);
				pid.add(picId);
				LogUtils.d("获得的上传的图片的picid" + picId);
				//获得每张图片对应的pid，截取UIrl
				content_eb = content_eb.substring(endIndex + 5);
			}
			/**
			 * 回复用户评论
			 */
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						int i = 0;
						int j = 0;
						int k = 0;
						DefaultHttpClient client = new DefaultHttpClient();
						// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
						client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
						HttpPost post = new HttpPost(
								"http://app.forum.example/plus/addReply");
						/**
						 * 在这里提交一些int或者String数据给服务器
						 */
						MultipartEntity entity = new MultipartEntity();
						List<String> mParamsList = new ArrayList<String>();
						// Example: "t=5&u=7&r=9" gives [5, 7, 9]. Each pair must contain "=", or
						// the [1] lookup throws and the failure toast is shown.
						String[] mParams1 = mParams.split("&");
						for (int m = 0; m < mParams1.length; m++) {
							mParamsList.add(mParams1[m].split("=")[1]);
						}
						String contentItem[] = content.split("\n");
						for (String string : contentItem) {
							if (string.contains("\ufffc")) {
								i++;
								entity.addPart("imageUrl" + "-" + i,
										new StringBody(AESUtil.encrypt(pid.get(j)), Charset
												.forName("UTF-8")));
								LogUtils.d("imageUrl" + "-" + i
										+ "---------------------------------------------" + pid.get(j));
								j++;
							} else {
								i++;
								k++;
								entity.addPart("content" + "-" + i,
										new StringBody(AESUtil.encrypt(string), Charset
												.forName("UTF-8")));
								LogUtils.d("content" + "-" + i
										+ "---------------------------------------------" + string);
							}

						}

						entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
						entity.addPart("token", new StringBody(AESUtil.encrypt(token),
								Charset.forName("UTF-8")));
						// Index 0 is the thread id, 1 the replied user id and 2 the replied
						// comment id, in the order they appear in the params string.
						entity.addPart("thread_id", new StringBody(AESUtil.encrypt(mParamsList.get(0)), 
								Charset.forName("UTF-8")));
						entity.addPart("reply_user_id", new StringBody(AESUtil.encrypt(mParamsList.get(1)),
								Charset.forName("UTF-8")));
						entity.addPart("reply_id", new StringBody(AESUtil.encrypt(mParamsList.get(2)),
								Charset.forName("UTF-8")));
						entity.addPart("total", new StringBody(AESUtil.encrypt("" + contentItem.length),
								Charset.forName("UTF-8")));
						post.setEntity(entity);
						HttpResponse response = client.execute(post);
						HttpEntity resultEntity = response.getEntity();
						String jsonString = EntityUtils.toString(resultEntity);
						LogUtils.d("jsonString = " + jsonString);
						jsonString = AESUtil.decrypt(jsonString);
						LogUtils.d("jsonString = " + jsonString);
						
						DianZanInfo mPic = new DianZanInfo();
						Gson gson = new Gson();
						mPic = gson.fromJson(jsonString, DianZanInfo.class);
						String message = mPic.message;
						if (mPic.code == 200) {
							LogUtils.d(mPic.message);
							MobclickAgent.onEvent(ThreadCommentActivity.this, "publicCommentSuccess");
							MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(getApplicationContext(), "评论成功！", Toast.LENGTH_SHORT).show();
								}
							});
							pid.clear();
							finish();
						}else{
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									first = true;
									Toast.makeText(getApplicationContext(), "对不起，评论失败！", Toast.LENGTH_SHORT).show();
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								first = true;
								Toast.makeText(getApplicationContext(), "对不起，评论失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
			}).start();
		}
	}
	
	// 自己图片选择
	private void gallery() {
		// Builds the picture popup anchored on baseContent, with this activity as its click
		// handler.
		selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(this, this, baseContent);
	}

	/**
	 * Synchronized because upload threads put into picMap while this runs on the UI thread.
	 */
	private String getPicId(String uriPic) {
		synchronized (picMap) {
			return picMap.get(uriPic);
		}
	}

	private Uri getDrawableURI(int resourcesid) {
		Resources r = getResources();
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
				+ r.getResourcePackageName(resourcesid) + "/"
				+ r.getResourceTypeName(resourcesid) + "/"
				+ r.getResourceEntryName(resourcesid));
	}
    
	/**
	 * 用不同方法获取图片（将图片缩小后改为按bitmap的长宽缩小）
	 * @param bitmap
	 * @return
	 */
	private static Drawable getMyDrawable(Bitmap bitmap) {
		// Scales the picture to the screen width less 20 px, keeping its aspect ratio. Example: a
		// 540x720 bitmap on a 1080 px screen gives width 1060 and height 1060/540*720 + 0.5, which
		// truncates to 1413.
		Drawable drawable = new BitmapDrawable(bitmap);
		int imgWidth = screeWidth - 20;
		int imgHeight = (int) (imgWidth / (float) drawable
				.getIntrinsicWidth() * drawable.getIntrinsicHeight() + 0.5f);
		LogUtils.d("第二步（4）：获得一张图片高为" + imgHeight + "宽为" + imgWidth);
		drawable.setBounds(0, 0, imgWidth, imgHeight);
		return drawable;
	}
	
	/**
	 * Used for gallery inserts: it opens the source as a content URI and reads the bitmap through
	 * the resolver. Any failure returns a null drawable.
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				LogUtils.d("第二步（2）：imageGetter做成,并且从内容提供者中取图片");
				Uri uri = Uri.parse(source);
				Bitmap bitmap = getimage(contentresolver, uri);
				drawable = getMyDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return drawable;
		}
	};
	/**
	 * Used for camera inserts. It ignores the source it is given and always loads mCameraPath.
	 */
	private Html.ImageGetter imageGetter1 = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Drawable drawable = null;
			try {
				LogUtils.d("第二步（2）：imageGetter做成,并且从内容提供者中取图片");
				Bitmap bitmap = getImage(mCameraPath);
				drawable = getMyDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return drawable;
		}
	};

	/**
	 * Decodes in two passes: the first reads only the bounds, the second decodes with a sample
	 * size taken from those bounds.
	 */
	private Bitmap getImage(String path) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
	    Bitmap mBitmap = null;
	    try {
			FileInputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, newOpts);
			in.close();
			newOpts.inJustDecodeBounds = false;
			int imgWidth = newOpts.outWidth;
			int imgHeight = newOpts.outHeight;
			// 分别计算出实际宽高和子采样那个比较大

			int scale = 1;
			// Only a side longer than both the other side and the matching screen dimension
			// changes scale. A square picture keeps scale 1, so inSampleSize is 2.
			if (imgWidth > imgHeight && imgWidth > screeWidth) {
				scale = imgWidth / screeWidth;
			} else if (imgHeight > imgWidth && imgHeight > screeHeight) {
				scale = imgHeight / screeHeight;
			}
			// Example: a 4000x3000 picture on a 1080 px wide screen gives scale 3 and inSampleSize
			// 6.
			newOpts.inSampleSize = scale * 2;
			LogUtils.d("第二步（3）：按压缩比例取图片比例为" + scale);
			in = new FileInputStream(path);
		    mBitmap = BitmapFactory.decodeStream(in, null, newOpts);
			in.close();

		} catch (Exception e) {
			// Any failure, including a missing file, leaves mBitmap null.
			System.out.println("文件不存在");
		}
		return mBitmap;
	}
    
	/**
	 * Same scaling as getImage, but the stream is opened twice through the ContentResolver rather
	 * than from a file path.
	 */
	private Bitmap getimage(ContentResolver cr, Uri uri) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
	    Bitmap mBitmap = null;
	    try {
			InputStream in = cr.openInputStream(uri);
			BitmapFactory.decodeStream(in, null, newOpts);
			in.close();
			newOpts.inJustDecodeBounds = false;
			int imgWidth = newOpts.outWidth;
			int imgHeight = newOpts.outHeight;
			// 分别计算出实际宽高和子采样那个比较大

			int scale = 1;
			if (imgWidth > imgHeight && imgWidth > screeWidth) {
				scale = imgWidth / screeWidth;
			} else if (imgHeight > imgWidth && imgHeight > screeHeight) {
				scale = imgHeight / screeHeight;
			}
			newOpts.inSampleSize = scale * 2;
			LogUtils.d("第二步（3）：按压缩比例取图片比例为" + scale);
			in = cr.openInputStream(uri);
		    mBitmap = BitmapFactory.decodeStream(in, null, newOpts);
			in.close();

		} catch (Exception e) {
			System.out.println("文件不存在");
		}
		return mBitmap;
	}

	/**
	 * Looks up the file path stored in the media store's DATA column; any exception falls back to
	 * the URI's own path.
	 */
	private String getRealPathFromURI(Uri contentUri) {
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			CursorLoader loader = new CursorLoader(this.getApplicationContext(),
					contentUri, proj, null, null, null);
			Cursor cursor = loader.loadInBackground();
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			cursor.close();
			LogUtils.d("第二步（1）：从URI中获得路径名" + path);
			return path;
		} catch (Exception e) {
			return contentUri.getPath();
		}
	}

	/**
	 * Same lookup through managedQuery, with no fallback if the query fails.
	 */
	private String getAbsoluteImagePath(Uri uri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);

	}
	/*
	 * 选择图片后，获取图片的路径
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or camera leaves the editor unchanged.
		if (resultCode == RESULT_CANCELED)
			return;
		/**************************** 第一步：取到图片的Uri,压缩Uri对应的图片，并生成文件 ********************************/
		if (resultCode == RESULT_OK && requestCode == INSERTIMG_CODE) {
			Uri uri = data.getData();
			LogUtils.d("第二步：对返回的结果进行处理");
			String url = getRealPathFromURI(uri);
			
			//在EditText上添加图片
			Editable eb = etContent.getEditableText();
			int startPosition = etContent.getSelectionStart();
			// The src attribute is uri.toString(), the same string used as the picMap key below
			// and read back by sendReply.
			eb.insert(startPosition, Html.fromHtml(
					"<br/><img src='" + uri.toString() + "'/><br/>", imageGetter, null));
			mHandler.post(new Runnable() {
	
				@Override
				public void run() {
					mScrollView
							.fullScroll(ScrollView.FOCUS_DOWN);
				}
			});
			new Thread(new Runnable() {
				

				@Override
				public void run() {
					try {
						DefaultHttpClient client = new DefaultHttpClient();
						// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
						client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
						HttpPost post = new HttpPost(
								"http://app.forum.example/plus/upload");
						/**
						 * 在这里提交一些int或者String数据给服务器
						 */
						MultipartEntity entity = new MultipartEntity();
						/**
						 * 将图片以二进制流的形式提交
						 */
						File file = new File(PHOTO_PATH + "/" + System.currentTimeMillis() + ".jpg");
						// Writes a copy decoded with a 500 px bound at JPEG quality 30. If
						// decoding gives null, compressImage writes nothing and the original file
						// at url is uploaded instead.
						compressImage(getLocalImage(new File(url), 500, 500), file, 30);
						if (!file.exists()) {
							file = new File(url);
						}
						FileBody bin = new FileBody(file);
						FormBodyPart mFormBodyPart = new FormBodyPart(
								"images", bin);
						entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
						entity.addPart("token", new StringBody(AESUtil.encrypt(token),
								Charset.forName("UTF-8")));
						entity.addPart(mFormBodyPart);
						post.setEntity(entity);
						HttpResponse response = client.execute(post);
						HttpEntity resultEntity = response.getEntity();
						String jsonString = EntityUtils.toString(resultEntity);
						LogUtils.d("jsonString = " + jsonString);
						jsonString = AESUtil.decrypt(jsonString);
						LogUtils.d("jsonString = " + jsonString);
						
						upLoadImageInfo mPic = new upLoadImageInfo();
						Gson gson = new Gson();
						mPic = gson.fromJson(jsonString, upLoadImageInfo.class);
						LogUtils.d(mPic.message.pid);
						synchronized (picMap) {
							// Stores the returned id under the URI string, which lets sendReply
							// match it to the image span.
							picMap.put(uri.toString(), mPic.message.pid);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
							}
						});
					}

				}
			}).start();
			
			
		}
		
//		拍照完成获取路径的过程
		if (resultCode == RESULT_OK && requestCode == PictureButtonCode) {
			LogUtils.d("第三步：获取返回的字节码（拍照的activity完成），压缩获得的图片");
			File file = new File(mCameraPath);
			compressImage(getLocalImage(file, 500, 500), file, 30);
			LogUtils.d("filepathes.size()" + filepathes.size());
			//在EditText上添加图片
			Editable eb = etContent.getEditableText();
			int startPosition = etContent.getSelectionStart();
			// The span's src is the file path, which imageGetter1 loads and which later serves as
			// the picMap key.
			eb.insert(startPosition, Html.fromHtml(
					"<br/><img src='" + mCameraPath + "'/><br/>", imageGetter1, null));
		}
		
		// Scrolls to the bottom after any result that was not a cancel.
		mHandler.post(new Runnable() {
		       
			@Override
			public void run() {
				mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		// Only the camera result continues on to the upload below.
		if (resultCode != RESULT_OK || requestCode != PictureButtonCode)
			return;

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					DefaultHttpClient client = new DefaultHttpClient();
					// 与 Android 自带的 DefaultHttpClient 一样走系统代理设置
					client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), null));
					HttpPost post = new HttpPost(
							"http://app.forum.example/plus/upload");
					/**
					 * 在这里提交一些int或者String数据给服务器
					 */
					MultipartEntity entity = new MultipartEntity();
					/**
					 * 将图片以二进制流的形式提交
					 */
					FileBody bin = new FileBody(new File(mCameraPath));
					FormBodyPart mFormBodyPart = new FormBodyPart(
							"images", bin);
					entity.addPart("android", new StringBody("android", Charset.forName("UTF-8")));
					entity.addPart("token", new StringBody(AESUtil.encrypt(token),
							Charset.forName("UTF-8")));
					entity.addPart(mFormBodyPart);
					post.setEntity(entity);
					HttpResponse response = client.execute(post);
					HttpEntity resultEntity = response.getEntity();
					String jsonString = EntityUtils.toString(resultEntity);
					LogUtils.d("jsonString = " + jsonString);
					jsonString = AESUtil.decrypt(jsonString);
					LogUtils.d("jsonString = " + jsonString);

					upLoadImageInfo mPic = new upLoadImageInfo();
					Gson gson = new Gson();
					mPic = gson.fromJson(jsonString, upLoadImageInfo.class);

					LogUtils.d("获得的照片路径" + mCameraPath + "和相应的picid分别是" + mPic.message.pid);
					synchronized (picMap) {
						// Keyed by mCameraPath as it is when the response arrives.
						picMap.put(mCameraPath, mPic.message.pid);
					}

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "图片上传失败！", Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		}).start();
		
	}
	
	private String getTime() {// 当前时间
		// Formats the current time using a pattern with Chinese year, month, day, hour, minute and
		// second labels.
		simpledateformat = new SimpleDateFormat("yyyy年MM月dd日HH时:mm分:ss秒 ");
		return simpledateformat.format(new Date());

	}
    
    /**
     * Decodes f downsampled against the swidth by sheight bound. It returns null if the file is
     * missing or decoding throws an Error.
     */
    public static Bitmap getLocalImage(File f, int swidth, int sheight) {   
        if (!f.exists())   
            return null;   
        Bitmap newBitmap = null;   
        FileInputStream in = null;
        try {   
            // 更新文件修改日期
            f.setLastModified(System.currentTimeMillis());   
            in = new FileInputStream(f);   

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);

            int sWidth = swidth;
            int sHeight = sheight;

            int mWidth = options.outWidth;
            int mHeight = options.outHeight;

            // 计算图片的比例
            int scale = 1 ;
            // Example with a 500 px bound: a 4000x3000 picture gives 4000/500, so scale is 8.
            if (mWidth > mHeight && mWidth > sWidth) {
                scale = mWidth / sWidth;
            } else if (mHeight > mWidth && mHeight > sHeight) {
                scale = mHeight / sHeight;
            }

            // 读取图片
            options = new BitmapFactory.Options();
            LogUtils.d("压缩率" + scale);
            // Integer division: scale 8 gives a sample size of 2, while any scale below 4 gives 0,
            // which the decoder treats like 1, a full-size decode.
            options.inSampleSize = scale / 4;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            try {
                // Sets inNativeAlloc by reflection; where that field is absent, the exception is
                // ignored.
                Class cl = BitmapFactory.Options.class;
                Field f2 = cl.getField("inNativeAlloc");
                f2.setBoolean(options, true);
            } catch (Exception e) {
            }
            in.close();
            in = new FileInputStream(f);   
            newBitmap = BitmapFactory.decodeStream(in, null, options);   
            in.close();
        } catch (FileNotFoundException e) {   
            e.printStackTrace();   
        } catch (Exception e) {   
            e.printStackTrace();   
        } catch(Error e){
            System.gc();
            return null;
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
        return newBitmap;   
    }   
    
    /**
     * Writes bm to f as a JPEG at the given quality, 0 to 100. A null bitmap returns before f is
     * touched.
     */
    public static void compressImage(Bitmap bm, File f, int compress) {   
        if (bm == null)   
            return;   
        try {   
            // Deleting and recreating f makes the output replace the old contents entirely, which
            // is how the camera photo is compressed in place.
            if (f.exists())   
                f.delete();   
            // 创建文件   
            f.createNewFile();   
            // 将图片压缩后保存到指定文件中   
            OutputStream outStream = new FileOutputStream(f);   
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
        super.onResume();
        // The page start here pairs with the page end in onPause for the analytics page timing.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ThreadCommentActivity"); // 统计页面
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ThreadCommentActivity");
    }

	private class InputHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_TOOLS:
				if (msg.arg1 == 1) {
					currentStatus = RESIZE_LAYOUT;
				} else {
					currentStatus = SHOW_KEY_BOARD;
					baseLayoutHeight = baseContent.getHeight();
				}
				break;

			}
			super.handleMessage(msg);
		}
	}
}
