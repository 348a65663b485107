/*
 * Calendar widget that inflates a header, two month arrows and a day grid, and requests sale dates
 * over HTTP once setWechatprogId is called. When the reply with tag 237 arrives, the
 * SubscribeTimeData list is parsed into timeDatas and the current month is built; after that the
 * arrows rebuild the grid for the current month or the next one. Every rebuild creates a fresh
 * CalendarViewAdapter and gives it the sign-in callback and timeDatas, so getDateList and
 * removeTime act on the adapter for the month on screen. setChangeListener must be called before
 * either arrow is tapped, since both handlers call it unconditionally.
 */
package com.dorlenia.app.advertiser.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adParams.WeChatSaleDateParams;
import com.dorlenia.app.advertiser.adapter.CalendarViewAdapter;
import com.dorlenia.app.advertiser.bean.ServiceDateSelectData;
import com.dorlenia.app.advertiser.bean.SubscribeTimeData;
import com.dorlenia.app.advertiser.listener.SubscribeMonthChangeListener;
import com.dorlenia.app.advertiser.listener.onClickSignInCallBack;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.nets.HttpClientTwoUtils;

import java.util.List;

/**
 * 自定义日历控件
 */
@SuppressLint("NewApi")
public class HuaCalendarView extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        HttpClientTwoUtils.HttpTwoCallBack {

    private Context mContext;
    private HttpClientTwoUtils twoUtils;
    private LayoutInflater mLayoutInflater;

    private ImageView iv_previous_img;
    private ImageView iv_next_img;
    private TextView mTv_Current_Time;//控件显示当前日期
    private GridView mGv_Calendar;//控件GridView
    private onClickSignInCallBack mClickSignInCallBack;//签到数据回调接口
    private CalendarViewAdapter mCalendarViewAdapter;//控件Adapter


    private String wechatprogId;
    /**
     * Null until the tag 237 reply arrives or setTimeDatas is called; the arrows rebuild the grid
     * only when it holds entries.
     */
    private List<SubscribeTimeData> timeDatas;

    /**
     * The sale dates are asked for once the program id is known.
     */
    public void setWechatprogId(String wechatprogId) {
        this.wechatprogId = wechatprogId;
        initTimeDate();
    }

    public void setTimeDatas(List<SubscribeTimeData> timeDatas) {
        // Only stores the list; the adapter already on screen keeps its earlier list until the
        // next month rebuild passes this one in.
        this.timeDatas = timeDatas;
    }

    public List<SubscribeTimeData> getTimeDatas() {
        return timeDatas;
    }


    public HuaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public HuaCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * Called from setWechatprogId, so the request carries the program id.
     */
    private void initTimeDate() {
        WeChatSaleDateParams params = new WeChatSaleDateParams();
        params.wechatprogId = wechatprogId;
        // Replies come back through onSuccess and onFailure on this view, which act only on tag
        // 237.
        twoUtils = HttpClientTwoUtils.obtain(mContext, params, this).send();
    }


    public void initView() {
        mLayoutInflater = LayoutInflater.from(mContext);
        mLayoutInflater.inflate(R.layout.view_calendar, this);
        mTv_Current_Time = (TextView) findViewById(R.id.tv_current_time);
        mGv_Calendar = (GridView) findViewById(R.id.gv_calendar);
        // A transparent selector keeps the grid from painting its default highlight over a tapped
        // day.
        mGv_Calendar.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The constructors run initView before any setter, so timeDatas is still null here, and
        // this placeholder adapter gets no click listener until initNowData or initNextData runs.
        mCalendarViewAdapter = new CalendarViewAdapter();
        mCalendarViewAdapter.setTimeDatas(timeDatas);
        mGv_Calendar.setAdapter(mCalendarViewAdapter);

        iv_previous_img = (ImageView) findViewById(R.id.iv_previous_img);
        iv_previous_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without dates the grid is left as it is, but the arrow icons still swap and the
                // month listener is still called.
                if (timeDatas != null && timeDatas.size() > 0) {
                    initNowData();
                }
                iv_next_img.setImageDrawable(mContext.getDrawable(R.drawable.icon_next_month_selected));
                iv_previous_img.setImageDrawable(mContext.getDrawable(R.drawable.icon_previous_month));
                changeListener.monthChageListener();
            }
        });
        // Assigned after the previous-arrow handler is created but before any tap can run it, so
        // that handler sees a non-null reference.
        iv_next_img = (ImageView) findViewById(R.id.iv_next_img);
        iv_next_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeDatas != null && timeDatas.size() > 0) {
                    initNextData();
                }
                iv_next_img.setImageDrawable(mContext.getDrawable(R.drawable.icon_next_month));
                iv_previous_img.setImageDrawable(mContext.getDrawable(R.drawable.icon_previous_month_selected));
                changeListener.monthChageListener();
            }
        });

    }

    public void initNowData() {
        mTv_Current_Time.setText(Utils.getTime(System.currentTimeMillis()));
        // true asks Utils for this month; the old adapter, with any days picked in it, is
        // replaced.
        mCalendarViewAdapter = new CalendarViewAdapter(mContext, Utils.getCurrentMonthDay(true), mTv_Current_Time, true);
        mCalendarViewAdapter.setonClickSignInCallBack(mClickSignInCallBack);
        mCalendarViewAdapter.setTimeDatas(timeDatas);
        mGv_Calendar.setAdapter(mCalendarViewAdapter);
        // Grid taps are wired only here and in initNextData, so the placeholder adapter never
        // receives them.
        mGv_Calendar.setOnItemClickListener(this);
        // The computed index is discarded here.
        getCurrentTimePosition(true);
    }

    public void initNextData() {
        mTv_Current_Time.setText(Utils.getNextTime());
        mCalendarViewAdapter = new CalendarViewAdapter(mContext, Utils.getCurrentMonthDay(false), mTv_Current_Time, false);
        mCalendarViewAdapter.setonClickSignInCallBack(mClickSignInCallBack);
        mCalendarViewAdapter.setTimeDatas(timeDatas);
        mGv_Calendar.setAdapter(mCalendarViewAdapter);
        mGv_Calendar.setOnItemClickListener(this);
        getCurrentTimePosition(false);
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * 得到选中的日期
     */
    public List<ServiceDateSelectData> getDateList() {
        // Reads the current adapter, so after a month switch only that month's selections are
        // returned.
        return mCalendarViewAdapter.getSelectDatas();
    }

    /**
     * 移除选择的时间
     */
    public void removeTime(int postion) {
        // Makes the same adapter call that a grid tap makes, but with false; this path also calls
        // notifyDataSetChanged, which onItemClick does not.
        mCalendarViewAdapter.onRefresh(postion, false);
        mCalendarViewAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        mCalendarViewAdapter.onRefresh(position, true);
    }

    /**
     * 设置签到后回调数据接口
     */
    public void setOnClickSignInCallBack(onClickSignInCallBack listener) {
        this.mClickSignInCallBack = listener;
        // initView has already created an adapter, so this is non-null; the stored callback is
        // also passed to every later rebuild.
        mCalendarViewAdapter.setonClickSignInCallBack(this.mClickSignInCallBack);
    }

    private SubscribeMonthChangeListener changeListener;

    public void setChangeListener(SubscribeMonthChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * 获取当前日期
     */
    public int getCurrentTime(boolean isNow) {
        return Utils.getDayOfMonth(isNow);
    }

    /**
     * 获取当前日期的下标
     */
    public int getCurrentTimePosition(boolean isNow) {
        // A month start of 7 counts as 0. For example, start 3 and day 10 give 10 + 6 + 3 = 19,
        // and day 1 with start 0 gives 7.
        int select = Utils.getCurrentMonthStart(isNow) == 7 ? 0 : Utils.getCurrentMonthStart(isNow);
        return getCurrentTime(isNow) + 6 + select;
    }


    /**
     * 设置控件高度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2;
        // AT_MOST with this huge bound lets the view take the full height its content needs.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public void onSuccess(ResponseInfo<String> result, int tag) {
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        switch (tag) {
            case 237:
                // The parsed list replaces timeDatas before initNowData runs, so the new adapter
                // is given it.
                timeDatas = baseAnalysis.getBeanList(result.result, new TypeToken<List<SubscribeTimeData>>() {
                }.getType());
                initNowData();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int tag) {
        // Failures for other tags are ignored; the message is shown as a short toast.
        if (tag == 237) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onStart(int tag) {

    }
}
