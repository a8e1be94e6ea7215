/*
 * Fluent builder for a time picker: every setter stores one value in a PickerOptions and returns
 * the builder, and build passes it to a new TimePickerView, which reads most values in its
 * constructor. The view keeps the same PickerOptions and reads the outside-cancel flag, the
 * listener and the start and end dates again while it is in use.
 */
package cn.ralvotra.android.view.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import cn.ralvotra.android.view.pickerview.configure.PickerOptions;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;
import cn.ralvotra.android.view.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mPickerOptions = new PickerOptions(context);
        mPickerOptions.timeSelectListener = listener;
    }

    /**
     * 显示的列：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Indexed year, month, day, hours, minutes, seconds; the view reads type[0] to type[5], so
        // the array needs six entries.
        mPickerOptions.type = type;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        mPickerOptions.contentTextSize = textSize;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        mPickerOptions.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        mPickerOptions.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }

    /**
     * 可选的起止时间，null 为不限
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Also bounds the year wheel, using 1900 to 2100 for a null side, and picks beyond a bound
        // snap to that bound.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /**
     * The view clones this Calendar at build, so later edits to it do not reach the picker; null
     * starts at the current time.
     */
    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        mPickerOptions.cancelText = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        mPickerOptions.submitText = text;
        return this;
    }

    public TimePickerBuilder setTitleSize(int textSize) {
        mPickerOptions.titleSize = textSize;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        mPickerOptions.titleText = text;
        return this;
    }

    /**
     * When true, a click on the picker's root view closes it without calling the listener.
     */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        mPickerOptions.titleColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        mPickerOptions.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        mPickerOptions.bgColor = color;
        return this;
    }

    /**
     * Order matches setType, one label per wheel.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        mPickerOptions.timeLabels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /**
     * true：单位只跟在中间选中的条目后面
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mPickerOptions.centerLabel = isCenterLabel;
        return this;
    }

    /**
     * The view reads range, date, type and labels here, so set them before calling build.
     */
    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
