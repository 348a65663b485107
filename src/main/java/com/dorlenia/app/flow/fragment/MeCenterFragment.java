/*
 * Shows the profile screen: the name and avatar come from the "flow_info" JSON saved in
 * preferences, and taps on three rows open other activities. Tapping the avatar, at most once per
 * 2 seconds, checks permissions and opens a photo popup over a dimming mask. The camera path saves
 * a photo at imgPath, crops it to 450x450 into outPutFile and reads it back through outputUri
 * under REQ_ZOOM. The album path picks an image and crops it to 300x300, with the bitmap returned
 * in the result under CUT_OK. Both paths save the bitmap at quality 80 into photoPath, show it and
 * upload it through initDateImagePath, and SmsCodeCallBack stores the returned URL. Fields such as
 * imgPath, outputUri and photoPath carry state between the request calls and onActivityResult, so
 * those calls must run in that order.
 */
package com.dorlenia.app.flow.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseApplication;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.SelectPhotoPopupWindow;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.flow.activity.BindAccountActivity;
import com.dorlenia.app.flow.activity.ClearingInfoActivity;
import com.dorlenia.app.flow.activity.MeInfoCenterActivity;
import com.dorlenia.app.flow.bean.MeInfoData;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.nets.DORLENIAManager;
import com.dorlenia.app.okhttp.callback.StringCallback;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.AnimationUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PhotoUtilChange;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.UITitleBackView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import okhttp3.Call;

public class MeCenterFragment extends Fragment implements UITitleBackView.onBackImageClickListener, View.OnClickListener {
    /**
     * Filled by ViewUtils.inject in onCreateView, not by ButterKnife.
     */
    @ViewInject(R.id.fragment_me_center_titile)
    UITitleBackView my_order_uib;
    /**
     * Stays null if no usable "flow_info" was parsed; then the layout's own name and avatar remain
     * and initDateImagePath skips the upload.
     */
    MeInfoData meInfoData;
    //选择头像的弹出布局
    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    //拍照需要用的常量
    public final static int UPLOAD_TAKE_PICTURE = 3;
    /**
     * 选择图片的requestCode
     */
    public final static int SELECT_PICTURE = 4;
    //裁剪完成的requestCode
    public final static int CUT_OK = 5;
    /**
     * Set just before the camera starts and read again in onActivityResult, both as the crop
     * source and as the file deleted after REQ_ZOOM; the UPLOAD_TAKE_PICTURE case skips cropping
     * while it is null.
     */
    private String imgPath;//原图，拍照之后返回生成的图片

    //弹窗依附的根View
    private View root;

    //用ButterKnife获取资源
    @Bind(R.id.lv_me_message)
    LinearLayout lv_me_message;
    @Bind(R.id.layout_me_date)
    LinearLayout layout_me_date;
    @Bind(R.id.me_img_avatar)
    CircleImageView me_img_avatar;
    @Bind(R.id.layout_me_info)
    LinearLayout layout_me_info;
    @Bind(R.id.tv_name_text)
    TextView tv_name_text;



    private static BaseApplication application;

    private static IPermission mListener;

    /**
     * Only used to post the 2-second reset of flagImage.
     */
    private Handler mHandler = new Handler();

    //防止头像被连续点击
    private boolean flagImage = false;
    //得到我们的mask
    private View viewMask;

    private static final int REQUEST_CODE =1;
    //拍照后裁剪的requestCode
    private static final int REQ_ZOOM = 0x6D;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root the container's layout params are not applied to the inflated view.
        View view = inflater.inflate(R.layout.fragment_me_center, null);
        // Both binders must run before initTitle: my_order_uib comes from xUtils injection and the
        // other views from ButterKnife.
        ButterKnife.bind(this, view);
        ViewUtils.inject(this, view);

        initTitle();

        // root anchors the photo popup, and viewMask is faded in while the popup or an upload is
        // pending.
        root = view.findViewById(R.id.root);
        viewMask = view.findViewById(R.id.viewMask);

        String flowInfoJson = PreferenceUtils.getString(getActivity(), "flow_info");
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        meInfoData = baseAnalysis.getBean(flowInfoJson, new TypeToken<MeInfoData>() {
        }.getType());
        if (meInfoData != null) {
            tv_name_text.setText(meInfoData.getNickname());
            PicassoUtils.loadImageViewHolder(getActivity(), meInfoData.getLogourl(), R.drawable.def_bg_headinmage, me_img_avatar);
        }

        layout_me_info.setOnClickListener(this);
        lv_me_message.setOnClickListener(this);
        layout_me_date.setOnClickListener(this);
        me_img_avatar.setOnClickListener(this);

        return view;

    }

    /**
     * Left empty because initTitle hides the back image on this screen.
     */
    @Override
    public void onBackImageClick() {

    }

    private void initTitle() {
        my_order_uib.setOnBackImageClickListener(this);
        my_order_uib.setRightContentVisbile(false);
        my_order_uib.setBackImageVisiale(false);
        my_order_uib.setTitleText("我");
    }

    /**
     * This fragment is also passed to getPicPopupWindow, so the btn_upload_pic_popupwindows cases
     * handle the popup's camera, album and cancel buttons through this same switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewMask:
                if (selectPhotoPopupWindow != null) {
                    selectPhotoPopupWindow.dismiss();
                    //关闭mask
                    AnimationUtils.hideAlpha(viewMask);
                }
                break;
            case R.id.layout_me_info:
                Intent intent = new Intent(getActivity(), MeInfoCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.me_img_avatar:
                // Debounce: a tap at 0 ms sets flagImage, taps until the posted runnable runs at
                // 2000 ms are ignored, and the next tap after that is handled again.
                if (!flagImage) {

                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagImage = false;
                        }
                    }, 2000);

                    // The listener's callbacks are empty, so the request's outcome is not acted on
                    // here; the checks below read the grant state as it stands at the moment of
                    // the tap.
                    String[] permission = {android.Manifest.permission.CAMERA, android.Manifest.permission
                            .WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE};
                    //动态申请权限
                    BaseActivity.requestRunTimePermission(permission, new MeCenterFragment.PermisionListenr());

                    // From API 23 the camera grant is checked first and storage write second; the
                    // popup opens only when both are granted, and otherwise a toast names the
                    // first missing one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0以上检查对应的权限
                        int cameraGrantResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                                .CAMERA);
                        if (cameraGrantResult == PackageManager.PERMISSION_GRANTED) {
                            //判断是否已经授权存储权限
                            int meamoryGrantResult = ContextCompat.checkSelfPermission(getActivity(), Manifest
                                    .permission.WRITE_EXTERNAL_STORAGE);
                            if (meamoryGrantResult == PackageManager.PERMISSION_GRANTED) {
                                selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(getActivity(), this,
                                        root);
                                //显示Mask
                                AnimationUtils.showAlpha(viewMask);
                            } else {
                                ToastUtil.showMessage(getActivity(), "存储权限被禁止，请前往系统设置->应用管理->Lumo下权限管理开启存储权限");
                            }

                        } else {//没有同意权限的话
                            ToastUtil.showMessage(getActivity(), "相机权限被禁止，请前往系统设置->应用管理->Lumo下权限管理开启相机权限");

                        }
                    } else {
                        //android6.0以下直接可以调用得了
                        selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(getActivity(), this,
                                root);
                        //显示Mask
                        AnimationUtils.showAlpha(viewMask);
                    }

                }

                break;
            case R.id.lv_me_message:
                Intent intentBindAccountActivity = new Intent(getActivity(), BindAccountActivity.class);
                startActivity(intentBindAccountActivity);
                break;
            case R.id.layout_me_date:
                Intent intentClearingInfoActivity = new Intent(getActivity(), ClearingInfoActivity.class);
                startActivity(intentClearingInfoActivity);
                break;

            // The mask stays visible after the popup closes. Only cancel, a cancelled result and
            // the upload callbacks hide it.
            case R.id.btn_upload_pic_popupwindows_camera:
                LogUtils.d("第一步发起拍照请求");
                selectPhotoPopupWindow.dismiss();
                //调用相机拍照
                imgPath = PhotoUtilChange.getPhotopath();
                selectUploadPhoto(imgPath);
                break;
            case R.id.btn_upload_pic_popupwindows_photo:
                LogUtils.d("第一步发起打开本地相册的请求");
                selectPhotoPopupWindow.dismiss();
                selectPhoto();
                break;

            case R.id.btn_upload_pic_popupwindows_cancel:
                AnimationUtils.hideAlpha(viewMask);
                selectPhotoPopupWindow.dismiss();

                break;
            default:
                break;
        }

    }


    /**
     * Results from all four request codes arrive here; each case applies its own checks on
     * resultCode and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the switch, so any cancelled result drops the mask whatever its request
        // code.
        if (resultCode == Activity.RESULT_CANCELED) {
            AnimationUtils.hideAlpha(viewMask);
        }
        switch (requestCode) {
            //选择拍照的相片进行剪切
            case UPLOAD_TAKE_PICTURE:
                if (resultCode != Activity.RESULT_OK || imgPath == null) {
                    break;
                }
                srcFile = new File(imgPath);
                // The crop writes to a new path from getPhotopath, and outputUri keeps that file's
                // URI for the REQ_ZOOM case to decode.
                outPutFile = new File(PhotoUtilChange.getPhotopath());
                outputUri = Uri.fromFile(outPutFile);
                //剪切照片的方法
                startPhotoZoom(getActivity(), srcFile, outPutFile, REQ_ZOOM);
                break;
            //选择本地相片进行剪切
            case SELECT_PICTURE:
                // Null data or RESULT_CANCELED means nothing was picked, so nothing is cropped.
                if (data != null) {
                    //获取照片路径
                    if (resultCode != Activity.RESULT_CANCELED) {
                        // The picked image's URI goes to clipPhoto, whose result returns under
                        // CUT_OK.
                        clipPhoto(data.getData());
                    }
                }
                break;
            //进行头像的上传
            case CUT_OK:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The bitmap is in the "data" extra because clipPhoto asked for
                        // return-data.
                        photo = extras.getParcelable("data");
                        if (photo != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                            //把bitmap压缩到80%
                            photoPath = PhotoUtilChange.saveBitmapByQuality(photo, 80);
                            me_img_avatar.setImageBitmap(photo);
                            initDateImagePath();

                        }
                    }
                }
                break;
            // The crop was written to outPutFile rather than returned, so the bitmap is decoded
            // from outputUri; the original camera file at imgPath is deleted, and the bitmap is
            // saved again at quality 80 for upload.
            case REQ_ZOOM:

                if (data != null) {
                    if (outputUri != null) {
                        bm = PhotoUtilChange.decodeUriAsBitmap(outputUri);
                        temFile = new File(imgPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        photoPath = PhotoUtilChange.saveBitmapByQuality(bm, 80);
                        me_img_avatar.setImageBitmap(bm);
                        initDateImagePath();
                    }
                } else {
                    ToastUtil.showMessage(getActivity(), "选择图片发生错误，图片可能已经移位或删除");
                }
                break;




            default:
                break;
        }
    }

    //选择本地图片
    public void selectPhoto() {
        /**
         * 获取选择图片的intent
         */
        Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
        /**
         * 设置选择类型为图片类型
         */
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picked image's URI comes back in data.getData() under SELECT_PICTURE.
        startActivityForResult(albumIntent, SELECT_PICTURE);

    }

    /**
     * Any file already at the path is deleted first, so the camera writes a fresh file there.
     */
    public void selectUploadPhoto(String imgPath) {
        File file = new File(imgPath);
        //如果这个文件存在
        if (file.exists()) {
            file.delete();
        }

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.dorlenia.app.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //去设置照片输出的位置
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Because EXTRA_OUTPUT is set, the image goes to imgPath's file, and the
        // UPLOAD_TAKE_PICTURE case reads that file rather than the result intent.
        startActivityForResult(intent, UPLOAD_TAKE_PICTURE);
    }

    /**
     * 裁剪图片方法实现
     */
    public void clipPhoto(Uri uri) {

        // Requests a 1:1 crop scaled to 300x300; with return-data true the bitmap travels back
        // inside the result intent under CUT_OK instead of being written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CUT_OK);
    }

    File temFile = null;
    Bitmap bm = null;

    Bitmap photo;
    /**
     * Starts empty, so initDateImagePath sends nothing until a cropped bitmap has been saved.
     */
    String photoPath = "";
    /**
     * Set only in the UPLOAD_TAKE_PICTURE case, before the crop starts; REQ_ZOOM decodes the
     * cropped image from it.
     */
    private Uri outputUri;
    File srcFile = null;
    File outPutFile = null;

    /**
     * 剪切裁剪图片
     *
     * @param activity
     * @param srcFile
     * @param outPutFile
     * @param requestCode
     */
    public void startPhotoZoom(Activity activity, File srcFile, File outPutFile, int requestCode) {
        //长宽比例是统一的
        int aspectX = 1;
        int aspectY = 1;
        //输出图片的宽高    如果生成的图片模糊不清    修改宽高
        int outputX = 450;
        int outputY = 450;

        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is passed as a content URI built from srcFile rather than as a file URI.
        intent.setDataAndType(PhotoUtilChange.getImageContentUri(activity, srcFile), "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，截取 450 * 450 正方形
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false the crop is written to outPutFile's URI, the same file behind
        // outputUri that the REQ_ZOOM case decodes.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outPutFile));
        // Bitmap.CompressFormat.JPEG.toString() gives the enum name "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传选好的头像图片
     */
    private void initDateImagePath() {
        // The upload needs the cpId from meInfoData, so without it the mask is hidden and nothing
        // is sent.
        if (meInfoData == null) {
            AnimationUtils.hideAlpha(viewMask);
            return;
        }
        // Sends photoPath with the literal 2 and the cpId, and the reply is handled by
        // SmsCodeCallBack.
        if (!TextUtils.isEmpty(photoPath)) {
            DORLENIAManager.getInstance(getActivity()).sendImageUrl(photoPath, new MeCenterFragment
                            .SmsCodeCallBack(), 2,
                    meInfoData.getCpId());
        }
    }

    /**
     * 图片路径上传到服务器成功的回调处理
     */
    private class SmsCodeCallBack extends StringCallback {

        /**
         * A code error reported by the server is passed to the parent handler first, then the mask
         * is hidden.
         */
        @Override
        public void onCodeError(String code, String message) {
            super.onCodeError(code, message);
            AnimationUtils.hideAlpha(viewMask);
        }


        /**
         * A failed request is logged and the mask is hidden, leaving the new avatar shown locally.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("response请求更换地址图片失败的回调>>" + e);
            AnimationUtils.hideAlpha(viewMask);
        }

        @Override
        public void onResponse(String response, int id) {
            // The reply is AES-decrypted before JSON parsing. Only code 200 stores the new URL
            // from message, in PersonInfo and under "profile_image_url", and hides the mask. Other
            // codes leave the mask up; exceptions are logged and hide it.
            try {
                String decrypt = AESUtil.decrypt(response);
                LogUtils.e("response请求更换地址图片成功的回调>>" + decrypt);
                Gson gson = new Gson();
                DianZanInfo mPic = gson.fromJson(decrypt, DianZanInfo.class);
                //存进刷新过之后的imgurl
                if (mPic.code == 200) {
                    PersonInfo.getInstance().setProfile_image_url(mPic.message);
                    //x存进本地
                    PreferenceUtils.setString(MeCenterFragment.this.getActivity(), "profile_image_url", mPic.message);
                    AnimationUtils.hideAlpha(viewMask);
                }

            } catch (Exception e) {
                LogUtils.e("response请求更换地址图片解析失败>>" + e);
                AnimationUtils.hideAlpha(viewMask);
            }
        }
    }

    /**
     * Passed to requestRunTimePermission in onClick; both callbacks are empty, so a grant or
     * denial triggers nothing here, and the avatar tap checks the permission state itself.
     */
    private class PermisionListenr implements IPermission {

        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }
}
