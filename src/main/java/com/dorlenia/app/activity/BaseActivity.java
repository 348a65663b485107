/*
 * Base for the app's screens, sharing static state across all instances: the screen last created
 * or resumed, a list of screens to close together, and the latest permission listener.
 * requestRunTimePermission works from static code through the current screen, and Android returns
 * the result to that screen's onRequestPermissionsResult, which reports to the stored listener.
 */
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.nets.HttpClientTwoUtils;

import com.dorlenia.app.listener.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面的基类：记住当前页面，动态申请权限，一组页面一起关闭
 */
public class BaseActivity extends AppCompatActivity {

    private static Activity mCurrentActivity;// 当前页面
    /**
     * Set by each requestRunTimePermission call that finds a current screen and never cleared
     * after the result, so a later result still goes to the latest listener.
     */
    private static IPermission mListener;
    private static List<Activity> mActivityList = new ArrayList<>();// addActivity加入的页面
    protected Context context;
    protected Gson gson = new Gson();
    protected BaseAnalysis analysis = new BaseAnalysis();
    protected HttpClientTwoUtils twoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mCurrentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if this screen still holds the slot: when A opens B, B's onCreate takes the
        // slot first, and A's later destruction must not wipe B.
        if (mCurrentActivity == this) {
            mCurrentActivity = null;
        }
        mActivityList.remove(this);
    }

    /**
     * 加入一起关闭的页面
     */
    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    /**
     * 关闭addActivity加入的所有页面
     */
    public void finishActivity() {
        // Loops over a copy, so removals from mActivityList, such as onDestroy makes, cannot
        // disturb the iteration; the list is emptied afterwards either way.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
        // With no current screen the call returns silently and the listener is never called.
        if (activity == null) {
            return;
        }
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are requested: asking for camera and storage with camera
            // already granted requests storage alone, and if none remain, onGranted runs at once.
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
        // Pairs each result with the permission at the same index; an empty grantResults leaves
        // the denied list empty, so onGranted is called.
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
