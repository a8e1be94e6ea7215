/*
 * Binds MyWorkingHoursAty's list, title bar and update button fields to their views by id, and
 * clears them on unbind.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyWorkingHoursAty_ViewBinding implements Unbinder {
    private MyWorkingHoursAty target;

    @UiThread
    public MyWorkingHoursAty_ViewBinding(MyWorkingHoursAty target) {
        // Takes the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWorkingHoursAty_ViewBinding(MyWorkingHoursAty target, View source) {
        this.target = target;

        // Each required lookup checks both the id and the view type. A missing or mismatched view
        // throws, with the field name in the message.
        target.rvMyWorkingHours = Utils.findRequiredViewAsType(source, R.id.rv_my_working_hours, "field 'rvMyWorkingHours'", RecyclerView.class);
        target.amwhTitlbar = Utils.findRequiredViewAsType(source, R.id.amwh_titlbar, "field 'amwhTitlbar'", XAppTitleBar.class);
        target.rvmyUpdate = Utils.findRequiredViewAsType(source, R.id.rvmy_update, "field 'rvmyUpdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkingHoursAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields are cleared, so a repeated unbind hits the exception
        // above instead of clearing them again.
        this.target = null;

        target.rvMyWorkingHours = null;
        target.amwhTitlbar = null;
        target.rvmyUpdate = null;
    }
}
