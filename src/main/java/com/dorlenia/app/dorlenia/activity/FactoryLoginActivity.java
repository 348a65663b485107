/*
 * A registration screen where a factory submits a company name, contact person, phone number and a
 * business-licence image. Tapping the upload area opens a photo popup once camera and storage
 * permissions are in place. Its buttons come back to onClick, which starts the camera or the
 * album. onActivityResult sends the picture through a crop step, saves it and uploads it.
 * SmsCodeCallBack stores the returned image URL in business_license_url, which the submit button
 * needs before it sends FactoryLoginParams through HttpClientTwoUtils. onSuccess and onFailure
 * handle the reply.
 */
package com.dorlenia.app.dorlenia.activity;

import android.Manifest;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.SelectPhotoPopupWindow;
import com.dorlenia.app.advertiser.bean.PublishUploadImageData;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.nets.DORLENIAManager;
import com.dorlenia.app.okhttp.callback.StringCallback;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.AnimationUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PhotoUtilChange;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.FactoryLoginParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 功能:厂家登陆
 */
public class FactoryLoginActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.edit_factory_login_title_activity)
    UITitleBackView set_uib;
    @Bind(R.id.ll_upload_img)
    LinearLayout ll_upload_img;
    @Bind(R.id.iv_upload_img)
    ImageView iv_upload_img;
    @Bind(R.id.ll_images)
    LinearLayout ll_images;
    @Bind(R.id.viewMask)
    View viewMask;
    @Bind(R.id.btn_apply_advertisers)
    Button btn_apply_advertisers;
    @Bind(R.id.iv_delete_img)
    ImageView iv_delete_img;
    @Bind(R.id.et_weixin_ad)
    EditText et_weixin_ad;
    @Bind(R.id.et_code_ad)
    EditText et_code_ad;
    @Bind(R.id.et_contect_ad)
    EditText et_contect_ad;
    @Bind(R.id.rl_root)
    LinearLayout root;

    /**
     * 判断上传图片是否点击太快
     */
    private boolean flagImage = false;
    /**
     * Posts the delayed reset of flagImage, so taps on the upload area are ignored for two seconds
     * after one that is accepted.
     */
    private Handler mHandler = new Handler();
    /**
     * File path of the camera shot, set before the camera is launched. It is read again when the
     * camera result and the crop result come back.
     */
    private String imgPath;
    private static final int REQ_ZOOM = 0x6D;
    /**
     * Uri of the crop destination file. It is set when the camera result arrives and read in the
     * REQ_ZOOM branch to decode the cropped bitmap.
     */
    private Uri outputUri;
    /**
     * Created when the upload area is tapped. The camera, album and cancel branches of onClick
     * call dismiss on it, so they expect it to be already set.
     */
    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    private Dialog dialog;

    /**
     * Stays null until an upload reply with code "2000" sets it, and the submit branch refuses to
     * send while it is empty.
     */
    private String business_license_url;//营业执照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_login);
        // ViewUtils.inject fills set_uib and ButterKnife.bind fills the @Bind fields. Both look
        // views up in the content view, so they must come after setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("厂家注册");

        //上传图片
        ll_upload_img.setOnClickListener(this);
        //申请成为广告商
        btn_apply_advertisers.setOnClickListener(this);
        //删除上传的图片
        iv_delete_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //上传图片
            case R.id.ll_upload_img:
                // Debounce: a tap at t=0 sets the flag and schedules its reset for t=2000 ms, so a
                // second tap at t=500 ms skips the whole branch.
                if (!flagImage) {
                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagImage = false;
                        }
                    }, 2000);

                    String[] permiss = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // The popup below does not wait for this request's answer. The listener's
                    // callbacks are empty, and the checks that follow read the current permission
                    // state instead.
                    requestRunTimePermission(permiss, new PermisionListenr());
                    // Runtime permission checks apply from API 23 (M). Camera is checked first,
                    // then storage, and each missing one shows its own message.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //选择照片的时候,先判断相机权限
                        boolean permissionCamara = ContextCompat.checkSelfPermission(FactoryLoginActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                        if (permissionCamara) {
                            //再判断存储权限
                            boolean permissionStorage = ContextCompat.checkSelfPermission(FactoryLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                            if (permissionStorage) {
                                //调起上传图片的功能
                                selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(FactoryLoginActivity.this, FactoryLoginActivity.this, root);
                                AnimationUtils.showAlpha(viewMask);
                            } else {
                                ToastUtil.showMessage(FactoryLoginActivity.this, "存储权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启存储权限");
                            }

                        } else {
                            ToastUtil.showMessage(FactoryLoginActivity.this, "相机权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启相机权限");
                        }
                    } else {
                        // Below API 23, permissions are granted at install time, so the popup
                        // opens with no check.
                        selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(FactoryLoginActivity.this, FactoryLoginActivity.this, root);
                        AnimationUtils.showAlpha(viewMask);
                    }
                }
                break;
            //删除上传的图片
            case R.id.iv_delete_img:
                // Swaps the image area back to the empty upload area; only visibility changes
                // here.
                ll_upload_img.setVisibility(View.VISIBLE);
                ll_images.setVisibility(View.GONE);
                break;
            //申请成为广告商
            case R.id.btn_apply_advertisers:
                // Fields are checked in this order: company name from et_contect_ad, contact from
                // et_code_ad, phone from et_weixin_ad, then the uploaded licence. The first empty
                // one shows its message and stops the submit.
                if (StringUtils.isEmpty(et_contect_ad.getText().toString())) {
                    ToastUtil.showMessage(FactoryLoginActivity.this, "公司名称不能为空");
                    return;
                }
                if (StringUtils.isEmpty(et_code_ad.getText().toString())) {
                    ToastUtil.showMessage(FactoryLoginActivity.this, "联系人不能为空");
                    return;
                }
                if (StringUtils.isEmpty(et_weixin_ad.getText().toString())) {
                    ToastUtil.showMessage(FactoryLoginActivity.this, "联系电话不能为空");
                    return;
                }
                if (StringUtils.isEmpty(business_license_url)) {
                    ToastUtil.showMessage(FactoryLoginActivity.this, "请先上传营业执照");
                    return;
                }

                //向服务端发送数据
                FactoryLoginParams loginParams = new FactoryLoginParams();
                //登陆用户的ID
                loginParams.user_id = PreferenceUtils.getString(FactoryLoginActivity.this, "UserId");
                //公司名称
                loginParams.company_name = et_contect_ad.getText().toString();
                //联系人
                loginParams.contact_name = et_code_ad.getText().toString();
                //联系方式
                loginParams.contact_phone = et_weixin_ad.getText().toString();
                //申请状态:0等待
                loginParams.user_identity_status = "0";
                //用户身份
                loginParams.user_identity_type = "1";
                loginParams.business_license_url = business_license_url;

                // The same activity acts as the callback, so the reply arrives in onSuccess or
                // onFailure with an accessId.
                HttpClientTwoUtils.obtain(this, loginParams, this).send();
                break;
            // Dismisses the popup and fades the mask, but only if a popup has been created.
            case R.id.viewMask:
                if (selectPhotoPopupWindow != null) {
                    selectPhotoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(viewMask);
                }
                break;
            // Camera button in the popup: the photo path is made before the capture starts because
            // the camera result branch rebuilds srcFile from imgPath.
            case R.id.btn_upload_pic_popupwindows_camera:
                //从照相机中获取图片
                LogUtils.d("第一步发起拍照请求");
                selectPhotoPopupWindow.dismiss();
                imgPath = PhotoUtilChange.getPhotopath();
                PhotoUtilChange.selectUploadPhoto(FactoryLoginActivity.this, imgPath);
                break;
            // Album button: the picked image comes back to onActivityResult, where the album
            // branch passes it on to clipPhoto.
            case R.id.btn_upload_pic_popupwindows_photo:
                LogUtils.d("第一步发起打开本地相册的请求");
                selectPhotoPopupWindow.dismiss();
                PhotoUtilChange.selectPhoto(FactoryLoginActivity.this);
                break;

            // Cancel hides the mask and the popup without starting any capture.
            case R.id.btn_upload_pic_popupwindows_cancel:
                AnimationUtils.hideAlpha(viewMask);
                selectPhotoPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Source and destination of the post-camera crop, both set in the camera result branch.
     */
    File srcFile = null;
    File outPutFile = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍照
            case 3:
                //拍照完成回调
                srcFile = new File(imgPath);
                // A fresh path becomes the crop output. Its Uri is kept in outputUri so the
                // REQ_ZOOM branch can read the result.
                outPutFile = new File(PhotoUtilChange.getPhotopath());
                outputUri = Uri.fromFile(outPutFile);
                PhotoUtilChange.startPhotoZoom(FactoryLoginActivity.this, srcFile, outPutFile, REQ_ZOOM);
                break;
            //选择本地相册
            case 4:
                // 选择照片的时候也一样，我们也需要在选择完照片后裁剪
                if (data != null) {
                    // Picking nothing (RESULT_CANCELED) leaves the flow here, and no crop starts.
                    if (resultCode != RESULT_CANCELED) {
                        Uri mUri = data.getData();
                        PhotoUtilChange.clipPhoto(FactoryLoginActivity.this, mUri);
                    }
                }
                break;
            //切割图片
            case 5:
                // No crop data: only the mask is faded, and the image area stays as it was.
                if (data == null) {
                    AnimationUtils.hideAlpha(viewMask);
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The cropped bitmap comes back inline under the "data" extra. It is saved at
                    // quality 80 and then uploaded.
                    photo = extras.getParcelable("data");
                    if (photo != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        // 图片最后所保存在手机上的路径
                        photoPath = PhotoUtilChange.saveBitmapByQuality(photo, 80);
                        //把文件保存到服务器上
                        initDateImagePath();
                    }
                }
                break;
            // Result of the crop started after a camera shot. It decodes the bitmap from outputUri
            // rather than from the intent.
            case REQ_ZOOM:
                // 拍照后的裁剪结果
                if (data != null) {
                    if (outputUri != null) {
                        bm = PhotoUtilChange.decodeUriAsBitmap(outputUri);
                        // Deletes the uncropped camera file once the cropped bitmap is in memory.
                        temFile = new File(imgPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        // 裁剪完成，保存后开始上传
                        photoPath = PhotoUtilChange.saveBitmapByQuality(bm, 80);
                        initDateImagePath();
                    }
                } else {
                    AnimationUtils.hideAlpha(viewMask);
                    ToastUtil.showMessage(FactoryLoginActivity.this, "选择图片发生错误，图片可能已经移位或删除");
                }
                break;
            // Any other request code just fades the mask.
            default:
                AnimationUtils.hideAlpha(viewMask);
                break;
        }
    }

    /**
     * photo and bm hold the cropped bitmaps. photoPath holds the saved file that initDateImagePath
     * uploads; while it is empty, nothing is uploaded.
     */
    Bitmap photo;
    String photoPath = "";
    Bitmap bm = null;
    File temFile = null;

    // 显示图片区域并上传保存好的图片
    private void initDateImagePath() {
        // The image area is shown before the upload finishes. iv_upload_img only gets the server
        // image when a reply with code "2000" arrives.
        ll_upload_img.setVisibility(View.GONE);
        ll_images.setVisibility(View.VISIBLE);

        AnimationUtils.hideAlpha(viewMask);
        if (!TextUtils.isEmpty(photoPath)) {
            // Sends the saved file; the reply goes to SmsCodeCallBack.
            DORLENIAManager.getInstance(this).sendImageUrl(photoPath, new SmsCodeCallBack(), 1);
        }
    }

    /**
     * Upload reply handler. Every path, whether code error, network error, success, rejection or
     * parse exception, fades the mask, so the screen is never left dimmed.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String msg) {
            super.onCodeError(code, msg);
            AnimationUtils.hideAlpha(viewMask);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("response请求更换地址图片失败的回调>>" + e);
            AnimationUtils.hideAlpha(viewMask);
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                // The decrypted text is only logged; the Gson parse below reads the raw response.
                String aesJson = AESUtil.decrypt(response);
                LogUtils.e("response请求更换地址图片成功的回调>>" + aesJson);

                Gson gson = new Gson();
                PublishUploadImageData mPic = gson.fromJson(response, PublishUploadImageData.class);
                // Only code "2000" counts as success. The returned data string is both stored for
                // submit and loaded into iv_upload_img, with bg_none shown while it loads.
                if ("2000".equals(mPic.getCode())) {

                    business_license_url = mPic.getData();

                    PicassoUtils.loadImageViewHolder(FactoryLoginActivity.this, mPic.getData(), R.drawable.bg_none, iv_upload_img);

                } else {
                    ToastUtil.showMessage(FactoryLoginActivity.this, "图片上传失败");
                }
                AnimationUtils.hideAlpha(viewMask);
            } catch (Exception e) {
                // A failed decrypt or parse lands here and only fades the mask;
                // business_license_url is left unchanged.
                AnimationUtils.hideAlpha(viewMask);
            }


        }
    }

    /**
     * 权限请求结果回调
     */
    private class PermisionListenr implements IPermission {
        /**
         * Both results are ignored; onClick checks the permission state itself.
         */
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }


    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * No action; onCreate hides the title bar's right content.
     */
    @Override
    public void onRightTextViewClick() {

    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Only accessId 403 is handled: it shows a success message and closes the screen.
        switch (accessId) {
            case 403:
                ToastUtil.showMessage(FactoryLoginActivity.this, "申请成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // For accessId 403, a failure shows a message and keeps the screen open with its entries,
        // so the user can submit again.
        switch (accessId) {
            case 403:
                ToastUtil.showMessage(FactoryLoginActivity.this, "申请失败");
                break;
            default:
                break;
        }
    }

}
