/*
 * Binds MyTeachWayAty's title bar and list fields to their views by id, and clears those fields
 * again on unbind.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyTeachWayAty_ViewBinding implements Unbinder {
    private MyTeachWayAty target;

    @UiThread
    public MyTeachWayAty_ViewBinding(MyTeachWayAty target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTeachWayAty_ViewBinding(MyTeachWayAty target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and type; ButterKnife throws if none is found,
        // naming the field in the message.
        target.amtwTitlebar = Utils.findRequiredViewAsType(source, R.id.amtw_titlebar, "field 'amtwTitlebar'", XAppTitleBar.class);
        target.amtwRv = Utils.findRequiredViewAsType(source, R.id.amtw_rv, "field 'amtwRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTeachWayAty target = this.target;
        // Only the first unbind succeeds, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amtwTitlebar = null;
        target.amtwRv = null;
    }
}
