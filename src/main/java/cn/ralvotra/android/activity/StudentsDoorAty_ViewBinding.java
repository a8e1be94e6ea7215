/*
 * Binds StudentsDoorAty's views and clicks: the constructor looks up each required view by id,
 * assigns the annotated fields, and sends clicks on five views to target.onClick through
 * debouncing listeners. It keeps the clicked views so that unbind can null the target's fields and
 * detach their listeners. unbind works once; a second call throws IllegalStateException.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class StudentsDoorAty_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run.
   */
  private StudentsDoorAty target;

  private View view2131230821;

  private View view2131231153;

  private View view2131231138;

  private View view2131231140;

  private View view2131230819;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public StudentsDoorAty_ViewBinding(StudentsDoorAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentsDoorAty_ViewBinding(final StudentsDoorAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the field in its message, when the id is missing or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etDetailsAddr = Utils.findRequiredViewAsType(source, R.id.et_details_addr, "field 'etDetailsAddr'", EditText.class);
    target.tvLongestInterval = Utils.findRequiredViewAsType(source, R.id.tv_longest_interval, "field 'tvLongestInterval'", TextView.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.asd_update_method, "field 'asdUpdateMethod' and method 'onClick'");
    target.asdUpdateMethod = Utils.castView(view, R.id.asd_update_method, "field 'asdUpdateMethod'", TextView.class);
    view2131230821 = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ssq, "method 'onClick'");
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_longest_interval, "method 'onClick'");
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.asd_submit, "method 'onClick'");
    view2131230819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentsDoorAty target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvProvince = null;
    target.tvLocation = null;
    target.etDetailsAddr = null;
    target.tvLongestInterval = null;
    target.asdUpdateMethod = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
  }
}
