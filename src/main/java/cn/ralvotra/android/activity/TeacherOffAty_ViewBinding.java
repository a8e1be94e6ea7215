/*
 * Binds the leave screen's title bar, reason field and take-off text to the activity, and forwards
 * taps on the take-off text to its onClick, which sends the leave request. Unbind nulls the three
 * fields, detaches the listener and throws if run twice.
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

public class TeacherOffAty_ViewBinding implements Unbinder {
  private TeacherOffAty target;

  private View view7f0802c3;

  public TeacherOffAty_ViewBinding(TeacherOffAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherOffAty_ViewBinding(final TeacherOffAty target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.etContentRemind = Utils.findRequiredViewAsType(source, R.id.et_content_remind, "field 'etContentRemind'", EditText.class);
    // One lookup serves both the field and the listener, and the description names both so that a
    // missing id is reported for each use.
    view = Utils.findRequiredView(source, R.id.tv_take_off, "field 'tvTakeOff' and method 'onClick'");
    target.tvTakeOff = Utils.castView(view, R.id.tv_take_off, "field 'tvTakeOff'", TextView.class);
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherOffAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etContentRemind = null;
    target.tvTakeOff = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
  }
}
