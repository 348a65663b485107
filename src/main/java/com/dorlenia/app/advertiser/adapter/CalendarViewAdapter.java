/*
 * Lays out one month as grid cells: the first seven positions are weekday headers, then leading
 * blank cells, then one cell per day of the month. Each cell has a ServiceDateSelectData in
 * selectDatas at the same index. getView fills that entry with the cell's date, and onRefresh uses
 * it to track selection. Day icons come from matching each cell's month-and-day text against the
 * SubscribeTimeData list, so setTimeDatas must be called before any day cell is drawn. onRefresh
 * changes both lists and then redraws the whole grid.
 */
package com.dorlenia.app.advertiser.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.bean.ServiceDateSelectData;
import com.dorlenia.app.advertiser.bean.SubscribeTimeData;
import com.dorlenia.app.advertiser.listener.onClickSignInCallBack;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CalendarViewAdapter extends BaseAdapter {


    /**
     * Total cell count: 7 header cells plus the month's days plus mCurrent_Week leading blanks,
     * except when mCurrent_Week is 7, where no blanks are added.
     */
    private int mCountDay;
    /**
     * String ids of the header labels in grid order: position 0 shows week7 and positions 1 to 6
     * show week1 to week6.
     */
    private int[] id = {
            R.string.week7,
            R.string.week1, R.string.week2,
            R.string.week3, R.string.week4, R.string.week5, R.string.week6};
    private Context mContext;

    private int mCurrent_Week;
    /**
     * Reassigned on every getView call, so it only refers to the cell currently being bound.
     */
    private ViewHolder mViewHolder;
    // 当月的天数
    private int mCurrent_mouth_Countday;
    private View mView;
    /**
     * One entry per grid cell, indexed by position and created unselected in the constructor;
     * header and blank cells never get a day set by this adapter.
     */
    private List<ServiceDateSelectData> selectDatas;
    private onClickSignInCallBack mCallBack;
    /**
     * Passed unchanged to every Utils date call, so the grid layout, the stored dates and the icon
     * keys all use the same flag.
     */
    private boolean isNewDate;
    /**
     * Reservation state per date, matched by getTime() text; status -1, 1 and 0 choose the
     * selected, can-select and sold icons.
     */
    private List<SubscribeTimeData> timeDatas;


    public CalendarViewAdapter() {

    }

    /**
     * countday limits the last day number shown, while the cell count comes from
     * Utils.getCurrentMonthDay. Example: mCurrent_Week 3 and 30 days give 7 + 30 + 3 = 40 cells,
     * with positions 7 to 9 blank.
     */
    public CalendarViewAdapter(Context context, int countday, View view, boolean newDate) {
        isNewDate = newDate;
        mContext = context;

        mCurrent_Week = Utils.getCurrentMonthStart(newDate);
        mCurrent_mouth_Countday = countday;
        selectDatas = new ArrayList<ServiceDateSelectData>();
        mView = view;
        if (mCurrent_Week == 7) {
            mCountDay = Utils.getCurrentMonthDay(newDate) + 7;
        } else {
            mCountDay = Utils.getCurrentMonthDay(newDate) + 7 + mCurrent_Week;
        }
        // Fills one unselected entry per cell so that selectDatas.get(position) is valid for every
        // position the grid asks for.
        for (int i = 0; i < mCountDay; i++) {
            ServiceDateSelectData selectData = new ServiceDateSelectData();
            selectData.setSelected(false);
            selectDatas.add(i, selectData);
        }
    }

    public void setTimeDatas(List<SubscribeTimeData> timeDatas) {
        this.timeDatas = timeDatas;
    }

    public void setonClickSignInCallBack(onClickSignInCallBack onClickSignInCallBack) {
        this.mCallBack = onClickSignInCallBack;
    }

    @Override
    public int getCount() {

        return mCountDay;
    }

    /**
     * Cells are not backed by item objects; callers read cell state through getSelectDatas
     * instead.
     */
    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // setPosition only runs when a new row view is inflated, so a cell bound to a recycled
        // view does not get its position recorded here.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            selectDatas.get(position).setPosition(position);

            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_calendar, null);
            mViewHolder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
            mViewHolder.mTv_calendar_day = (TextView) convertView
                    .findViewById(R.id.tv_calendar_day);
            mViewHolder.mFl_calendar = (FrameLayout) convertView.findViewById(R.id.fl_calendar);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Positions 0 to 6 are the weekday header row and never show an icon.
        if (position <= 6) {
            mViewHolder.mTv_calendar_day.setTextColor(mContext.getResources().getColor(R.color.color_31353b));
            mViewHolder.mTv_calendar_day.setText(mContext.getResources().getString(
                    id[position]));
            mViewHolder.img_select.setVisibility(View.INVISIBLE);
        } else {
            String str = Utils.getYearAndMonth(isNewDate);
            // With mCurrent_Week 7, days start right after the header, so position 7 is day 1; the
            // cell also stores its date built from Utils.getYearAndMonth plus "-" plus the day
            // number.
            if (mCurrent_Week == 7

                    && position - 6 <= mCurrent_mouth_Countday) {
                mViewHolder.mTv_calendar_day.setText(""
                        + (position - 6));
                selectDatas.get(position).setDay(Utils.getDateToString(str + "-" + (position - 6)));
                mViewHolder.img_select.setVisibility(View.INVISIBLE);
            } else if (position - 7 >= mCurrent_Week
                    && position - mCurrent_Week - 6 <= mCurrent_mouth_Countday && mCurrent_Week != 7) {
                // Otherwise mCurrent_Week blanks come first: with mCurrent_Week 3, positions 7 to
                // 9 are blank and position 10 shows 10 - 3 - 6 = 1.
                mViewHolder.mTv_calendar_day.setText(""
                        + (position - mCurrent_Week - 6));
                selectDatas.get(position).setDay(Utils.getDateToString(str + "-" + (position - mCurrent_Week - 6)));
                mViewHolder.img_select.setVisibility(View.INVISIBLE);
            } else {
                // Leading blanks and cells past the last day get empty text, which also makes the
                // icon lookup below skip them.
                mViewHolder.mTv_calendar_day.setText("");
            }

        }
        // Only cells with a day number are matched; the key reformats the day from pattern d to
        // dd, so day "5" becomes "05" between the month and "日".
        if (position > 6 && !StringUtils.isEmpty(mViewHolder.mTv_calendar_day.getText().toString())) {
            String nowDate = Utils.getMonth(isNewDate) + "月" + Utils.getDate(mViewHolder.mTv_calendar_day.getText().toString(), "d", "dd") + "日";
            // Every matching entry is applied in turn, so with duplicate dates the last one
            // decides the icon; a status other than -1, 1 or 0 hides it.
            for (SubscribeTimeData timeData : timeDatas) {
                if (nowDate.equals(timeData.getTime())) {
                    if (timeData.getStatus() == -1) {
                        mViewHolder.img_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_selected));
                        mViewHolder.img_select.setVisibility(View.VISIBLE);
                    } else if (timeData.getStatus() == 1) {
                        mViewHolder.img_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_can_select));
                        mViewHolder.img_select.setVisibility(View.VISIBLE);
                    } else if (timeData.getStatus() == 0) {
                        mViewHolder.img_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_sold));
                        mViewHolder.img_select.setVisibility(View.VISIBLE);
                    } else {
                        mViewHolder.img_select.setVisibility(View.INVISIBLE);
                    }
                }

            }
        } else {
            // Header and empty cells always hide the icon, including on recycled views.
            mViewHolder.img_select.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Returns the field itself, so changes made by the caller affect later draws and onRefresh.
     */
    public List<ServiceDateSelectData> getSelectDatas() {
        return selectDatas;
    }

    /**
     * With isClick true, position is a grid cell; with false, it is an index into timeDatas. Both
     * paths pass a grid position to the callback and end with a full redraw.
     */
    public void onRefresh(int position, Boolean isClick) {
        if (isClick) {
            // Tapping an unselected day cell marks it selected, turns its stored yyyy-MM-dd date
            // into the MM月dd日 key, and sets each matching time entry to -1 unless its status is 0.
            // Tapping a cell that is already selected does nothing.
            if (position > 6) {
                if (mCurrent_Week == 7

                        && position - 6 <= mCurrent_mouth_Countday) {
                    if (!selectDatas.get(position).isSelected()) {
                        selectDatas.get(position).setSelected(true);
                        String nowDate = Utils.getDate(selectDatas.get(position).getDay(), "yyyy-MM-dd", "MM月dd日");
                        for (SubscribeTimeData timeData : timeDatas) {
                            if (nowDate.equals(timeData.getTime())) {
                                if (timeData.getStatus() != 0) {
                                    timeData.setStatus(-1);
                                }
                            }
                        }
                        // The callback fires after the state change with the tapped grid position;
                        // setonClickSignInCallBack must have been called first.
                        mCallBack.onSucess(position);
                    }
                } else if (position - 7 >= mCurrent_Week
                        && position - mCurrent_Week - 6 <= mCurrent_mouth_Countday) {

                    if (!selectDatas.get(position).isSelected()) {
                        selectDatas.get(position).setSelected(true);
                        String nowDate = Utils.getDate(selectDatas.get(position).getDay(), "yyyy-MM-dd", "MM月dd日");
                        for (SubscribeTimeData timeData : timeDatas) {
                            if (nowDate.equals(timeData.getTime())) {
                                if (timeData.getStatus() != 0) {
                                    timeData.setStatus(-1);
                                }
                            }
                        }
                        mCallBack.onSucess(position);
                    }
                }
            }
        } else {
            // Entries with status 2 are left as they are; any other status goes back to 1, and the
            // grid cell with the same date is found and deselected.
            if (timeDatas.get(position).getStatus() != 2) {
                timeDatas.get(position).setStatus(1);
                // If no cell's day equals the built date, datePosition stays 0, the first header
                // cell; when several cells match, the last one wins.
                int datePosition = 0;
                for (int i = 0; i < selectDatas.size(); i++) {
                    // The date is rebuilt from the current year-month and the entry's two-digit
                    // day, e.g. "05月07日" gives the year-month followed by "-07".
                    String date = Utils.getYearAndMonth(isNewDate) + "-" + Utils.getDate(timeDatas.get(position).getTime(), "MM月dd日", "dd");
                    if (selectDatas.get(i).getDay() != null && selectDatas.get(i).getDay().equals(date)) {
                        datePosition = i;
                    }
                }
                mCallBack.onSucess(datePosition);
                selectDatas.get(datePosition).setSelected(false);
            }
        }
        // Redraw after either path so the icons reflect the changed statuses.
        notifyDataSetChanged();
    }

    /**
     * Views of one cell, stored as the row view's tag so that recycled views skip findViewById.
     */
    public class ViewHolder {
        TextView mTv_calendar_day;
        FrameLayout mFl_calendar;
        ImageView img_select;
    }

}
