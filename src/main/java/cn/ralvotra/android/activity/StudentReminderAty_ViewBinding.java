/*
 * Connects StudentReminderAty to its layout: the constructor finds each bound view under a root
 * view, fills the activity's fields and wires the date row, back arrow and confirm button to the
 * activity's onClick through debouncing listeners. unbind releases the fields and listeners and
 * may run only once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class StudentReminderAty_ViewBinding implements Unbinder {
  private StudentReminderAty target;

  private View viewLlDateTime;

  /**
   * img_back and tv_ensure have no activity field; these references exist only so unbind can
   * detach their listeners.
   */
  private View viewImgBack;

  private View viewTvEnsure;

  public StudentReminderAty_ViewBinding(StudentReminderAty target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public StudentReminderAty_ViewBinding(final StudentReminderAty target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, when the id is absent or the view is of
    // another class.
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.etContentRemind = Utils.findRequiredViewAsType(source, R.id.et_content_remind, "field 'etContentRemind'", EditText.class);
    target.chbSelectTime = Utils.findRequiredViewAsType(source, R.id.chb_select_time, "field 'chbSelectTime'", CheckBox.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.relSelectTime = Utils.findRequiredViewAsType(source, R.id.rel_select_time, "field 'relSelectTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_date_time, "field 'llDateTime' and method 'onClick'");
    target.llDateTime = Utils.castView(view, R.id.ll_date_time, "field 'llDateTime'", LinearLayout.class);
    viewLlDateTime = view;
    // Debounced: a click is ignored while an earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentReminderAty target = this.target;
    // target is nulled right after this check, so only the first call passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relTitle = null;
    target.etContentRemind = null;
    target.chbSelectTime = null;
    target.tvDateTime = null;
    target.relSelectTime = null;
    target.llDateTime = null;
    target.tvTitle = null;

    // Removing the listeners keeps clicks from reaching a released activity.
    viewLlDateTime.setOnClickListener(null);
    viewLlDateTime = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
  }
}
