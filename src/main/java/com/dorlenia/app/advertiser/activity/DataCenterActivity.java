/*
 * Fetches the current user's report links, turns them into a list and saves a tapped report
 * through the system DownloadManager. onCreate sets up the title and adapter, registers this
 * activity as the adapter's download listener and calls getData. The response with accessId 231
 * fills dataCenterList. A tap arrives in DownloadClick, which either shows a toast when the file
 * is already present or calls downloadFile. downloadFile enqueues the request and registers a
 * completion receiver once. That receiver's checkDownloadStatus reports the latest task's state,
 * and onDestroy unregisters it.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.DataCenterParams;
import com.dorlenia.app.flow.adapter.FLDataCenterAdapter;
import com.dorlenia.app.advertiser.bean.CPDataCenterBean;
import com.dorlenia.app.advertiser.bean.DataCenter;
import com.dorlenia.app.advertiser.listener.DataCenterDownloadListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists report files for the current user and downloads a chosen one into
 * Download/DORLENIA/advertiser on external storage, skipping files that are already there.
 */
public class DataCenterActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, DataCenterDownloadListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.data_uib)
    UITitleBackView data_uib;
    private ListView lv_data;
    private FLDataCenterAdapter adapter;
    /**
     * Grows by appending on each successful 231 response. Each entry carries a fixed position from
     * 1 to 6 for its report type, and DownloadClick matches against that position.
     */
    List<DataCenter> dataCenterList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        // Must come before initTitle, which uses the injected data_uib.
        ViewUtils.inject(this);
        initTitle();
		lv_data = (ListView)findViewById(R.id.lv_data);
		adapter = new FLDataCenterAdapter(this);
        // Without this, the adapter's download taps would not reach DownloadClick.
        adapter.setDownloadListener(this);
		lv_data.setAdapter(adapter);
        getData();
    }

    /**
     * 初始化头部标题
     */
    private void initTitle() {
        data_uib.setBackImageVisiale(true);
        data_uib.setRightContentVisbile(false);
        data_uib.setOnBackImageClickListener(this);
        data_uib.setTitleText("数据中心");

    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Written by DownloadClick before downloadFile runs and then read there for the file name, so
     * the two must stay in that order.
     */
    String suffix = "";

    @Override
    public void DownloadClick(int position) {
        // Scans every entry and acts on each one whose position equals the tapped one; within one
        // response each report type has its own position, so at most one entry matches.
        for (DataCenter data : dataCenterList) {
            if (data.getPosition() == position) {
                // The suffix keeps the dot: a URL ending in /weekly.xlsx gives ".xlsx", so a
                // report named R is checked and saved as R.xlsx. The URL needs a '.', because
                // lastIndexOf returns -1 otherwise and substring(-1, ...) throws.
                suffix = data.getPortUrl().substring(data.getPortUrl().lastIndexOf("."), data.getPortUrl().length());
                // This path must match the destination set in downloadFile, or an existing file
                // will not be detected.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "DORLENIA/advertiser/" + data.getPortName() + suffix;
               if (fileIsExists(filePath)) {
                    ToastUtil.showMessage(DataCenterActivity.this, "已经下载");
                } else {
                    downloadFile(data.getPortUrl(), data.getPortName());
                }
            }
        }

    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * Registered only inside downloadFile. On any completion broadcast it calls
     * checkDownloadStatus, which looks up mTaskId rather than the id carried by the intent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };
    /**
     * Id of the most recently enqueued download; a new tap overwrites the earlier id.
     */
    private long mTaskId;
    private DownloadManager downloadManager;
    /**
     * Prevents registering twice and prevents unregistering a receiver that was never registered,
     * which unregisterReceiver rejects with an exception.
     */
    private boolean receiverRegistered;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 231:
                // Only the first bean in the response is used, and an empty array leaves both the
                // list and the adapter untouched.
                List<CPDataCenterBean> beanList = analysis.getBeanList(responseInfo.result, new TypeToken<List<CPDataCenterBean>>() {
                }.getType());
                DataCenter data = null;
                if (beanList.size() > 0) {
                    CPDataCenterBean bean = beanList.get(0);
                    // Each non-empty report URL becomes a row. A bean with only the wechat and
                    // banner links yields two rows with positions 2 and 4, so position numbers can
                    // have gaps.
                    if (!StringUtils.isEmpty(bean.getVideoreport())) {
                        data = new DataCenter("官方CP视频曝光量周报", 1, bean.getVideoreport());
                        dataCenterList.add(data);
                    }
                    if (!StringUtils.isEmpty(bean.getWechatreport())) {
                        data = new DataCenter("官方微信曝光量报表", 2, bean.getWechatreport());
                        dataCenterList.add(data);
                    }
                    if (!StringUtils.isEmpty(bean.getTwitterreport())) {
                        data = new DataCenter("官方微博曝光量报表", 3, bean.getTwitterreport());
                        dataCenterList.add(data);
                    }
                    if (!StringUtils.isEmpty(bean.getBannerreport())) {
                        data = new DataCenter("官方BANNER曝光量报表", 4, bean.getBannerreport());
                        dataCenterList.add(data);
                    }
                    if (!StringUtils.isEmpty(bean.getLowervideoreport())) {
                        data = new DataCenter("签约流量主视频曝光量", 5, bean.getLowervideoreport());
                        dataCenterList.add(data);
                    }
                    if (!StringUtils.isEmpty(bean.getLowertwitterfans())) {
                        data = new DataCenter("签约流量主微博粉丝统计周报", 6, bean.getLowertwitterfans());
                        dataCenterList.add(data);
                    }

                    // The adapter is already set in onCreate, so this normally just passes the
                    // list to it.
                    if (adapter == null) {
                        adapter = new FLDataCenterAdapter(DataCenterActivity.this, dataCenterList);
                        lv_data.setAdapter(adapter);
                    } else {
                        adapter.setData(dataCenterList);
                    }
                    adapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 231:
                ToastUtil.showMessage(this, "获取数据中心列表失败");
                break;

            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getData() {
        DataCenterParams centerParams = new DataCenterParams();
        // The request is keyed by BaseUserInfo.userId as it stands when getData runs.
        centerParams.id = BaseUserInfo.userId;
        twoUtils = HttpClientTwoUtils.obtain(this, centerParams, this).send();

    }

    /**
     * Relies on suffix having been set by DownloadClick just before this call; fileName is the
     * report name without an extension.
     */
    private void downloadFile(String fileUrl, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        // With roaming disallowed, DownloadManager does not run this download over a roaming
        // connection.
        request.setAllowedOverRoaming(false);
        //获取下载文件的MIME type
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // getFileExtensionFromUrl yields the extension without the dot (e.g. "pdf"), and the MIME
        // lookup returns null for an extension it does not know.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUrl));
        request.setMimeType(mimeString);
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // VISIBILITY_VISIBLE shows a notification only while the download runs;
        // setVisibleInDownloadsUi also lists the file in the system Downloads UI.
        request.setVisibleInDownloadsUi(true);
        // Saves to the public Download directory (a public directory has to be a standard one)
        // under the same folder and name+suffix that DownloadClick checks.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "DORLENIA/advertiser/" + fileName + suffix);
        //获取DownloadManager
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列
        mTaskId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        if (!receiverRegistered) {
            // Registered once per activity instance, on the first download; later downloads reuse
            // the same receiver.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from outliving the activity.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    /**
     * 检查下载状态
     */
    private void checkDownloadStatus() {
        //检查下载状态
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(mTaskId);
        // The query filters by mTaskId alone, so the cursor holds at most one row.
        Cursor c = downloadManager.query(query);
        // If the download record no longer exists, moveToFirst is false and nothing is shown; the
        // cursor is closed either way.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Each of the five DownloadManager states gets a toast and a log line.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    ToastUtil.showMessage(DataCenterActivity.this, "下载暂停");
                    LogUtils.i(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    ToastUtil.showMessage(DataCenterActivity.this, "下载延迟");
                    LogUtils.i(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.i(">>>正在下载");
                    ToastUtil.showMessage(DataCenterActivity.this, "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.i(">>>下载完成");
                    ToastUtil.showMessage(DataCenterActivity.this, "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtils.i(">>>下载失败");
                    ToastUtil.showMessage(DataCenterActivity.this, "下载失败");
                    break;
            }
        }
        c.close();
    }

    /**
     * 安装APK文件
     */
    protected void installAPK(File file) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("file://" + file.toString());
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns true only when the path exists. Any exception while checking counts as absent, and
     * DownloadClick then starts a download.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists())
                return false;
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
