package com.dorratra.zcjh.Views.wheel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Sets up year / month / day wheels as a date picker.
 */
public class AbWheelUtil {

    /** Gets the picked date as "yyyy-MM-dd", or "" when the picker is cancelled. */
    public interface DateCallBack {
        void returnResult(String result);
    }

    /**
     * Fills the three wheels with yearCount years ending at endYear, the months and the days of the
     * selected month, and selects defaultYear-defaultMonth-defaultDay (month 1-12), or the earliest
     * date when initStart is true. okBtn reports the selected date, cancelBtn reports "".
     */
    public static void initWheelDateTimePicker1(Context context, final DateCallBack callBack,
                                                final AbWheelView mWheelViewY, final AbWheelView mWheelViewM,
                                                final AbWheelView mWheelViewD, TextView okBtn, TextView cancelBtn,
                                                int defaultYear, int defaultMonth, int defaultDay,
                                                int endYear, int yearCount, boolean initStart) {
        final int startYear = endYear - yearCount + 1;
        List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y + "年");
        }
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(String.format(Locale.US, "%02d月", m));
        }
        mWheelViewY.setItems(years);
        mWheelViewM.setItems(months);
        if (initStart) {
            mWheelViewY.setCurrentItem(0);
            mWheelViewM.setCurrentItem(0);
        } else {
            mWheelViewY.setCurrentItem(defaultYear - startYear);
            mWheelViewM.setCurrentItem(defaultMonth - 1);
        }
        fillDays(mWheelViewD, startYear + mWheelViewY.getCurrentItem(), mWheelViewM.getCurrentItem() + 1);
        mWheelViewD.setCurrentItem(initStart ? 0 : defaultDay - 1);

        AbWheelView.OnWheelChangedListener monthLength = new AbWheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                fillDays(mWheelViewD, startYear + mWheelViewY.getCurrentItem(), mWheelViewM.getCurrentItem() + 1);
            }
        };
        mWheelViewY.addChangingListener(monthLength);
        mWheelViewM.addChangingListener(monthLength);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.returnResult(String.format(Locale.US, "%04d-%02d-%02d",
                        startYear + mWheelViewY.getCurrentItem(), mWheelViewM.getCurrentItem() + 1,
                        mWheelViewD.getCurrentItem() + 1));
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.returnResult("");
            }
        });
    }

    /** The days of month (1-12) of year; the selected day is kept where it still exists. */
    private static void fillDays(AbWheelView wheel, int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<>();
        for (int d = 1; d <= count; d++) {
            days.add(String.format(Locale.US, "%02d日", d));
        }
        wheel.setItems(days);
    }
}
