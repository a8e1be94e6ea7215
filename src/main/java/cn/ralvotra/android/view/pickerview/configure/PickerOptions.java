/*
 * Settings shared between a builder and the picker view it builds. Fields are public with the
 * defaults shown, and BasePickerView and its subclasses all read the same instance.
 */
package cn.ralvotra.android.view.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import cn.ralvotra.android.view.pickerview.listener.OnOptionsSelectListener;
import cn.ralvotra.android.view.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 选择器的设置，由 Builder 填写、选择器读取
 */
public class PickerOptions {
    /**
     * Must be an Activity when decorView is null, since BasePickerView then casts it to reach the
     * content view.
     */
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** The picker is added here; null means the activity's content view. */
    public ViewGroup decorView;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleColor = Color.BLACK;
    public int titleSize = 18;
    public int titleBgColor = 0xFFF5F5F5;
    public int bgColor = Color.WHITE;
    public int submitColor = 0xFF734E60;
    public int cancelColor = 0xFF455687;
    public int contentTextSize = 18;
    public boolean outSideCancelable = true;
    public boolean cyclic = false;
    public boolean centerLabel = true;

    public String label1, label2, label3;
    /**
     * Start indexes of the three option wheels, applied by OptionsPickerView in setNPicker.
     */
    public int option1, option2, option3;

    /** Shown wheels: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * One label per time wheel, in year-to-seconds order.
     */
    public String[] timeLabels = {"年", "月", "日", "时", "分", "秒"};

    public PickerOptions(Context context) {
        this.context = context;
    }
}
