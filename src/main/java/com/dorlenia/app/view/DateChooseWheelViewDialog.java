/*
 * Builds a dialog with five WheelViews for year, month, day, hour and minute, all starting at the
 * current time. Changing year or month rebuilds the day wheel so its length matches that month. On
 * confirm it reads the wheel positions, formats them as text and calls the callback after
 * dismissing; cancel only dismisses. Callers can hide the time wheels, show a long-term checkbox
 * and set the title before calling showDateChooseDialog.
 */
package com.dorlenia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.view.widget.OnWheelChangedListener;
import com.dorlenia.app.view.widget.WheelAdapter;
import com.dorlenia.app.view.widget.WheelView;

import java.util.Calendar;

/**
 * 用滚轮选择日期（和时间）的弹窗，确定后以"yyyy-MM-dd HH:mm"（不选时间时"yyyy-MM-dd"）回调
 */
public class DateChooseWheelViewDialog {

    public interface DateChooseInterface {
        /**
         * time is the formatted date, plus time when the time row is visible; longTimeChecked is
         * the checkbox state.
         */
        void getDateTime(String time, boolean longTimeChecked);
    }

    /**
     * The year wheel offers the current year and the next nine.
     */
    private static final int YEARS = 10;
    private final Dialog dialog;
    private final DateChooseInterface dateChooseInterface;
    private final TextView tv_date_title;
    private final WheelView wv_year, wv_month, wv_day, wv_hour, wv_minute;
    private final LinearLayout ll_time;
    private final CheckBox cb_long_term;
    /**
     * Year wheel position 0 is this year; the chosen year is firstYear plus the position.
     */
    private final int firstYear;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.dateChooseInterface = dateChooseInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose, null);
        tv_date_title = (TextView) view.findViewById(R.id.tv_date_title);
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
        wv_day = (WheelView) view.findViewById(R.id.wv_day);
        wv_hour = (WheelView) view.findViewById(R.id.wv_hour);
        wv_minute = (WheelView) view.findViewById(R.id.wv_minute);
        ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        cb_long_term = (CheckBox) view.findViewById(R.id.cb_long_term);

        // 默认显示当前时间
        Calendar now = Calendar.getInstance();
        firstYear = now.get(Calendar.YEAR);
        wv_year.setAdapter(new NumberAdapter(firstYear, YEARS, "年"));
        // Positions are 0-based, matching Calendar.MONTH, so position 0 is January and the label
        // reads "01".
        wv_month.setAdapter(new NumberAdapter(1, 12, "月"));
        wv_month.setCurrentItem(now.get(Calendar.MONTH));
        // Count 24 starting at 0 gives 00 to 23; minutes give 00 to 59.
        wv_hour.setAdapter(new NumberAdapter(0, 24, "时"));
        wv_hour.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        wv_minute.setAdapter(new NumberAdapter(0, 60, "分"));
        wv_minute.setCurrentItem(now.get(Calendar.MINUTE));
        // The day wheel needs an adapter before its position can be set, since setCurrentItem does
        // nothing without one.
        initDays();
        // DAY_OF_MONTH starts at 1 while positions start at 0.
        wv_day.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        // 年、月变化时天数随之变化
        OnWheelChangedListener daysListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                initDays();
            }
        };
        // Listeners are added after the initial positions are set, so setup does not rebuild the
        // days again.
        wv_year.addChangingListener(daysListener);
        wv_month.addChangingListener(daysListener);

        dialog = new Dialog(context, R.style.testDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions map back to values: month position 1 and day position 8 give "-02-09".
                String time = String.format("%d-%02d-%02d", firstYear + wv_year.getCurrentItem(),
                        wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                if (ll_time.getVisibility() == View.VISIBLE) {
                    // Hour and minute positions equal their values, since those wheels start at 0:
                    // hour 9 and minute 5 add " 09:05".
                    time += String.format(" %02d:%02d", wv_hour.getCurrentItem(), wv_minute.getCurrentItem());
                }
                // The dialog closes before the callback runs.
                dialog.dismiss();
                DateChooseWheelViewDialog.this.dateChooseInterface.getDateTime(time, cb_long_term.isChecked());
            }
        });
    }

    private void initDays() {
        Calendar month = Calendar.getInstance();
        // clear removes the current time fields, and the day is set to 1 so the date never rolls
        // into the next month before its length is read.
        month.clear();
        month.set(firstYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        // The old day position is saved before the new adapter replaces it.
        int day = wv_day.getCurrentItem();
        // Setting the adapter clamps the position to the new length: day 31 (position 30) moved to
        // a 28-day month becomes 28.
        wv_day.setAdapter(new NumberAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        // Putting back the saved position keeps the day where the new month allows it; otherwise
        // it stays at the last day.
        wv_day.setCurrentItem(day);
    }

    public void setTimePickerGone(boolean gone) {
        // GONE also drops the hour and minute from the confirmed string.
        ll_time.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public void showLongTerm(boolean show) {
        cb_long_term.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDateDialogTitle(String title) {
        tv_date_title.setText(title);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    /**
     * 从first开始的count个数字
     */
    private static class NumberAdapter implements WheelAdapter {
        private final int first;
        private final int count;
        private final String unit;

        NumberAdapter(int first, int count, String unit) {
            this.first = first;
            this.count = count;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public String getItem(int index) {
            return String.format("%02d", first + index) + unit;
        }

        @Override
        public int getMaximumLength() {
            // Uses the width of the largest value: 0 to 59 with a one-character unit gives 3.
            return String.valueOf(first + count - 1).length() + unit.length();
        }
    }
}
