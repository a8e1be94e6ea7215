/*
 * Wires the teaching-way confirmation screen: the title bar goes into the activity's field, and
 * both the cancel text and the modify text forward taps to the activity's single onClick, which
 * tells them apart by view id. Unbind clears the field and both listeners, and throws if repeated.
 */
package cn.ralvotra.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class TeachWayOperationalRiskActivity_ViewBinding implements Unbinder {
    private TeachWayOperationalRiskActivity target;

    /**
     * There is one field per clickable view so that unbind can detach each listener; the activity
     * itself has no fields for these views.
     */
    private View view7f080272;
    private View view7f0802a3;

    public TeachWayOperationalRiskActivity_ViewBinding(TeachWayOperationalRiskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeachWayOperationalRiskActivity_ViewBinding(final TeachWayOperationalRiskActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        // The description names only the method because the activity keeps no field for this view;
        // a missing id throws with this text.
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
        TeachWayOperationalRiskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;

        view7f080272.setOnClickListener(null);
        view7f080272 = null;
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
    }
}
