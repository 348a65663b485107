/*
 * Shows an about screen with the app version and a red "NEW" badge when the stored "auto_update"
 * flag is true, and starts an in-app update from that screen. Tapping the version button re-reads
 * the flag and, if it is set, opens a confirmation dialog. Accepting downloads the APK from the
 * stored "update_url" into the app's files directory while a progress dialog tracks the bytes
 * received. The APK is passed to the system installer only if its package name and signature set
 * match the installed app. When the installer returns, the app's own launch intent is started.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PackageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.BadgeView;
import com.dorlenia.app.view.UITitleBackView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Implements the title bar's back listener so that tapping the back image finishes the screen.
 */
public class AboutMyActivity extends BaseActivity implements
        UITitleBackView.onBackImageClickListener {

    /**
     * Passed with the installer intent and matched again in onActivityResult to recognise the
     * installer's return.
     */
    protected static final int REQUEST_CODE_INSTALL = 100;
    /**
     * Filled by ViewUtils.inject in onCreate, so it is null until that call.
     */
    @ViewInject(R.id.about_uib)
    UITitleBackView about_uib;
    private Button mVersionCheckButton;
    private String mVersion;
    private TextView mTvVersion;
    /**
     * Read once in initView and used only to decide whether the badge shows; the click handler
     * reads the preference again into its own local variable.
     */
    private boolean mUpdate;
    private BadgeView mBadgeView;
    private ImageView ivNew;
    /**
     * Set in initData from the stored "update_url" and used as the download source in
     * showProgressDialog.
     */
    private String url;
    private TextView mDeclaretion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setStatusBlack(this);
        // Must run before initTitle, which uses the injected title bar.
        ViewUtils.inject(this);

        // Push agent start-up runs on every creation of this screen.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        // The order matters: initListener attaches listeners to views that initView looks up, and
        // initData sets url before any click can start a download.
        initTitle();
        initView();
        initData();
        initListener();
    }

    private void initData() {
        url = PreferenceUtils.getString(getApplicationContext(), "update_url");
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

    }

    private void initView() {
        mVersion = PackageUtils.getVersionName(getApplicationContext());
        mVersionCheckButton = (Button) findViewById(R.id.about_me_versioncheck);
        mDeclaretion = (TextView) findViewById(R.id.tv_declaretion);
        mTvVersion = (TextView) findViewById(R.id.about_me_version);
        ivNew = ((ImageView) findViewById(R.id.aboutus_new));
        // The version is wrapped in dashes, so "1.2.0" is shown as "-1.2.0-".
        mTvVersion.setText("-" + mVersion + "-");

        // The badge is tied to the "new" image but stays hidden until show() is called below.
        mBadgeView = new BadgeView(this, ivNew);
        mBadgeView.setTextColor(Color.WHITE);
        mBadgeView.setText("NEW");
        mBadgeView.setBadgeBackgroundColor(Color.RED);
        mBadgeView.setTextSize(10);

        mUpdate = PreferenceUtils
                .getBoolean(getApplicationContext(), "auto_update");

        if (mUpdate) {
            mBadgeView.show();
        }
    }

    private void initListener() {
        mVersionCheckButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is read again at click time, so a change made after onCreate takes
                // effect; if it is false, the tap does nothing.
                boolean mUpdate = PreferenceUtils.getBoolean(
                        getApplicationContext(), "auto_update");
                if (mUpdate) {
                    showUpdateDialog();
                }
            }
        });

        mDeclaretion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMyActivity.this,
                        MyDeclaretionActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTitle() {
        about_uib.setBackImageVisiale(true);
        about_uib.setRightContentVisbile(false);

        about_uib.setOnBackImageClickListener(this);

        about_uib.setTitleText("关于我们");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session and page tracking, paired with the matching end calls in onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AboutMyActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AboutMyActivity");
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle("版本更新提醒");
        String message = PreferenceUtils.getString(getApplicationContext(),
                "auto_update_message");
        LogUtils.d(message);
        builder.setMessage(message);
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Records an analytics event before the download begins.
                MobclickAgent.onEvent(AboutMyActivity.this, "app_install");
                showProgressDialog();

            }
        });
        builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showProgressDialog() {
        // The progress dialog cannot be cancelled, so it stays open until onSuccess or onFailure
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(AboutMyActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
        final HttpUtils utils = new HttpUtils();
        final String APK_PATH = getFilesDir().getAbsolutePath()
                + "/DORLENIA/";
        File apkFile = new File(APK_PATH);
        if (!apkFile.exists()) {
            LogUtils.d("创建文件夹");
            apkFile.mkdirs();
        }
        // Giving everyone execute permission on the directory lets other processes, such as the
        // package installer, traverse into it to reach the APK.
        apkFile.setExecutable(true, false);
        // This resolves to <app files dir>/DORLENIA/DORLENIA.apk. The same path is checked,
        // deleted, or handed to the installer in onSuccess.
        final String target = new File(apkFile, "DORLENIA.apk").getAbsolutePath();
        utils.download(url, target, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Both values are byte counts cast to int. For example, total 8,000,000 and
                // current 2,000,000 shows the bar a quarter full.
                dialog.setMax((int) total);
                dialog.setProgress((int) current);
            }

            @Override
            public void onSuccess(ResponseInfo<File> arg0) {
                LogUtils.d("下载成功");
                dialog.dismiss();
                // The downloaded file is checked before anything else happens. On a mismatch it is
                // deleted and the flow ends quietly, with no dialog shown to the user.
                if (!isSignedByInstalledApp(target)) {
                    LogUtils.d("安装包签名不一致");
                    new File(target).delete();
                    return;
                }
                // Makes the APK readable by all, so the installer process can open a file inside
                // this app's private directory.
                new File(target).setReadable(true, false);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A file: URI paired with the APK MIME type sends the intent to the system package
                // installer.
                intent.setDataAndType(Uri.parse("file:" + target),
                        "application/vnd.android.package-archive");
                AboutMyActivity.this.startActivityForResult(intent,
                        REQUEST_CODE_INSTALL);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A failed download only logs and closes the progress dialog. It does not retry,
                // and the user must tap the button again.
                arg0.printStackTrace();
                LogUtils.d("下载失败");
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true only if the archive can be parsed, has at least one signature, declares this
     * app's package name, and its signature set equals the installed app's. Sets make the
     * comparison ignore order and duplicates: installed {A} against archive {A} passes, while
     * archive {A, B} fails.
     */
    private boolean isSignedByInstalledApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Without installed signatures there is nothing to compare, so the check fails.
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result code (OK, cancelled, or anything else) does the same thing: it starts the
        // launch intent for "com.dorlenia.app".
        if (requestCode == REQUEST_CODE_INSTALL) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Intent intent = getPackageManager()
                            .getLaunchIntentForPackage("com.dorlenia.app");
                    startActivity(intent);
                    break;
                case Activity.RESULT_CANCELED:
                    intent = getPackageManager().getLaunchIntentForPackage(
                            "com.dorlenia.app");
                    startActivity(intent);
                    break;
                default:
                    intent = getPackageManager().getLaunchIntentForPackage(
                            "com.dorlenia.app");
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onBackImageClick() {
        // Back on the title bar closes this screen and returns to the previous one.
        finish();
    }
}
