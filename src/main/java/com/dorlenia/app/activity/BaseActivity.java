package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的基类：记住当前页面，动态申请权限
 */
public class BaseActivity extends AppCompatActivity {

    private static Activity mCurrentActivity;// 当前页面
    private static IPermission mListener;
    protected Context context;
    protected Gson gson = new Gson();
    protected BaseAnalysis analysis = new BaseAnalysis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentActivity = this;
        context = this;
    }

    public void showToast(String msg) {
        ToastUtil.showMessage(this, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCurrentActivity == this) {
            mCurrentActivity = null;
        }
    }

    /**
     * 状态栏设为黑色
     */
    public void setStatusBlack(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.BLACK);
    }

    /**
     * 申请运行时权限，已全部授予时直接回调onGranted
     */
    public static void requestRunTimePermission(String[] permissions, IPermission listener) {
        Activity activity = mCurrentActivity;
        if (activity == null) {
            return;
        }
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (permissionList.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mListener == null) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()) {
            mListener.onGranted();
        } else {
            mListener.onDenied(deniedPermissions);
        }
    }
}
