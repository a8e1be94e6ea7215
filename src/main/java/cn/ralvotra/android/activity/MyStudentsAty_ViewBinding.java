/*
 * Binds MyStudentsAty's view fields to views found by id under the activity window or a given
 * root. Clicks on the search button and on the sort, filter and option areas are routed to the
 * activity's handlers through debouncing listeners. Every lookup is required, so a missing or
 * wrongly typed view fails during construction. unbind may run only once: it clears the target's
 * fields, then detaches the click listeners through its own saved view references.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MyStudentsAty_ViewBinding implements Unbinder {
    private MyStudentsAty target;

    /**
     * These are the binding's own references to the clickable views, so unbind can still remove
     * their listeners after the target's fields are nulled.
     */
    private View viewSearchTv;

    private View viewScreenLayout;

    private View viewOptionLayout;

    private View viewSortLayout;

    public MyStudentsAty_ViewBinding(MyStudentsAty target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyStudentsAty_ViewBinding(final MyStudentsAty target, View source) {
        this.target = target;

        View view;
        target.amsTitlebar = Utils.findRequiredViewAsType(source, R.id.ams_titlebar, "field 'amsTitlebar'", XAppTitleBar.class);
        target.amsSearchEt = Utils.findRequiredViewAsType(source, R.id.ams_search_et, "field 'amsSearchEt'", EditText.class);
        // Looked up once as a plain view, then cast for the field; the same instance gets the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ams_search_tv, "field 'amsSearchTv' and method 'onClick'");
        target.amsSearchTv = Utils.castView(view, R.id.ams_search_tv, "field 'amsSearchTv'", TextView.class);
        viewSearchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.amsLookCb = Utils.findRequiredViewAsType(source, R.id.ams_look_cb, "field 'amsLookCb'", CheckBox.class);
        target.amsScreenTv = Utils.findRequiredViewAsType(source, R.id.ams_screen_tv, "field 'amsScreenTv'", TextView.class);
        target.amsOptionsLine = Utils.findRequiredView(source, R.id.ams_options_line, "field 'amsOptionsLine'");
        target.amsRv = Utils.findRequiredViewAsType(source, R.id.ams_rv, "field 'amsRv'", RecyclerView.class);
        // All three areas share onViewClick, which branches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ams_sort_layout, "field 'amsSortLayout' and method 'onViewClick'");
        target.amsSortLayout = view;
        viewSortLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ams_screen_layout, "field 'amsScreenLayout' and method 'onViewClick'");
        target.amsScreenLayout = view;
        viewScreenLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ams_option_layout, "field 'amsOptionLayout' and method 'onViewClick'");
        target.amsOptionLayout = view;
        viewOptionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.amsSearchLine = Utils.findRequiredView(source, R.id.ams_search_line, "field 'amsSearchLine'");
        target.amsSortTv = Utils.findRequiredViewAsType(source, R.id.ams_sort_tv, "field 'amsSortTv'", TextView.class);
        target.amsSortIcon = Utils.findRequiredViewAsType(source, R.id.ams_sort_icon, "field 'amsSortIcon'", ImageView.class);
        target.amsScreenIcon = Utils.findRequiredViewAsType(source, R.id.ams_screen_icon, "field 'amsScreenIcon'", ImageView.class);
        target.amsOptionTv = Utils.findRequiredViewAsType(source, R.id.ams_option_tv, "field 'amsOptionTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyStudentsAty target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amsTitlebar = null;
        target.amsSearchEt = null;
        target.amsSearchTv = null;
        target.amsLookCb = null;
        target.amsScreenTv = null;
        target.amsOptionsLine = null;
        target.amsRv = null;
        target.amsSortLayout = null;
        target.amsScreenLayout = null;
        target.amsOptionLayout = null;
        target.amsSearchLine = null;
        target.amsSortTv = null;
        target.amsSortIcon = null;
        target.amsScreenIcon = null;
        target.amsOptionTv = null;

        // Listeners are removed through the saved references because the target's fields were
        // nulled above.
        viewSearchTv.setOnClickListener(null);
        viewSearchTv = null;
        viewSortLayout.setOnClickListener(null);
        viewSortLayout = null;
        viewScreenLayout.setOnClickListener(null);
        viewScreenLayout = null;
        viewOptionLayout.setOnClickListener(null);
        viewOptionLayout = null;
    }
}
