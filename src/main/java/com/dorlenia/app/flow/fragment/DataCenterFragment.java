/*
 * Shows downloadable reports for the id in BaseUserInfo.cpid and saves them with the system
 * DownloadManager. onCreateView wires the views and adapter, then calls getData. The reply arrives
 * in onSuccess as accessId 304 and rebuilds dataCenterList with up to three entries. A download
 * click from the adapter lands in DownloadClick, which skips files already in
 * Downloads/DORLENIA/flow and otherwise enqueues one through downloadFile. A completion receiver,
 * registered on the first download and removed in onDestroy, toasts the status of the latest task.
 */
package com.dorlenia.app.flow.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.CPDataCenterBean;
import com.dorlenia.app.advertiser.bean.DataCenter;
import com.dorlenia.app.advertiser.listener.DataCenterDownloadListener;
import com.dorlenia.app.advertiser.listener.MyOrderTypeListener;
import com.dorlenia.app.flow.adapter.FLDataCenterAdapter;
import com.dorlenia.app.flow.flowParams.FlowDataCenterParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataCenterFragment extends Fragment implements MyOrderTypeListener, UITitleBackView.onBackImageClickListener, DataCenterDownloadListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Set by the ViewBinder during ButterKnife.bind, together with mSwipeRefreshLayout.
     */
    @Bind(R.id.lv_data_center)
    ListView lv_data_center;
    @Bind(R.id.fragement_data_center_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled by ViewUtils.inject instead of ButterKnife, so it stays null until that call.
     */
    @ViewInject(R.id.fragement_data_center_title)
    UITitleBackView my_order_uib;
    private FLDataCenterAdapter adapter;
    /**
     * Rebuilt on each 304 reply. DownloadClick looks entries up here by their position value.
     */
    List<DataCenter> dataCenterList = new ArrayList<DataCenter>();
    private Handler handler = new Handler();

    //下载管理器
    private DownloadManager downloadManager;
    //下载任务ID
    private long mTaskId;
    /**
     * Keeps the receiver registered at most once and lets onDestroy unregister only what was
     * registered, since unregistering an unknown receiver throws.
     */
    private boolean receiverRegistered;

    /**
     * Both binding calls must run before initTitle and setAdapter, which use the injected fields.
     * The adapter starts empty and is filled when the reply to getData arrives. Pull to refresh
     * only clears the spinner after 2000 ms.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_center, null);
        ButterKnife.bind(this, view);
        ViewUtils.inject(this, view);
        initTitle();
        adapter = new FLDataCenterAdapter(getActivity());
        adapter.setDownloadListener(this);
        lv_data_center.setAdapter(adapter);
        getData();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        return view;
    }

    @Override
    public void orderTypeClick(int position, int bookStatus) {

    }

    /**
     * initTitle hides the back image, and this handler does nothing.
     */
    @Override
    public void onBackImageClick() {

    }

    /**
     * The reply comes back to onSuccess or onFailure with accessId 304, the id from
     * FlowDataCenterParams.
     */
    public void getData() {
        FlowDataCenterParams params = new FlowDataCenterParams();
        params.id = BaseUserInfo.cpid;
        HttpClientTwoUtils.obtain(getActivity(), params, this).send();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        my_order_uib.setOnBackImageClickListener(this);
        my_order_uib.setRightContentVisbile(false);
        my_order_uib.setBackImageVisiale(false);
        my_order_uib.setTitleText("数据中心");
    }

    /**
     * DownloadClick writes this and downloadFile reads it to build the destination, so it must be
     * set before each download starts.
     */
    String suffix = "";

    /**
     * Takes the extension from the last dot in portUrl. For example, a portUrl ending in week.xlsx
     * with portName report gives Downloads/DORLENIA/flow/report.xlsx, the same path downloadFile
     * writes to. If portUrl has no dot, lastIndexOf returns -1 and substring throws. Positions are
     * unique, so at most one entry matches.
     */
    @Override
    public void DownloadClick(int position) {
        for (DataCenter data : dataCenterList) {
            if (data.getPosition() == position) {
                suffix = data.getPortUrl().substring(data.getPortUrl().lastIndexOf("."), data.getPortUrl().length());
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "DORLENIA/flow" + "/" + data.getPortName() + suffix;
                if (fileIsExists(filePath)) {
                    ToastUtil.showMessage(getActivity(), "当前文件已经下载");
                } else {
                    downloadFile(data.getPortUrl(), data.getPortName());
                }
            }
        }


    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();

        switch (accessId) {
            case 304:
                List<CPDataCenterBean> beanList = analysis.getBeanList(responseInfo.result, new TypeToken<List<CPDataCenterBean>>() {}.getType());
                // An empty or null list leaves dataCenterList and the adapter as they were.
                if (beanList != null && beanList.size() > 0) {
                    // Only the first bean is read. Each non-empty report field adds one entry with
                    // a fixed position, so if only the video weekly and twitter fields are set,
                    // the list holds positions 1 and 3.
                    CPDataCenterBean bean = beanList.get(0);
                    dataCenterList.clear();
                    if (!StringUtils.isEmpty(bean.getVideoreport())) {
                        DataCenter videoData = new DataCenter("视频广告曝光量周报", 1, bean.getVideoreport());
                        dataCenterList.add(videoData);
                    }
                    if (!StringUtils.isEmpty(bean.getVideomonreport())) {
                        DataCenter weChatData = new DataCenter("视频广告曝光量月报", 2, bean.getVideomonreport());
                        dataCenterList.add(weChatData);
                    }
                    if (!StringUtils.isEmpty(bean.getLowertwitterfans())) {
                        DataCenter twitterData = new DataCenter("微博粉丝统计周报", 3, bean.getLowertwitterfans());
                        dataCenterList.add(twitterData);
                    }
                    // onCreateView creates the adapter before getData is called, so the else
                    // branch is the one normally taken.
                    if (adapter == null) {
                        adapter = new FLDataCenterAdapter(getActivity(), dataCenterList);
                        lv_data_center.setAdapter(adapter);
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

    /**
     * Builds a request that won't run while roaming, with the MIME type looked up from the URL's
     * extension and a notification shown while it runs. enqueue returns the task id, which is kept
     * in mTaskId, so only the latest download is tracked. The receiver is registered on the
     * activity on the first call only.
     */
    private void downloadFile(String fileUrl, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
        request.setAllowedOverRoaming(false);
        //下载文件类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUrl));
        request.setMimeType(mimeString);
        //显示下载通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        //sdcard文件地址（Android 10起只能放在公共的下载目录下）
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/DORLENIA/flow/" + fileName + suffix);
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        //调用enqueue方法加入下载队列
        mTaskId = downloadManager.enqueue(request);
        if (!receiverRegistered) {
            getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        }
    }

    /**
     * Queries only the task in mTaskId, whichever download triggered the broadcast. If that task
     * no longer exists, moveToFirst is false and nothing is shown.
     */
    private void checkDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);//筛选下载任务，传入任务ID，可变参数
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    ToastUtil.showMessage(getActivity(), "下载暂停");
                    LogUtils.i(">>>下载暂停");
                    break;
                case DownloadManager.STATUS_PENDING:
                    ToastUtil.showMessage(getActivity(), "下载延迟");
                    LogUtils.i(">>>下载延迟");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    LogUtils.i(">>>正在下载");
                    ToastUtil.showMessage(getActivity(), "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtils.i(">>>下载完成");
                    ToastUtil.showMessage(getActivity(), "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtils.i(">>>下载失败");
                    ToastUtil.showMessage(getActivity(), "下载失败");
                    break;
            }
        }
        c.close();
    }

    /**
     * Ignores the intent's extras and simply rechecks mTaskId.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkDownloadStatus();
        }
    };

    /**
     * Unregisters through getActivity(), as downloadFile registered it, then clears the flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            getActivity().unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    /**
     * Only the 304 request shows a message, and other ids are ignored.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 304:
                ToastUtil.showMessage(getActivity(), "获取数据中心列表失败");
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is shown when a request starts.
     */
    @Override
    public void onStart(int accessId) {

    }

    /**
     * 判断文件是否存在
     */
    public boolean fileIsExists(String strFile) {
        // Any exception while checking counts as the file not existing, so DownloadClick then
        // starts a download.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
