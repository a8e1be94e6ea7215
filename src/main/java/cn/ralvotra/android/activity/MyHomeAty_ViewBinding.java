/*
 * Looks up the title bar and the list by id in a source view and assigns them to MyHomeAty's
 * fields, then sets those fields back to null on unbind.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyHomeAty_ViewBinding implements Unbinder {
    private MyHomeAty target;

    @UiThread
    public MyHomeAty_ViewBinding(MyHomeAty target) {
        // With no source view given, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHomeAty_ViewBinding(MyHomeAty target, View source) {
        this.target = target;

        target.amhTitlebar = Utils.findRequiredViewAsType(source, R.id.amh_titlebar, "field 'amhTitlebar'", XAppTitleBar.class);
        target.amhRv = Utils.findRequiredViewAsType(source, R.id.amh_rv, "field 'amhRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyHomeAty target = this.target;
        // unbind works only once; target is nulled right after this check, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amhTitlebar = null;
        target.amhRv = null;
    }
}
