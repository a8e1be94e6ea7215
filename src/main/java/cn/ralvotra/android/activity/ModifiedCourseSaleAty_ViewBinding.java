/*
 * Binds ModifiedCourseSaleAty's title bar, list and confirm button fields to views found by id.
 * Confirm clicks go to its onClick through a debouncing listener, and unbind releases every
 * binding.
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

public class ModifiedCourseSaleAty_ViewBinding implements Unbinder {
    private ModifiedCourseSaleAty target;

    private View tvEnsureView;

    public ModifiedCourseSaleAty_ViewBinding(ModifiedCourseSaleAty target) {
        // The views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ModifiedCourseSaleAty_ViewBinding(final ModifiedCourseSaleAty target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
        target.rvOrderSnapshot = Utils.findRequiredViewAsType(source, R.id.rv_order_snapshot, "field 'rvOrderSnapshot'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        // Kept so unbind can detach the click listener after the target's field is cleared.
        tvEnsureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clicked) {
                                        target.onClick(clicked);
                                    }
                                }
        );
    }

    @Override
    public void unbind() {
        ModifiedCourseSaleAty target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.rvOrderSnapshot = null;
        target.tvEnsure = null;
        tvEnsureView.setOnClickListener(null);
        tvEnsureView = null;
    }
}
