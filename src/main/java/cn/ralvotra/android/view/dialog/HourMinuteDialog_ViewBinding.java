/*
 * Fills the five view fields of HourMinuteDialog from its content views and clears them again on
 * unbind; ButterKnife.bind(this) in the dialog locates this class by name. Each lookup requires
 * the id to exist and the view to have the stated type, otherwise binding throws.
 */
package cn.ralvotra.android.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

import com.contrarywind.view.WheelView;

public class HourMinuteDialog_ViewBinding implements Unbinder {
  private HourMinuteDialog target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public HourMinuteDialog_ViewBinding(HourMinuteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HourMinuteDialog_ViewBinding(HourMinuteDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    target.wheelHour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheelHour'", WheelView.class);
    target.wheelMinute = Utils.findRequiredViewAsType(source, R.id.wheel_minute, "field 'wheelMinute'", WheelView.class);
  }

  @Override
  public void unbind() {
    HourMinuteDialog target = this.target;
    // A second unbind fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvEnsure = null;
    target.wheelHour = null;
    target.wheelMinute = null;
  }
}
