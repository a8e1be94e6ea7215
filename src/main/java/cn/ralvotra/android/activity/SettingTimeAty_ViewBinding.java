/*
 * Binds four fields of SettingTimeAty to views found under a root view, and unbind clears them
 * again. Any missing view or wrong type fails at binding time instead of leaving a null field.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class SettingTimeAty_ViewBinding implements Unbinder {
  private SettingTimeAty target;

  /**
   * Uses the activity window's decor view as the root in which views are searched.
   */
  public SettingTimeAty_ViewBinding(SettingTimeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingTimeAty_ViewBinding(SettingTimeAty target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is absent or the
    // view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.astSubmit = Utils.findRequiredViewAsType(source, R.id.ast_submit, "field 'astSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingTimeAty target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.astSubmit = null;
  }
}
