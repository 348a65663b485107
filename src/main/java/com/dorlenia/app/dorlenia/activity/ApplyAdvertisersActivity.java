/*
 * Collects an advertiser application (contact details, phone plus SMS code, company, industry and
 * a business-licence image) and submits it through HttpClientTwoUtils. onCreate loads the industry
 * list, whose first entry feeds the picker dialog; picking an item stores its code in id, and
 * uploading a cropped photo stores the returned address in url. Submitting runs check(), then
 * verifies the SMS code, and only a successful verification calls sendData; a successful
 * application opens InfoPostSuccessActivity and finishes. Request results return to onSuccess and
 * onFailure keyed by access id, and photo steps are chained through onActivityResult request
 * codes.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.CommitmentLetterActivity;
import com.dorlenia.app.activity.SelectPhotoPopupWindow;
import com.dorlenia.app.advertiser.adParams.AdvertiserScreenParams;
import com.dorlenia.app.advertiser.adParams.MessageCodeParams;
import com.dorlenia.app.advertiser.bean.ProgramListTypeData;
import com.dorlenia.app.advertiser.bean.ProgramScreenData;
import com.dorlenia.app.advertiser.bean.ProgramTypeData;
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
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.ApplyADParams;
import com.dorlenia.app.dorlenia.dorleniaParams.CheckCodeParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own click listener for the upload area, delete icon, mask and popup buttons,
 * its own title-bar back listener, and the callback for every HttpClientTwoUtils request it sends.
 */
public class ApplyAdvertisersActivity extends BaseActivity
        implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Request code for cropping a camera shot; onActivityResult matches it to decode the crop
     * written to outputUri.
     */
    private static final int REQ_ZOOM = 109;
    /**
     * Injected by xUtils ViewUtils rather than ButterKnife, so it is set only after
     * ViewUtils.inject runs in onCreate.
     */
    @ViewInject(R.id.apply_advertisers_activity)
    UITitleBackView set_uib;
    @Bind(R.id.btn_apply_advertisers)
    Button btnApplyAdvertisers;
    @Bind(R.id.apply_industry_type)
    LinearLayout lyIndustryType;
    @Bind(R.id.tv_industry_type)
    TextView tv_industry_type;
    //设置选择相册和照相按钮的父view
    private View root;
    //选择图片的popWindow,获取图片的相机和相册操作
    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    //遮罩层
    private View viewMask;
    //拍照的图片路径
    private String imgPath;
    /**
     * Set when a camera shot is handed to cropping and read back when the REQ_ZOOM result arrives;
     * stays null if no camera shot was taken.
     */
    private Uri outputUri;
    ProgramListTypeData programListTypeData;
    private IndustryAdapter adapter;
    private Dialog dialog;
    /**
     * Filled by the 201 response, one entry per response; the picker reads only index 0, and while
     * the list is empty the industry row ignores taps.
     */
    private List<ProgramListTypeData> programListTypeDataList = new ArrayList<ProgramListTypeData>();
    @Bind(R.id.ll_upload_img)
    LinearLayout ll_upload_img;
    @Bind(R.id.iv_upload_img)
    ImageView iv_upload_img;
    @Bind(R.id.ll_images)
    LinearLayout ll_images;
    @Bind(R.id.iv_delete_img)
    ImageView iv_delete_img;
    @Bind(R.id.et_contect_ad)
    EditText et_contect_ad;        //联系人
    @Bind(R.id.et_phone_ad)
    EditText et_phone_ad;        //手机号
    @Bind(R.id.et_code_ad)
    EditText et_code_ad;        //验证码
    @Bind(R.id.et_weixin_ad)
    EditText et_weixin_ad;        //微信号
    @Bind(R.id.et_quhao_ad)
    EditText et_quhao_ad;    // 区号
    @Bind(R.id.et_zongji_ad)
    EditText et_zongji_ad;    // 总机
    @Bind(R.id.et_fenji_ad)
    EditText et_fenji_ad;    // 分机
    @Bind(R.id.et_company_name_ad)
    EditText et_company_name_ad;    //公司名称
    @Bind(R.id.et_direct_business_ad)
    EditText et_direct_business_ad;    //主营业务
    @Bind(R.id.reg2_tv_alert2)
    TextView reg2_tv_alert2;
    @Bind(R.id.code_button)
    Button code_button;

    /**
     * Shared by the 2-second upload tap guard and the SMS countdown; onDestroy clears both.
     */
    private Handler mHandler = new Handler();
    /**
     * True during the 2-second window after an upload tap, so repeated taps in that window do
     * nothing.
     */
    private boolean flagImage = false;
    private ProgramScreenData data;
    /**
     * Path of the saved cropped image; initDateImagePath uploads only when it is non-empty.
     */
    String photoPath = "";
    Bitmap photo;
    Bitmap bm = null;
    File temFile = null;
    File srcFile = null;
    File outPutFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_advertisers);
        // Both injections must run before set_uib or any bound field is used below.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("审核资料提交");
        viewMask = findViewById(R.id.viewMask);
        root = findViewById(R.id.rl_root);
        btnApplyAdvertisers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only local validation happens here; the application itself is sent later, from
                // the 405 success case, after the server accepts the code.
                if (check()) {
                    checkCode();
                }
            }
        });
        lyIndustryType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the industry list has loaded are ignored, which also keeps
                // createLoadingDialog from reading index 0 of an empty list.
                if (programListTypeDataList.isEmpty()) {
                    return;
                }
                // A new dialog and adapter are built on every tap; the adapter's row click
                // dismisses this field's dialog, so it must be assigned before the dialog is
                // shown.
                dialog = createLoadingDialog();
                dialog.show();
            }
        });
        ll_upload_img.setOnClickListener(this);
        iv_delete_img.setOnClickListener(this);
        reg2_tv_alert2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ApplyAdvertisersActivity.this, CommitmentLetterActivity.class);
                intent.putExtra("title", "广告主承诺函");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        code_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });
        // Started last, once the listeners are in place; its result arrives as access id 201 in
        // onSuccess.
        initScreenData();
    }
    /**
     * 校验验证码
     */
    private void checkCode() {
        // Sends the raw text of the phone and code fields; success is handled as case 405, failure
        // shows the wrong-code toast.
        CheckCodeParams codeParams = new CheckCodeParams();
        codeParams.account = et_phone_ad.getText().toString();
        codeParams.identifyCode = et_code_ad.getText().toString();
        HttpClientTwoUtils.obtain(this, codeParams, this).send();
    }

    /**
     * 发送短信
     */
    private void sendMessage() {
        String phone = et_phone_ad.getText().toString().trim();
        TelAndMailNumMatchUtil match = new TelAndMailNumMatchUtil(phone);
        // The match runs on the trimmed number; a matchNum result above 3 is rejected with a
        // toast, anything else sends the SMS request, whose success (228) starts the countdown.
        if (match.matchNum() > 3) {
            ToastUtil.showMessage(this, "请输入正确的手机号");
        } else {
            //发送短信,然后重置发送按钮
            MessageCodeParams params = new MessageCodeParams();
            params.messageid = "null";
            params.account = et_phone_ad.getText().toString();
            HttpClientTwoUtils.obtain(this, params, this).send();
        }
    }

    /**
     * Empty until a row is picked in the industry dialog, which stores that item's constcode as a
     * string.
     */
    private String id;//行业类别
    /**
     * Empty until an image upload returns code "2000"; the returned address is kept here.
     */
    private String url;//营业执照
    /**
     * Checks fields in a fixed order and reports only the first gap, returning true only when all
     * eight pass. Example: contact filled but phone blank shows "请输入手机号" and returns false without
     * looking further. Area code, switchboard and extension are not checked, so they may be sent
     * empty.
     */
    public boolean check() {
        boolean result = false;
        if (StringUtils.isEmpty(et_contect_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入联系人");
        } else if (StringUtils.isEmpty(et_phone_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入手机号");
        } else if (StringUtils.isEmpty(et_code_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入验证码");
        } else if (StringUtils.isEmpty(et_weixin_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入微信号");
        } else if (StringUtils.isEmpty(et_company_name_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入企业名称");
        } else if (StringUtils.isEmpty(id)) {
            ToastUtil.showMessage(this, "请选择行业类别");
        } else if (StringUtils.isEmpty(et_direct_business_ad.getText().toString())) {
            ToastUtil.showMessage(this, "请输入主营业务");
        } else if (StringUtils.isEmpty(url)) {
            ToastUtil.showMessage(this, "请上传营业执照");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 发送数据
     */
    private void sendData() {
        // Built from the current field values. The phone goes in as mp and the code just verified
        // as idencode; dorleniaAccount comes from the stored "UserId" preference.
        ApplyADParams applyADParams = new ApplyADParams();
        applyADParams.contact = et_contect_ad.getText().toString();
        applyADParams.mp = et_phone_ad.getText().toString();
        applyADParams.idencode = et_code_ad.getText().toString();
        applyADParams.wechatno = et_weixin_ad.getText().toString();
        applyADParams.compname = et_company_name_ad.getText().toString();
        applyADParams.areacode = et_quhao_ad.getText().toString();
        applyADParams.tel = et_zongji_ad.getText().toString();
        applyADParams.suffixno = et_fenji_ad.getText().toString();
        applyADParams.pribusiness = et_direct_business_ad.getText().toString();
        applyADParams.profession = id;
        applyADParams.licenceUrl = url;
        applyADParams.dorleniaAccount = PreferenceUtils.getString(this, "UserId");
        applyADParams.isreview = "0";
        HttpClientTwoUtils.obtain(this, applyADParams, this).send();
    }

    /**
     * 控件注册点击事件
     * <p/>
     * 参数说明:@param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_upload_img://请求相册权限
                // The first tap sets the flag and posts a reset after 2000 ms; taps within those 2
                // seconds fall through to break.
                if (!flagImage) {
                    flagImage = true;
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            flagImage = false;
                        }
                    }, 2000);
                    // The request asks for camera, write and read storage; the checks below look
                    // only at camera and write storage.
                    String[] permiss = {Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestRunTimePermission(permiss, new PermisionListenr());
                    // On Android 6.0 and later the popup opens only if both permissions are
                    // already granted when this runs, otherwise a toast names the missing one,
                    // camera checked first. Earlier versions grant at install, so the popup opens
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            if (ContextCompat.checkSelfPermission(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(this, this, root);
                                AnimationUtils.showAlpha(viewMask);
                            } else {
                                ToastUtil.showMessage(this, "存储权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启存储权限");
                            }
                        } else {
                            ToastUtil.showMessage(this, "相机权限被禁止，请前往系统设置->应用管理->ZEALER下权限管理开启相机权限");
                        }
                    } else {
                        selectPhotoPopupWindow = PhotoUtilChange.getPicPopupWindow(this, this, root);
                        AnimationUtils.showAlpha(viewMask);
                    }
                }
                break;
            // Only swaps the preview back to the upload prompt; id and url keep their values.
            case R.id.iv_delete_img:
                ll_upload_img.setVisibility(View.VISIBLE);
                ll_images.setVisibility(View.GONE);
                break;
            // Tapping the mask closes the popup if one was opened and fades the mask out.
            case R.id.viewMask: // 返回
                if (null != selectPhotoPopupWindow) {
                    selectPhotoPopupWindow.dismiss();
                    AnimationUtils.hideAlpha(viewMask);
                }
                break;
            case R.id.btn_upload_pic_popupwindows_camera://第一步发起拍照请求
                LogUtils.d("第一步发起拍照请求");
                selectPhotoPopupWindow.dismiss();
                // The capture path is kept in imgPath because the camera result (code 3) rebuilds
                // the source file from it.
                imgPath = PhotoUtilChange.getPhotopath();
                PhotoUtilChange.selectUploadPhoto(this, imgPath);
                break;
            case R.id.btn_upload_pic_popupwindows_photo://第一步发起打开本地相册的请求
                LogUtils.d("第一步发起打开本地相册的请求");
                selectPhotoPopupWindow.dismiss();
                // The gallery pick comes back to onActivityResult as request code 4.
                PhotoUtilChange.selectPhoto(this);
                break;
            case R.id.btn_upload_pic_popupwindows_cancel:
                AnimationUtils.hideAlpha(viewMask);
                selectPhotoPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Builds the picker from the first industry entry's type items, so programListTypeDataList
     * must be non-empty; the row click handler checks this. The new adapter replaces the field
     * each time.
     */
    public Dialog createLoadingDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_type, null);
        RecyclerView layout = (RecyclerView) v.findViewById(R.id.rv_dialog_type);
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tv_name = (TextView) v.findViewById(R.id.tv_title);
        tv_name.setText("节目类别");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layout.setLayoutManager(layoutManager1);
        adapter = new IndustryAdapter(programListTypeDataList.get(0).getTypeDatas());
        layout.setAdapter(adapter);

        Dialog loadingDialog = new Dialog(this, R.style.testDialog);
        // Only the ll_layout subview becomes the dialog content, stretched to fill the dialog.
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Each case is keyed by the access id the answering request reports; onFailure handles the
        // same four ids.
        switch (accessId) {
            case 201://行业类别
                data = new ProgramScreenData();
                // Only the first parsed item is used; its profession list is appended as a new
                // entry, so a repeated response would add a second entry that the picker never
                // reads.
                List<ProgramScreenData> dataList = analysis.getBeanList(responseInfo.result, new TypeToken<List<ProgramScreenData>>() {
                }.getType());
                data = dataList.get(0);
                programListTypeData = new ProgramListTypeData("行业类别", false, data.getProfession());
                programListTypeDataList.add(programListTypeData);
                break;
            case 228://发送短信
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // Countdown: time starts at 60 and each run, one second apart, decrements it
                // first, so the button shows 59 after the first second and reaches 0 after 60
                // runs, when it resets to "获取验证码" and becomes clickable again. Until then the
                // runnable reposts itself.
                mHandler.postDelayed(new Runnable() {
                    int time = 60;

                    @Override
                    public void run() {
                        time--;
                        code_button.setText(time + "秒重新发送");
                        code_button.setClickable(false);
                        if (time == 0) {
                            code_button.setText("获取验证码");
                            code_button.setClickable(true);
                        } else {
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                break;
            case 405://校验验证码
                // The application is sent only after the code has been verified by the server.
                sendData();
                break;
            case 294://申请广告主
                // On success the form is closed and the confirmation screen replaces it.
                Intent intent = new Intent(this, InfoPostSuccessActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Each failure only shows a toast; nothing is retried and the form keeps its state.
        switch (accessId) {
            case 201://行业类别
                ToastUtil.showMessage(this, "获取行业类别失败");
                break;
            case 228://发送短信
                ToastUtil.showMessage(this, "获取验证码失败");
                break;
            case 405://校验验证码
                ToastUtil.showMessage(this, "验证码错误");
                break;
            case 294://申请广告主
                ToastUtil.showMessage(this, "申请失败");
                break;
            default:
                break;
        }
    }

    /**
     * Empty, so no progress indicator is shown when a request starts.
     */
    @Override
    public void onStart(int accessId) {

    }

    private void initScreenData() {
        AdvertiserScreenParams screenParams = new AdvertiserScreenParams();
        HttpClientTwoUtils.obtain(this, screenParams, this).send();
    }

    /**
     * Request codes chain the photo steps: a camera capture (3) goes to cropping with REQ_ZOOM, a
     * gallery pick (4) goes to clipPhoto, and code 5 is a plain crop carrying the bitmap in its
     * extras.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:// 相机
                // Relies on imgPath set when the camera button was tapped; a fresh output path is
                // made for the crop and its Uri kept for the REQ_ZOOM case.
                srcFile = new File(imgPath);
                outPutFile = new File(PhotoUtilChange.getPhotopath());
                outputUri = Uri.fromFile(outPutFile);
                PhotoUtilChange.startPhotoZoom(this, srcFile, outPutFile, REQ_ZOOM);
                break;
            case 4://相册
                // A cancelled gallery pick does nothing.
                if (data != null && resultCode != RESULT_CANCELED) {
                    Uri uri = data.getData();
                    PhotoUtilChange.clipPhoto(this, uri);
                }
                break;
            case 5://普通裁剪
                if (data != null) {
                    // The cropped bitmap is read from the "data" extra; if the intent, extras or
                    // bitmap is missing the case ends silently.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        photo = extras.getParcelable("data");
                        if (photo != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                            // Saved at quality 80; the returned path drives the upload in
                            // initDateImagePath.
                            photoPath = PhotoUtilChange.saveBitmapByQuality(photo, 80);
                            iv_upload_img.setImageBitmap(photo);
                            initDateImagePath();
                        }
                    }
                }
                break;
            case REQ_ZOOM:// 拍照后的裁剪结果
                if (data != null) {
                    if (null != outputUri) {
                        // The crop is decoded from outputUri, then the original capture at imgPath
                        // is deleted, leaving only the saved copy.
                        bm = PhotoUtilChange.decodeUriAsBitmap(outputUri);
                        temFile = new File(imgPath);
                        if (temFile.exists()) {
                            temFile.delete();
                        }
                        photoPath = PhotoUtilChange.saveBitmapByQuality(bm, 80);
                        iv_upload_img.setImageBitmap(bm);
                        initDateImagePath();
                    }
                } else {
                    // A null intent here means no crop came back, so only a toast is shown.
                    ToastUtil.showMessage(this, "选择图片发生错误，图片可能已经移位或删除");
                }
                break;
            default:
                // Any other request code only fades out the mask.
                AnimationUtils.hideAlpha(viewMask);
                break;
        }
    }

    /**
     * Shows the image panel in place of the upload prompt and hides the mask, then uploads
     * photoPath; url is set only when the upload callback succeeds, so check() keeps failing until
     * then.
     */
    private void initDateImagePath() {
        ll_upload_img.setVisibility(View.GONE);
        ll_images.setVisibility(View.VISIBLE);
        AnimationUtils.hideAlpha(viewMask);
        if (!TextUtils.isEmpty(photoPath)) {
            DORLENIAManager.getInstance(this).sendImageUrl(photoPath, new SmsCodeCallBack(), 1);
        }
    }

    /**
     * Both callbacks are empty; onClick reads the permission state directly instead.
     */
    private class PermisionListenr implements IPermission {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(List<String> deniedPermission) {
        }
    }

    /**
     * Handles the licence image upload reply: the response is decrypted for logging and parsed
     * into PublishUploadImageData, and only a "2000" code stores the data as url and loads it into
     * the preview.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors are only logged; url stays unchanged.
            LogUtils.e("response请求更换地址图片失败的回调>>" + e);
        }

        @Override
        public void onResponse(String response, int id) {
            // Any exception while decrypting or parsing ends the handler with no toast and url
            // unchanged.
            try {
                String result = AESUtil.decrypt(response);
                LogUtils.e("response请求更换地址图片成功的回调>>" + result);
                Gson gson = new Gson();
                PublishUploadImageData mPic = gson.fromJson(response, PublishUploadImageData.class);
                if ("2000".equals(mPic.getCode())) {
                    url = mPic.getData();
                    PicassoUtils.loadImageViewHolder(ApplyAdvertisersActivity.this, mPic.getData(), R.drawable.bg_none, iv_upload_img);
                } else {
                    ToastUtil.showMessage(ApplyAdvertisersActivity.this, "图片上传失败");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lists industry items by constvalue; a row click records the item's constcode in the
     * activity's id, shows its name in the form and closes the dialog.
     */
    public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.ViewHolder> {
        /**
         * Starts empty, so no row shows the checked icon unless setSelectValue is given a matching
         * constvalue.
         */
        private String selectValue = "";
        private List<ProgramTypeData> dataList = new ArrayList<>();

        public IndustryAdapter() {
        }

        public IndustryAdapter(List<ProgramTypeData> dataList) {
            this.dataList = dataList;
        }

        public void setSelectValue(String selectValue) {
            this.selectValue = selectValue;
        }

        public void setProgramListTypeDataList(List<ProgramTypeData> dataList) {

            this.dataList = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_type_item, parent, false);
            final ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ProgramTypeData data = dataList.get(position);
            holder.tv_name.setText(data.getConstvalue());
            if (selectValue.equals(data.getConstvalue())) {
                holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
            } else {
                holder.imgName.setImageResource(R.drawable.icon_noclick_bg);
            }
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.imgName.setImageResource(R.drawable.icon_onclick_bg);
                    tv_industry_type.setText(data.getConstvalue());
                    // Stored as text because check() tests it as a string and
                    // ApplyADParams.profession receives it as one.
                    id = String.valueOf(data.getConstcode());
                    // Dismisses the dialog built by the latest tap on the industry row, which is
                    // the one showing this adapter.
                    dialog.dismiss();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list passed in yields zero rows instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_name;
            private ImageView imgName;
            private LinearLayout ll_layout;
            private View checkView, typeItem;

            /**
             * Looks up the row's name, icon and clickable container once per holder so rebinding
             * reuses them.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_dialog_name);
                imgName = (ImageView) itemView.findViewById(R.id.img_dialog_name);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ly_dialog_item);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable, including the countdown and the tap-guard reset, so none
        // touches the views after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
