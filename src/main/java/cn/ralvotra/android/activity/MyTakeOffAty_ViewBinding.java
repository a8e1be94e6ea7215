/*
 * Binds MyTakeOffAty's title bar and setting text, and forwards debounced taps on the setting text
 * to the activity's onClick. unbind clears both fields, removes the listener through a saved view
 * reference, and throws if called a second time.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyTakeOffAty_ViewBinding implements Unbinder {
    private MyTakeOffAty target;

    /**
     * Kept so unbind can detach the listener after the target's field has been cleared.
     */
    private View viewClickSetting;

    public MyTakeOffAty_ViewBinding(MyTakeOffAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTakeOffAty_ViewBinding(final MyTakeOffAty target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        // The view is looked up once, then cast and stored in the field, and that same instance
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_click_setting, "field 'tvClickSetting' and method 'onClick'");
        target.tvClickSetting = Utils.castView(view, R.id.tv_click_setting, "field 'tvClickSetting'", TextView.class);
        viewClickSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyTakeOffAty target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvClickSetting = null;

        viewClickSetting.setOnClickListener(null);
        viewClickSetting = null;
    }
}
