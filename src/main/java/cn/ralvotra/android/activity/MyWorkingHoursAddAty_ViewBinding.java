/*
 * Binds MyWorkingHoursAddAty's title bar, list and update button to their views by id, and
 * releases them on unbind.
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

public class MyWorkingHoursAddAty_ViewBinding implements Unbinder {
    private MyWorkingHoursAddAty target;

    @UiThread
    public MyWorkingHoursAddAty_ViewBinding(MyWorkingHoursAddAty target) {
        // Uses the window's decor view as the search root for all bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWorkingHoursAddAty_ViewBinding(MyWorkingHoursAddAty target, View source) {
        this.target = target;

        // Each call needs a view with this id that is also of the given type. If the view is
        // missing or of another type, ButterKnife throws, and the message names the field being
        // bound.
        target.amwhaTitlbar = Utils.findRequiredViewAsType(source, R.id.amwha_titlbar, "field 'amwhaTitlbar'", XAppTitleBar.class);
        target.amwhaMyWorkingHoursRv = Utils.findRequiredViewAsType(source, R.id.amwha_my_working_hours, "field 'amwhaMyWorkingHoursRv'", RecyclerView.class);
        target.amwhaUpdate = Utils.findRequiredViewAsType(source, R.id.amwha_update, "field 'amwhaUpdate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkingHoursAddAty target = this.target;
        // Only the first unbind succeeds, because target is nulled next and any later call stops
        // at this check with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amwhaTitlbar = null;
        target.amwhaMyWorkingHoursRv = null;
        target.amwhaUpdate = null;
    }
}
