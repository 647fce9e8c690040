// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): view.TimePickerView, wheels for the date and time fields
// that setType turns on (year, month, day, hour, minute, second).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();
    private boolean dateChanged = true;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        dateChanged = true;
    }

    @Override
    protected void createWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            boolean on = mPickerOptions.type == null || (i < mPickerOptions.type.length && mPickerOptions.type[i]);
            if (!on) continue;
            wheels[i] = newWheel(row);
        }
        if (wheels[0] != null) wheels[0].setOnValueChangedListener((p, o, n) -> fillDays(currentDay()));
        if (wheels[1] != null) wheels[1].setOnValueChangedListener((p, o, n) -> fillDays(currentDay()));
    }

    @Override
    protected void refresh() {
        if (!dateChanged) return;
        dateChanged = false;
        fill(0, START_YEAR, END_YEAR, date.get(Calendar.YEAR));
        fill(1, 1, 12, date.get(Calendar.MONTH) + 1);
        fill(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, date.get(Calendar.MINUTE));
        fill(5, 0, 59, date.get(Calendar.SECOND));
        fillDays(date.get(Calendar.DAY_OF_MONTH));
    }

    private void fill(int index, int from, int to, int selected) {
        if (wheels[index] == null) return;
        String[] values = new String[to - from + 1];
        for (int v = from; v <= to; v++) values[v - from] = v + LABELS[index];
        setValues(wheels[index], values, selected - from);
    }

    private int currentDay() {
        return wheels[2] == null ? 1 : wheels[2].getValue() + 1;
    }

    private void fillDays(int day) {
        if (wheels[2] == null) return;
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) c.set(Calendar.YEAR, wheels[0].getValue() + START_YEAR);
        if (wheels[1] != null) c.set(Calendar.MONTH, wheels[1].getValue());
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, 1, days, Math.min(day, days));
    }

    /** The date on the wheels; fields without a wheel keep the set date's value. */
    private Calendar selected() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        int[] offsets = {START_YEAR, 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) continue;
            int value = wheels[i].getValue() + offsets[i];
            c.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        if (wheels[2] == null) c.set(Calendar.DAY_OF_MONTH, Math.min(date.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), submit);
    }
}
