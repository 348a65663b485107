/*
 * Shows the signed-in user's profile (avatar, nickname, short introduction, phone, email and a
 * province/city address) read from the PersonInfo singleton, and lets the user replace the avatar.
 * Tapping the avatar row opens a photo picker popup, after runtime permission checks from API 23
 * on. Camera and gallery choices go through onActivityResult, where the image is cropped, saved at
 * quality 80, shown and uploaded. The nickname and introduction rows open their own screens. State
 * is shared across calls in order: imgPath is set by the camera button before result code 3 reads
 * it, and outputUri is set in code 3 before REQ_ZOOM reads it.
 */
package com.dorlenia.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.nets.DORLENIAManager;
import com.dorlenia.app.okhttp.callback.StringCallback;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.AnimationUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PhotoUtilChange;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.UITitleBackView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import okhttp3.Call;

public class MyDetailInfo extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener {

    private CircleImageView mCircleImageView;
    private RelativeLayout mRelativeLayout1;
    private RelativeLayout mRelativeLayout2;
    private RelativeLayout mRelativeLayout3;
    private TextView mTv_NickName;
    private TextView mTv_Des;
    private TextView mTv_Mobile;
    private TextView mTv_Add;
    private TextView mTv_Email;
    private String imgPath;
    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    private View viewMask;
    /**
     * Request code passed to startPhotoZoom from the camera branch and matched in
     * onActivityResult; as a switch label it must stay distinct from the 3, 4 and 5 cases there or
     * the class will not compile.
     */
    private static final int REQ_ZOOM = 0x6d;
    /**
     * Created on the main thread; used only to post the delayed reset of flagImage.
     */
    private Handler mHandler = new Handler();
    /**
     * Set on the first tap of the avatar row and cleared 2000 ms later, so further taps in that
     * window fall through the case without opening another picker.
     */
    private boolean flagImage = false; // 用于防止快速点击修改个人头像按钮
    /**
     * Path returned by saveBitmapByQuality; initDateImagePath uploads only when it is non-empty.
     */
    String photoPath = "";
    private String mVersion;

    @ViewInject(R.id.detail_uib)
    UITitleBackView detail_uib;


    /**
     * Bitmap taken from the "data" extra of a result under code 5.
     */
    Bitmap photo;
    /**
     * Stays null unless PersonInfo has a province; it is passed as is to
     * StringUtils.initJsonDataCity together with city.
     */
    private String provice;
    private String city;
    /**
     * Anchor view handed to PhotoUtilChange.getPicPopupWindow each time the picker opens.
     */
    private View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailinfo);
        setStatusBlack(this);
        PushAgent.getInstance(this).onAppStart();
        // Must run before init(), because init() calls into detail_uib, which only this injection
        // fills; without it those calls hit a null field.
        ViewUtils.inject(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        detail_uib.setBackImageVisiale(true);
        detail_uib.setRightContentVisbile(false);
        detail_uib.setOnBackImageClickListener(this);
        detail_uib.setTitleText("个人资料");
        mCircleImageView = (CircleImageView) findViewById(R.id.my_info_log);
        root = findViewById(R.id.rl_root);
        // The avatar starts from the logo bitmap cached in PersonInfo, not from a network load.
        mCircleImageView.setImageBitmap(PersonInfo.getInstance().getLogo());
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.my_info_layout1);
        mRelativeLayout2 = (RelativeLayout) findViewById(R.id.my_info_layout2);
        mRelativeLayout3 = (RelativeLayout) findViewById(R.id.my_info_layout3);
        mTv_NickName = (TextView) findViewById(R.id.my_info_tv_nickname1);
        mTv_Des = (TextView) findViewById(R.id.my_info_tv_shortinfo1);
        mTv_Mobile = (TextView) findViewById(R.id.my_info_tv_mobile1);
        mTv_Add = (TextView) findViewById(R.id.my_info_tv_address1);
        mTv_Email = (TextView) findViewById(R.id.my_info_tv_email1);
        viewMask = findViewById(R.id.viewMask);
        // Fields are filled from PersonInfo before click listeners are attached.
        initData();
        initListener();
        mVersion = (Build.MODEL);
    }

    private void initData() {
        mTv_NickName.setText(PersonInfo.getInstance().getNickName());
        mTv_Des.setText(PersonInfo.getInstance().getShortIntroduce());
        mTv_Mobile.setText(PersonInfo.getInstance().getPhoneNumber());
        mTv_Email.setText(PersonInfo.getInstance().getEmail());
        if (PersonInfo.getInstance().getProvice() != null) {
            provice = PersonInfo.getInstance().getProvice();
        }
        if (PersonInfo.getInstance().getCity() != null) {
            city = PersonInfo.getInstance().getCity();
        }
        // The address is only written when the lookup returns non-empty text; otherwise the
        // layout's own text stays in place.
        String citys = StringUtils.initJsonDataCity(provice, city);
        if (!TextUtils.isEmpty(citys)) {
            mTv_Add.setText(citys);
        }
    }

    @Override
    public void onClick(View v) {
            // Handles both the three profile rows registered in initListener and the popup
            // buttons, since this activity is passed as the click listener to getPicPopupWindow.
            switch (v.getId()) {
                case R.id.my_info_layout1: // 修改头像
                    if (!flagImage) {
                        flagImage = true;
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                flagImage = false;
                            }
                        }, 2000);

                        String[] permiss = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Below API 23 permissions come with the install, so the picker opens
                        // directly. From 23 on, the picker opens at once when camera and write
                        // storage are granted; otherwise they are requested and the picker opens
                        // once they are granted. Read storage is requested but not checked
                        // here.
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            if (ContextCompat.checkSelfPermission(MyDetailInfo.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                if (ContextCompat.checkSelfPermission(MyDetailInfo.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(MyDetailInfo.this, MyDetailInfo.this, root);
                                    AnimationUtils.showAlpha(viewMask);
                                } else {
                                    requestRunTimePermission(permiss, new PermisionListenr());

                                }
                            } else {
                                requestRunTimePermission(permiss, new PermisionListenr());

                            }
                        } else {
                            selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(MyDetailInfo.this, MyDetailInfo.this, root);
                            AnimationUtils.showAlpha(viewMask);
                        }
                    }
                    break;
                case R.id.my_info_layout2:
                    // 修改昵称
                    Intent intent = new Intent(this,MyNickNameActivity.class);
                    startActivity(intent);

                    break;
                case R.id.my_info_layout3:
                    // 个人介绍
                    Intent intent1=new Intent(this,MyShortIntroduceActivity.class);
                    startActivity(intent1);
                    break;
                /*
                 * 拍照的操作
                 */
                case R.id.btn_upload_pic_popupwindows_camera:
                    /* 第一步发起拍照请求 */
                    LogUtils.d("第一步发起拍照请求");
                    // The popup exists here because these buttons belong to it and it is only
                    // created when the picker opens.
                    selectPhotoPopupWindow.dismiss();
                    // Kept in a field so result code 3 can open the captured file and REQ_ZOOM can
                    // delete it afterwards.
                    imgPath = PhotoUtilChange.getPhotopath();
                    PhotoUtilChange.selectUploadPhoto(MyDetailInfo.this, imgPath);
                    break;
                /*
                 * 打开本地图片的操作
                 */
                case R.id.btn_upload_pic_popupwindows_photo:
                    /* 第一步发起打开本地相册的请求 */
                    LogUtils.d("第一步发起打开本地相册的请求");
                    selectPhotoPopupWindow.dismiss();
                    PhotoUtilChange.selectPhoto(MyDetailInfo.this);
                    break;
                /*
                 * 取消操作
                 */
                case R.id.btn_upload_pic_popupwindows_cancel:
                    // Cancel hides the dim mask as well as the popup.
                    AnimationUtils.hideAlpha(viewMask);
                    selectPhotoPopupWindow.dismiss();
                    break;
                default:
                    break;
            }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 follows a camera capture, code 4 a gallery pick and code 5 carries a bitmap
        // extra. REQ_ZOOM returns the crop started from the camera branch.
        switch (requestCode) {
            // 如果是调用相机拍照时
            case 3:
                // A cancelled capture leaves srcFile, outPutFile and outputUri unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The crop reads the capture at imgPath and writes to a fresh path. outputUri is
                // kept so the REQ_ZOOM branch can decode that output.
                srcFile = new File(imgPath);
                outPutFile = new File(PhotoUtilChange.getPhotopath());
                outputUri = Uri.fromFile(outPutFile);
                PhotoUtilChange.startPhotoZoom(MyDetailInfo.this, srcFile, outPutFile, REQ_ZOOM);
                break;
            // 如果是直接从相册获取
            case 4:
                // A cancelled result or missing data skips the crop.
                if (data != null && resultCode != RESULT_CANCELED) {
                    // The gallery image is cropped by clipPhoto rather than startPhotoZoom, so its
                    // result does not go through REQ_ZOOM.
                    PhotoUtilChange.clipPhoto(this, data.getData());
                }
                break;

            case 5:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photo = extras.getParcelable("data");

                        if (photo != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);// (0-100)压缩文件
                            // The bitmap is saved at quality 80, and the returned path is what
                            // initDateImagePath uploads.
                            photoPath = PhotoUtilChange.saveBitmapByQuality(photo, 80);
                            // The new avatar shows at once, before the upload has answered.
                            mCircleImageView.setImageBitmap(photo);
                            initDateImagePath();
                        }
                    }
                }
                break;
            case REQ_ZOOM:
                if (data != null) {
                    if (outputUri != null) {
                        // Decodes the cropped output saved at outputUri, which the camera branch
                        // must have set first.
                        bm = PhotoUtilChange.decodeUriAsBitmap(outputUri);
                        temFile = new File(imgPath);
                        // The uncropped camera capture at imgPath is removed once the crop result
                        // is in.
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        photoPath = PhotoUtilChange.saveBitmapByQuality(bm, 80);
                        mCircleImageView.setImageBitmap(bm);
                        initDateImagePath();
                    }
                } else {
                    // A null result under REQ_ZOOM shows an error toast and leaves the current
                    // avatar as it is.
                    ToastUtil.showMessage(MyDetailInfo.this, "选择图片发生错误，图片可能已经移位或删除");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更换头像保存头像至服务器
     */
    private void initDateImagePath() {
        // An empty photoPath sends no request.
        if (!TextUtils.isEmpty(photoPath)) {
            DORLENIAManager.getInstance(MyDetailInfo.this).sendImageUrl(photoPath, new SmsCodeCallBack());
        }

    }

    /**
     * 照相库临时的使用的变量
     */
    Bitmap bm = null;
    private Uri outputUri;
    File temFile = null;
    File srcFile = null;
    File outPutFile = null;

    /**
     * Handles the avatar upload reply. onResponse decrypts the body and parses it into
     * DianZanInfo. On code 200 it stores the message, which holds the new image URL, in PersonInfo
     * and under "profile_image_url" in preferences. Decrypt or parse exceptions are caught and
     * logged.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String text) {
            super.onCodeError(code, text);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed upload is only logged; the avatar already shown on screen is not reverted.
            LogUtils.e("response请求更换地址图片失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {

            try {
                String result = AESUtil.decrypt(response);
                LogUtils.e("response请求更换地址图片成功的回调>>" + result);
                Gson gson = new Gson();
                DianZanInfo mPic = gson.fromJson(result, DianZanInfo.class);
                // Any other code leaves the stored image URL unchanged.
                if (mPic.code == 200) {
                    PersonInfo.getInstance().setProfile_image_url(mPic.message);
                    PreferenceUtils.setString(getApplicationContext(), "profile_image_url", mPic.message);
                }
            } catch (Exception e) {
                LogUtils.e("response请求更换地址图片结果解析失败>>" + e);
            }
        }
    }


    private void initListener() {
        mRelativeLayout1.setOnClickListener(this);
        mRelativeLayout2.setOnClickListener(this);
        mRelativeLayout3.setOnClickListener(this);
        // Tapping the dim mask closes the picker. Nothing happens if the popup was never created.
        viewMask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectPhotoPopupWindow != null) {
                    selectPhotoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(viewMask);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics resume and page-start are paired with the pause and page-end calls in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MyDetailInfo"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MyDetailInfo");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * onGranted opens the picker once the requested permissions are granted. onDenied tells the
     * user which permission is still missing.
     */
    private class PermisionListenr implements IPermission {

        @Override
        public void onGranted() {
            selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(MyDetailInfo.this, MyDetailInfo.this, root);
            AnimationUtils.showAlpha(viewMask);
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
            // The camera message is shown when the camera permission is among those denied. Any
            // other case, including a null list, shows the storage message.
            if (deniedPermission != null && deniedPermission.contains(Manifest.permission.CAMERA)) {
                ToastUtil.showMessage(MyDetailInfo.this, "相机权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启相机权限");
            } else {
                ToastUtil.showMessage(MyDetailInfo.this, "存储权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启存储权限");
            }
        }
    }
}
