/*
 * Shows the advertiser's "Me" page, with menu rows that open the related activities and a round
 * head image that can be replaced by a camera shot or a gallery pick. The logo and contact name
 * come from the advertiser JSON saved in preferences. A new head image goes through a popup, a
 * system activity, a system crop and onActivityResult, is saved to a file and is uploaded. On a
 * success code the new logo address is written back into that preference. Fields such as imgPath,
 * outputUri and photoPath carry state between the click handler, the activity results and the
 * upload, so those steps must run in that order.
 */
package com.dorlenia.app.advertiser.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.SelectPhotoPopupWindow;
import com.dorlenia.app.advertiser.activity.AdvertiserInfoActivity;
import com.dorlenia.app.advertiser.activity.ContractManagementActivity;
import com.dorlenia.app.advertiser.activity.DataCenterActivity;
import com.dorlenia.app.advertiser.activity.FinanceManagementActivity;
import com.dorlenia.app.advertiser.activity.InvoiceManagementActivity;
import com.dorlenia.app.advertiser.activity.MyOrderActivity;
import com.dorlenia.app.advertiser.activity.NoticeSettingActivity;
import com.dorlenia.app.advertiser.bean.AdvertiserHeadImgData;
import com.dorlenia.app.bean.AdvertiserInfo;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.nets.DORLENIAManager;
import com.dorlenia.app.okhttp.callback.StringCallback;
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

/**
 * Serves as its own click listener for the menu rows, the head image, the mask and the popup
 * buttons, and as the title bar's back-image listener.
 */
public class AdvertiserMeFragment extends Fragment implements UITitleBackView.onBackImageClickListener, View.OnClickListener {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 3 is the
     * camera, 4 the gallery pick, 5 the gallery crop and 109 the camera crop. They must stay
     * distinct or one result would be handled as another.
     */
    public static final int CUT_OK = 5;
    private static final int REQ_ZOOM = 109;
    public static final int SELECT_PICTURE = 4;
    public static final int UPLOAD_TAKE_PICTURE = 3;
    private UITitleBackView me_uib;
    private LinearLayout ll_advertiser_info,ll_finance_management,ll_notice_management,ll_data_center,ll_invoice_management,ll_contract_management,ll_my_order;
    private CircleImageView civ_head_img;
    private TextView tv_name_text;
    private View viewMask;
    private LinearLayout root;
    /**
     * Created when the fragment is constructed, so the delayed runnable that clears flagImage runs
     * on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * True for two seconds after a head-image tap, so repeated taps in that window are ignored.
     */
    private boolean flagImage = false;
    /**
     * Null when the preference is missing or can't be parsed, and then no image is uploaded.
     */
    private AdvertiserInfo info;//广告主的用户信息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertiser_me, container, false);

        me_uib = (UITitleBackView) view.findViewById(R.id.me_uib);

        ll_advertiser_info = (LinearLayout) view.findViewById(R.id.ll_advertiser_info);
        ll_finance_management = (LinearLayout) view.findViewById(R.id.ll_finance_management);
        ll_notice_management = (LinearLayout) view.findViewById(R.id.ll_notice_management);
        ll_data_center = (LinearLayout) view.findViewById(R.id.ll_data_center);
        ll_invoice_management = (LinearLayout) view.findViewById(R.id.ll_invoice_management);
        ll_contract_management = (LinearLayout) view.findViewById(R.id.ll_contract_management);
        ll_my_order = (LinearLayout) view.findViewById(R.id.ll_my_order);
        civ_head_img = (CircleImageView) view.findViewById(R.id.civ_head_img);
        tv_name_text = (TextView) view.findViewById(R.id.tv_name_text);
        viewMask = view.findViewById(R.id.viewMask);
        root = (LinearLayout) view.findViewById(R.id.root);
        initTitle();
        initListener();
        // Read from the same key that SmsCodeCallBack rewrites after an upload, so a view created
        // later shows the new logo.
        String perStr = PreferenceUtils.getString(getActivity(), "advertiser_info");
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        info = baseAnalysis.getBean(perStr,new TypeToken<AdvertiserInfo>(){}.getType());
        if (info != null){
            // The logo is loaded only when its address is set, with def_bg_headinmage as the
            // placeholder.
            if (info.getLogourl() != null){
                PicassoUtils.loadImageViewHolder(getActivity(),info.getLogourl(), R.drawable.def_bg_headinmage,civ_head_img);
            }
            if (info.getContact() != null){
                tv_name_text.setText(info.getContact());
            }
        }
        return view;
    }
    /**
     * The popup's buttons are not registered here: this fragment is passed to getPicPopupWindow,
     * and onClick handles their ids.
     */
    private void initListener() {
        ll_advertiser_info.setOnClickListener(this);
        ll_finance_management.setOnClickListener(this);
        ll_notice_management.setOnClickListener(this);
        ll_data_center.setOnClickListener(this);
        ll_invoice_management.setOnClickListener(this);
        ll_contract_management.setOnClickListener(this);
        ll_my_order.setOnClickListener(this);
        civ_head_img.setOnClickListener(this);
        viewMask.setOnClickListener(this);


    }

    /**
     * The back image is hidden, so onBackImageClick is left empty even though it is registered.
     */
    private void initTitle() {
        me_uib.setBackImageVisiale(false);
        me_uib.setRightContentVisbile(false);
        me_uib.setOnBackImageClickListener(this);
        me_uib.setTitleText("我");
    }

    @Override
    public void onBackImageClick() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){
            case R.id.ll_advertiser_info:
                intent = new Intent(getActivity(), AdvertiserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.civ_head_img:
                // Example: a tap at 0 s sets the flag, a tap at 1.5 s does nothing, and the
                // runnable clears the flag at 2 s so the next tap opens the popup again.
                if(!flagImage) {// 在2s内  只能 加载一次
                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flagImage = false;
                        }
                    }, 2000);
                    String[] mPermissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    // PermisionListenr does nothing with the result; the checks below decide
                    // whether the popup opens.
                    BaseActivity.requestRunTimePermission(mPermissionList, new PermisionListenr());
                    // Below Android M, permissions are granted at install time, so the popup opens
                    // without checking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Camera is checked before storage, so when both are denied only the
                        // camera message is shown.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                // Kept in a field so the popup buttons and the mask can dismiss it
                                // later.
                                selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(getActivity(), this, root);
                                AnimationUtils.showAlpha(viewMask);
                            } else {
                                ToastUtil.showMessage(getActivity(), "存储权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启存储权限");
                            }
                        } else {
                            ToastUtil.showMessage(getActivity(), "相机权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启相机权限");
                        }
                    } else {
                        selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(getActivity(), this, root);
                        AnimationUtils.showAlpha(viewMask);
                    }
                }
                break;
            case R.id.ll_notice_management:
                intent = new Intent(getActivity(), NoticeSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_data_center:
                intent = new Intent(getActivity(), DataCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invoice_management:
                intent = new Intent(getActivity(), InvoiceManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_contract_management:
                intent = new Intent(getActivity(), ContractManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_finance_management:
                intent = new Intent(getActivity(), FinanceManagementActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_order:
                intent = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            // imgPath must be set before the camera starts, because case UPLOAD_TAKE_PICTURE reads
            // it again as the crop source.
            case R.id.btn_upload_pic_popupwindows_camera:
                LogUtils.d("第一步发起拍照请求");
                selectPhotoPopupWindow.dismiss();
                imgPath = PhotoUtilChange.getPhotopath();
                selectUploadPhoto(imgPath);
                break;
            case R.id.btn_upload_pic_popupwindows_photo:
                LogUtils.d("第一步发起打开本地相册的请求");
                selectPhotoPopupWindow.dismiss();
                selectPhoto();
                break;
            // The cancel button hides the mask itself. The camera and photo buttons leave it shown
            // until the result, crop or upload finishes.
            case R.id.btn_upload_pic_popupwindows_cancel:
                AnimationUtils.hideAlpha(viewMask);
                selectPhotoPopupWindow.dismiss();
                break;
            case R.id.viewMask:
                // The mask can be tapped before any popup has been created, so the null check
                // avoids dismissing a popup that doesn't exist.
                if (selectPhotoPopupWindow != null) {
                    selectPhotoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(viewMask);
                }
                break;
        }
    }

    /**
     * 开始相册
     */
    public void selectPhoto() {
        // The picked image's URI comes back in data under SELECT_PICTURE and is handed to
        // clipPhoto.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"); // 设置文件类型
        startActivityForResult(intentFromGallery, SELECT_PICTURE);
    }
    /**
     * Both callbacks are empty. The permission outcome is read only through checkSelfPermission in
     * onClick.
     */
    private class PermisionListenr implements IPermission {

        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedList) {

        }
    }




    /**
     * 开始照相
     */
    public void selectUploadPhoto(String imgPath) {
        File outputImage = new File(imgPath);
        // Any old file at this path is removed first, so the camera writes a new shot rather than
        // leaving a stale image for the crop.
        if (outputImage.exists()) {
            outputImage.delete();
        }
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(getActivity(), "com.dorlenia.app.fileprovider", outputImage);
        } else {
            imgUri = Uri.fromFile(outputImage);
        }
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the image to that file and the returned intent may
        // be null, which is why the camera case never reads data.
        intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intentToTakePhoto, UPLOAD_TAKE_PICTURE);
    }
    /**
     * Path of the saved, cropped image that initDateImagePath uploads. When it is empty, no
     * request is sent.
     */
    String photoPath = "";
    File temFile = null;
    Bitmap bm = null;
    private Uri outputUri;
    Bitmap photo;
    private String imgPath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            //判断是否是拍照 图片从本地获取
            case UPLOAD_TAKE_PICTURE:
                // A cancelled camera only hides the mask. Otherwise the shot at imgPath is the crop
                // source, and the crop writes to a new path from getPhotopath.
                if (resultCode != Activity.RESULT_OK) {
                    AnimationUtils.hideAlpha(viewMask);
                    break;
                }
                srcFile = new File(imgPath);
                outPutFile = new File(PhotoUtilChange.getPhotopath());
                // Kept so the REQ_ZOOM case can decode the image that the crop wrote to
                // outPutFile.
                outputUri = Uri.fromFile(outPutFile);
                startPhotoZoom(getActivity(), srcFile, outPutFile, REQ_ZOOM);
                break;
            case SELECT_PICTURE:
                // A gallery pick goes on to the crop only when an intent came back and the result
                // is not cancelled. Otherwise nothing happens here.
                if (data != null) {//是否选择，没选择就不会继续
                    if (resultCode != Activity.RESULT_CANCELED) {
                        clipPhoto(data.getData());
                    }
                }
                break;
            //调用相冊后返回
            case CUT_OK:
                // clipPhoto asks for return-data, so the cropped bitmap arrives in the "data"
                // extra, not in a file.
                if (data == null) {
                    AnimationUtils.hideAlpha(viewMask);
                    return;
                }
                Bundle extras = data.getExtras();
                if (extras != null) {
                    photo = extras.getParcelable("data");
                    if (photo == null) {
                        AnimationUtils.hideAlpha(viewMask);
                        return;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                    // The bitmap is saved at quality 80, and the returned path is what gets
                    // uploaded.
                    photoPath = PhotoUtilChange.saveBitmapByQuality(photo, 80);
                    civ_head_img.setImageBitmap(photo);
                    initDateImagePath();
                }
                break;
            case REQ_ZOOM:
                // The camera crop writes to outPutFile instead of returning the bitmap, so data is
                // used only as the sign that the crop finished.
                if (data != null) {
                    if (outputUri != null) {
                        bm = PhotoUtilChange.decodeUriAsBitmap(outputUri);
                        // The full-size camera shot at imgPath is deleted once the crop has been
                        // decoded, because only the saved crop is uploaded.
                        temFile = new File(imgPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        photoPath = PhotoUtilChange.saveBitmapByQuality(bm, 80);
                        civ_head_img.setImageBitmap(bm);
                        initDateImagePath();
                    }
                } else {
                    AnimationUtils.hideAlpha(viewMask);
                    ToastUtil.showMessage(getActivity(), "选择图片发生错误，图片可能已经移位或删除");


                }
                break;
        }
    }

    /**
     * Starts the upload and ends the photo flow. SmsCodeCallBack hides the mask when the server
     * answers.
     */
    private void initDateImagePath() {
        //图片上传到服务器
        if (info == null) {
            // salecpid comes from info, so without it the upload is skipped and the mask is hidden
            // here.
            AnimationUtils.hideAlpha(viewMask);
            return;
        }
        if (!TextUtils.isEmpty(photoPath)) {
            DORLENIAManager.getInstance(getActivity()).sendImageUrl(photoPath, new SmsCodeCallBack(), 1,info.getSalecpid());
        }

    }

    /**
     * Null until the head image is first tapped with permissions granted, or on a pre-M device.
     */
    private SelectPhotoPopupWindow selectPhotoPopupWindow;

    /**
     * Source and output of the camera crop, set in the camera case just before startPhotoZoom.
     */
    File srcFile = null;
    File outPutFile = null;

    public void startPhotoZoom(Activity activity, File srcFile, File output, int requestCode) {
        // Asks the system crop for a square 450×450 JPEG written to output. The source file is
        // turned into a content URI by getImageContentUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(PhotoUtilChange.getImageContentUri(activity, srcFile), "image/*");
        intent.putExtra("crop", "true");
        // 设置宽高比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 设置裁剪图片宽高
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        // 是否需要返回
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCode);
    }


    /*
     * 调整照片格式
     * */
    public void clipPhoto(Uri uri) {
        // Asks the crop for a square 300×300 result returned inline as a bitmap, which the CUT_OK
        // case reads from the extras.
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
    /**
     * Handles the upload reply. Each outcome hides the mask the popup showed.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String code, String error) {
            super.onCodeError(code, error);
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
                LogUtils.e("response请求更换地址图片成功的回调>>" + response);

                AnimationUtils.hideAlpha(viewMask);
                Gson gson = new Gson();
                AdvertiserHeadImgData mPic = gson.fromJson(response, AdvertiserHeadImgData.class);
                // Comparing from the literal keeps a null code from throwing. Only "2000" updates
                // the stored logo, and any other code just hides the mask.
                if ("2000".equals(mPic.getCode())) {
                   //更换当前广告主的信息对象中的头像地址
                    info.setLogourl(mPic.getLogourl());
                    // 存成接口返回的样子{code, data}，读的地方都按BaseAnalysis取data
                    PreferenceUtils.setString(getActivity(), "advertiser_info", "{\"code\":\"2000\",\"data\":" + gson.toJson(info) + "}");
                    AnimationUtils.hideAlpha(viewMask);
                } else {
                    AnimationUtils.hideAlpha(viewMask);
                }
            } catch (Exception e) {
            }
        }
    }
}
