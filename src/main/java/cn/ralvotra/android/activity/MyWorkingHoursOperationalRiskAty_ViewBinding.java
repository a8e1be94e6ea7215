/*
 * Finds MyWorkingHoursOperationalRiskAty's three view fields and its two click targets inside a
 * source view, and undoes all of it in unbind. The cancel and modify clicks both go to the
 * activity's single onClick, which switches on the view id. DebouncingOnClickListener suppresses
 * rapid repeat clicks. The two click views are kept in fields only so unbind can detach their
 * listeners.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyWorkingHoursOperationalRiskAty_ViewBinding implements Unbinder {
    private MyWorkingHoursOperationalRiskAty target;

    private View view7f080272;
    private View view7f0802a3;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public MyWorkingHoursOperationalRiskAty_ViewBinding(MyWorkingHoursOperationalRiskAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWorkingHoursOperationalRiskAty_ViewBinding(final MyWorkingHoursOperationalRiskAty target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.aorwTip = Utils.findRequiredViewAsType(source, R.id.aorw_tip, "field 'aorwTip'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        target.rvOperationalRiskWarning = Utils.findRequiredViewAsType(source, R.id.rv_operational_risk_warning, "field 'rvOperationalRiskWarning'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f080272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
        view7f0802a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyWorkingHoursOperationalRiskAty target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aorwTip = null;
        target.titleBar = null;
        target.rvOperationalRiskWarning = null;

        // Clearing the listeners drops the anonymous listeners' reference back to the activity.
        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
    }
}
