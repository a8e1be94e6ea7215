/*
 * Finds the ten views that OffCenterAty uses and assigns them to its fields, then clears those
 * fields in unbind. No click listeners are attached here. OffCenterAty sets its own listeners on
 * the title bar and on the back and submit views in initView.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

public class OffCenterAty_ViewBinding implements Unbinder {
    private OffCenterAty target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public OffCenterAty_ViewBinding(OffCenterAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public OffCenterAty_ViewBinding(OffCenterAty target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all ten ids.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.aoc_titlebar, "field 'titlebar'", XAppTitleBar.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
        target.rvOffCenter = Utils.findRequiredViewAsType(source, R.id.rv_off_center, "field 'rvOffCenter'", XRecyclerView.class);
        target.backTv = Utils.findRequiredViewAsType(source, R.id.aoc_back, "field 'backTv'", TextView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.aoc_submit, "field 'submitTv'", TextView.class);
        target.aocTip = Utils.findRequiredViewAsType(source, R.id.aoc_tip, "field 'aocTip'", TextView.class);
    }

    @Override
    public void unbind() {
        OffCenterAty target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Code that runs after
        // unbind must not use these fields.
        target.titlebar = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.tvReason = null;
        target.rvOffCenter = null;
        target.backTv = null;
        target.submitTv = null;
        target.aocTip = null;
    }
}
