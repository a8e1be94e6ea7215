/*
 * Six-wheel date and time picker whose wheels hold plain numbers; the constructor fills each wheel
 * from the range bounds and positions all of them from a clamped start date. Every wheel change
 * rebuilds a Calendar from the visible wheels, plus the start date's values for hidden ones, and
 * re-sets every wheel. It also rebuilds the day list for the chosen month. Submit reports that
 * same rebuilt Calendar as a Date.
 */
package cn.ralvotra.android.view.pickerview.view;

import android.view.View;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.pickerview.adapter.ArrayWheelAdapter;
import cn.ralvotra.android.view.pickerview.configure.PickerOptions;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择器：年、月、日、时、分、秒六列（按 setType 显示），每列的条目就是数值。
 * 隐藏的列取起始时间（setDate，否则为当前时间，限制在范围内）的值，隐藏的秒列取 0；结果限制在 setRangDate 的范围内。
 */
public class TimePickerView extends BasePickerView {
    /**
     * Calendar field per wheel, in the same order as ids, type and timeLabels.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /** The value of index 0 in each wheel (the month wheel shows 1 for Calendar's 0). */
    private final int[] mFirstValues = {1900, 0, 1, 0, 0, 0};
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mBaseDate;

    public TimePickerView(PickerOptions options) {
        super(options, R.layout.pickerview_time);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        // Index 0 on the year wheel is the start year, e.g. a 2020 start makes index 3 mean 2023.
        mFirstValues[0] = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[] lastValues = {lastYear, 11, 31, 23, 59, 59};
        OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setWheels(getSelectedCalendar());
            }
        };
        for (int i = 0; i < 6; i++) {
            mWheels[i] = findWheel(ids[i]);
            // Month entries read 1 to 12 while the index still equals Calendar's month, since
            // mFirstValues[1] is 0; setWheels replaces the day list set here.
            mWheels[i].setAdapter(new ArrayWheelAdapter<>(values(mFirstValues[i] + (i == 1 ? 1 : 0), lastValues[i] + (i == 1 ? 1 : 0))));
            mWheels[i].setLabel(options.timeLabels[i]);
            mWheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            mWheels[i].setOnItemSelectedListener(onItemSelectedListener);
        }
        // Cloned so the caller's Calendar is never changed; this clamped base also supplies the
        // values of hidden wheels later.
        mBaseDate = inRange(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        setWheels(mBaseDate);
    }

    private static List<Integer> values(int first, int last) {
        List<Integer> values = new ArrayList<>();
        for (int i = first; i <= last; i++) values.add(i);
        return values;
    }

    private Calendar inRange(Calendar calendar) {
        if (mPickerOptions.startDate != null && calendar.before(mPickerOptions.startDate)) {
            return (Calendar) mPickerOptions.startDate.clone();
        }
        if (mPickerOptions.endDate != null && calendar.after(mPickerOptions.endDate)) {
            return (Calendar) mPickerOptions.endDate.clone();
        }
        return calendar;
    }

    private void setWheels(Calendar calendar) {
        // The day list follows the given month, e.g. 29 entries for a leap February, so the day
        // index stays in range.
        mWheels[2].setAdapter(new ArrayWheelAdapter<>(values(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        for (int i = 0; i < 6; i++) {
            // Index is the field value minus the wheel's first value, e.g. year 2024 with a 1900
            // start gives 124.
            mWheels[i].setCurrentItem(calendar.get(FIELDS[i]) - mFirstValues[i]);
        }
    }

    /**
     * 由各列（隐藏的列取起始时间）得出的时间，日超出当月天数时取当月最后一天，再限制在范围内；
     * 毫秒为 0，没有秒列时秒也为 0
     */
    private Calendar getSelectedCalendar() {
        Calendar calendar = (Calendar) mBaseDate.clone();
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = mWheels[i].getVisibility() == View.VISIBLE
                    ? mWheels[i].getCurrentItem() + mFirstValues[i] : mBaseDate.get(FIELDS[i]);
        }
        // Day goes to 1 first so setting year and month cannot roll over; e.g. from the 31st,
        // choosing April would otherwise land in May.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, values[0]);
        calendar.set(Calendar.MONTH, values[1]);
        // Caps the picked day at the month's length, e.g. day 31 in April becomes 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(values[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, values[3]);
        calendar.set(Calendar.MINUTE, values[4]);
        calendar.set(Calendar.SECOND, values[5]);
        // inRange may hand back a clone of a bound, so the zeroing below is done on its result,
        // not on calendar.
        Calendar selected = inRange(calendar);
        if (mWheels[5].getVisibility() != View.VISIBLE) selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        return selected;
    }

    @Override
    protected void returnData(View clickView) {
        Date date = getSelectedCalendar().getTime();
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
