// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView).
// A small stand-in written from the app's calls, not the library itself: wheels for the fields
// the type array turns on (year, month, day, hour, minute, second); submit reports the date,
// kept inside the range date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final int[] base = new int[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        // The month wheel always lists 1 to 12 and the day wheel 1 to 31, even in the range's end
        // years, unlike the library, which trims them to the month and the range; readWheels caps
        // the day instead, so 31 picked in February gives 28 or 29.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            pickers[i] = addWheel();
            base[i] = ranges[i][0];
            String[] values = new String[ranges[i][1] - ranges[i][0] + 1];
            for (int v = 0; v < values.length; v++) {
                values[v] = (ranges[i][0] + v) + (options.centerLabel ? "" : options.labels[i]);
            }
            setValues(pickers[i], values);
            pickers[i].setOnValueChangedListener((p, o, n) -> readWheels());
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        clamp();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0) - base[i];
                pickers[i].setValue(Math.max(0, Math.min(value, pickers[i].getMaxValue())));
            }
        }
    }

    private void readWheels() {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                date.set(FIELDS[i], pickers[i].getValue() + base[i] - (i == 1 ? 1 : 0));
            }
        }
        if (pickers[2] != null) {
            day = pickers[2].getValue() + base[2];
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (pickers[5] == null) {
            date.set(Calendar.SECOND, 0);
        }
        date.set(Calendar.MILLISECOND, 0);
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            date.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            date.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    @Override
    protected void returnData() {
        readWheels();
        clamp();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), btnSubmit);
        }
    }
}
