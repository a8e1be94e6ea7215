/*
 * Shows a bottom-anchored dialog with two wheels: one for 0–2 hours, and a cyclic one for minutes
 * in 5-minute steps. It reports the chosen time to a single ItemSelectedListener. onCreate
 * inflates the layout, binds the views through ButterKnife, fills both option lists and installs
 * the wheel and button listeners. Each wheel's selection callback writes into the hour or minute
 * field, and the ensure button passes those two fields to the listener before dismissing. Views
 * exist only after onCreate, so methods that touch them need the dialog to have been shown first.
 */
package cn.ralvotra.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.pickerview.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class HourMinuteDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.wheel_hour)
    WheelView wheelHour;
    @BindView(R.id.wheel_minute)
    WheelView wheelMinute;
    /**
     * Single receiver of the confirmed time; each setOnItemSelectedListener call replaces it.
     */
    private ItemSelectedListener listener;

    final List<String> mHourOptionsItems   = new ArrayList<>();
    final List<String> mMinuteOptionsItems = new ArrayList<>();

    /**
     * Hold the last scrolled selections; both start at 0, so confirming without scrolling reports
     * 0 hours and 0 minutes.
     */
    private int hour;
    private int minute;

    public HourMinuteDialog(Context context) {
        super(context);
    }

    public HourMinuteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * tvTitle is bound only in onCreate, so this must be called after the dialog has been shown.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_hour_minute_wheel_dialog);
        ButterKnife.bind(this);

        WindowManager.LayoutParams attribute = getWindow().getAttributes();
        if (attribute != null) {
            attribute.gravity = Gravity.BOTTOM | Gravity.CENTER;
            getWindow().setAttributes(attribute);
        }
        // The hour wheel stops at its ends, while the minute wheel wraps from 55 back to 0.
        wheelHour.setCyclic(false);
        wheelHour.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_734E60));
        wheelHour.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_734E60));
        wheelHour.setTextSize(16);
        wheelMinute.setCyclic(true);
        wheelMinute.setDividerColor(ContextCompat.getColor(getContext(), R.color.color_734E60));
        wheelMinute.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.color_734E60));
        wheelMinute.setTextSize(16);

        // Yields three labels, 0 to 2 hours, so the wheel index equals the hour, which the hour
        // listener below relies on.
        for (int i = 0; i <= 2; i++)
            mHourOptionsItems.add((i) + "小时");

        wheelHour.setAdapter(new ArrayWheelAdapter<>(mHourOptionsItems));
        wheelHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });


        // minutes in 5-minute steps
        for (int i = 0; i <= 11; i++)
            mMinuteOptionsItems.add((i * 5) + "分钟");

        wheelMinute.setAdapter(new ArrayWheelAdapter<>(mMinuteOptionsItems));
        wheelMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Converts the wheel position to minutes; for example, index 7 gives 35, and the
                // full range is 0 to 55.
                minute = index * 5;
            }
        });

        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click neither reports the time nor dismisses the
                // dialog.
                if (listener != null) {
                    listener.onItemSelected(hour, minute);
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectedListener {
        void onItemSelected(int hour, int minute);
    }
}
