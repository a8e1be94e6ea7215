/*
 * Picker drawn as a layer added to a ViewGroup rather than a separate window; the constructor
 * inflates the subclass's layout and applies the title, colors and button texts from
 * PickerOptions. show attaches the layer and records the view to report. Submit calls the
 * subclass's returnData and then removes the layer. Cancel, or a root click when outSideCancelable
 * is true, only removes it. Subclasses get their wheels through findWheel, so all wheels share the
 * same text size, cyclic and center-label settings.
 */
package cn.ralvotra.android.view.pickerview.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.pickerview.configure.PickerOptions;

import com.contrarywind.view.WheelView;

/**
 * 底部选择器：加在 decorView 上的一层，标题栏（取消、标题、确定）和滚轮
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final ViewGroup mDecorView;
    private final ViewGroup mRootView;
    private final TextView mTitleTv;
    private View mClickView;

    protected BasePickerView(PickerOptions options, int layoutRes) {
        mPickerOptions = options;
        // Without a decorView the activity's content frame is used, so context must then be an
        // Activity or the cast fails.
        mDecorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) options.context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated against the parent for its layout params but not attached; show does the
        // attaching.
        mRootView = (ViewGroup) LayoutInflater.from(options.context).inflate(layoutRes, mDecorView, false);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so changing outSideCancelable after construction still
                // takes effect.
                if (mPickerOptions.outSideCancelable) dismiss();
            }
        });
        mRootView.findViewById(R.id.picker_panel).setBackgroundColor(options.bgColor);

        mTitleTv = (TextView) mRootView.findViewById(R.id.tvTitle);
        mTitleTv.setText(options.titleText);
        mTitleTv.setTextColor(options.titleColor);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        ((View) mTitleTv.getParent()).setBackgroundColor(options.titleBgColor);

        TextView cancel = (TextView) mRootView.findViewById(R.id.btnCancel);
        cancel.setText(options.cancelText);
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = (TextView) mRootView.findViewById(R.id.btnSubmit);
        submit.setText(options.submitText);
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClickView is whatever the last show call passed, or null after show().
                returnData(mClickView);
                dismiss();
            }
        });
    }

    protected WheelView findWheel(int id) {
        WheelView wheel = (WheelView) mRootView.findViewById(id);
        wheel.setTextSize(mPickerOptions.contentTextSize);
        wheel.setCyclic(mPickerOptions.cyclic);
        wheel.isCenterLabel(mPickerOptions.centerLabel);
        return wheel;
    }

    /**
     * 确定：把选中的结果交给监听
     */
    protected abstract void returnData(View clickView);

    public void setTitleText(String text) {
        mTitleTv.setText(text);
    }

    public void show() {
        show(null);
    }

    /**
     * @param clickView 确定时随结果交给监听的 View
     */
    public void show(View clickView) {
        mClickView = clickView;
        // The parent check lets show be called again while visible, which only updates the
        // reported view; adding a view that already has a parent would throw.
        if (mRootView.getParent() == null) mDecorView.addView(mRootView);
    }

    private void dismiss() {
        mDecorView.removeView(mRootView);
    }
}
