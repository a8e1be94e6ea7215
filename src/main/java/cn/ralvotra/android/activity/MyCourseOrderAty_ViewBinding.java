/*
 * Assigns each bound field of MyCourseOrderAty from a root view and connects the two clickable
 * text views, tv_doubt and tv_empty_setting, to MyCourseOrderAty.onClick. Those two views serve as
 * both fields and click targets. unbind clears all fields and both listeners, and it may run only
 * once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;
import cn.ralvotra.android.view.recyclerview.XRecyclerView;

public class MyCourseOrderAty_ViewBinding implements Unbinder {
    private MyCourseOrderAty target;

    private View view7f08028a;
    private View view7f08028d;

    /**
     * Uses the activity window's decor view as the root, so the content view must be set first.
     */
    public MyCourseOrderAty_ViewBinding(MyCourseOrderAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCourseOrderAty_ViewBinding(final MyCourseOrderAty target, View source) {
        this.target = target;

        View view;
        target.amcoTitlebar = Utils. findRequiredViewAsType(source, R.id.amco_titlebar, "field 'amcoTitlebar'", XAppTitleBar.class);
        target.rvMyCourseOrder = Utils. findRequiredViewAsType(source, R.id.rv_my_course_order, "field 'rvMyCourseOrder'", XRecyclerView.class);
        // The view is looked up once and reused for both the field and the click listener.
        // castView throws if the view is not a TextView.
        view = Utils. findRequiredView(source, R.id.tv_doubt, "field 'tvDoubt' and method 'onClick'");
        target.tvDoubt = Utils. castView(view, R.id.tv_doubt, "field 'tvDoubt'", TextView.class);
        view7f08028a = view;
        // Both listeners call the same onClick, which switches on the view id. A new clickable id
        // needs both a listener here and a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.divider = Utils. findRequiredView(source, R.id.divider, "field 'divider'");
        target.imgEmpty = Utils. findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        target.tvEmpty = Utils. findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The lookup message names both the field and the method, so a missing view reports which
        // binding failed.
        view = Utils. findRequiredView(source, R.id.tv_empty_setting, "field 'tvEmptySetting' and method 'onClick'");
        target.tvEmptySetting = Utils. castView(view, R.id.tv_empty_setting, "field 'tvEmptySetting'", TextView.class);
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llEmpty = Utils. findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyCourseOrderAty target = this.target;
        // Unbinding twice throws. The target reference is cleared before the fields, so a second
        // call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amcoTitlebar = null;
        target.rvMyCourseOrder = null;
        target.tvDoubt = null;
        target.divider = null;
        target.imgEmpty = null;
        target.tvEmpty = null;
        target.tvEmptySetting = null;
        target.llEmpty = null;

        // Both stored views lose their listeners, which otherwise would keep a reference to the
        // activity after unbinding.
        view7f08028a.setOnClickListener(null);
        view7f08028a = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
    }
}
