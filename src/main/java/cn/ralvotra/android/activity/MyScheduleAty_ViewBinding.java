/*
 * Finds the six views that MyScheduleAty uses by id in a source view, casts each one to its field
 * type and assigns it. unbind sets all six fields back to null.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyScheduleAty_ViewBinding implements Unbinder {
    private MyScheduleAty target;

    @UiThread
    public MyScheduleAty_ViewBinding(MyScheduleAty target) {
        // Without an explicit source view, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyScheduleAty_ViewBinding(MyScheduleAty target, View source) {
        this.target = target;

        // Each lookup uses ButterKnife's required variant, which throws if the id is missing or
        // the view is not of the given class; the quoted field name appears in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvEmptySetting = Utils.findRequiredViewAsType(source, R.id.tv_empty_setting, "field 'tvEmptySetting'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyScheduleAty target = this.target;
        // Prevents a double unbind: target is nulled right after this check, so a second call
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rvSchedule = null;
        target.imgEmpty = null;
        target.tvEmpty = null;
        target.tvEmptySetting = null;
        target.llEmpty = null;
    }
}
