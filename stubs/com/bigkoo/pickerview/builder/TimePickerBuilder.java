// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.builder.TimePickerBuilder).
// A small stand-in written from the app's calls, not the library itself.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) { options.type = type; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * With centerLabel on, this stub shows no label at all, unlike the library, which draws it
     * once beside the selected row; with it off, the label is appended to every value.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { options.centerLabel = centerLabel; return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { options.cyclic = cyclic; return this; }

    public TimePickerBuilder isDialog(boolean dialog) { options.dialog = dialog; return this; }

    public TimePickerBuilder setCancelText(String text) { options.textContentCancel = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { options.textContentConfirm = text; return this; }

    public TimePickerBuilder setTitleText(String text) { options.textContentTitle = text; return this; }

    public TimePickerBuilder setContentTextSize(int size) { options.textSizeContent = size; return this; }

    public TimePickerBuilder setTitleSize(int size) { options.textSizeTitle = size; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { options.outSideCancelable = cancelable; return this; }

    public TimePickerBuilder setTitleColor(int color) { options.textColorTitle = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { options.textColorConfirm = color; return this; }

    public TimePickerBuilder setCancelColor(int color) { options.textColorCancel = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { options.bgColorTitle = color; return this; }

    public TimePickerBuilder setBgColor(int color) { options.bgColorWheel = color; return this; }

    public TimePickerBuilder setDividerColor(int color) { options.dividerColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { options.textColorCenter = color; return this; }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
