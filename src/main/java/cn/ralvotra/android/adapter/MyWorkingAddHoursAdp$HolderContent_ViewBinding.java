/*
 * Fills HolderContent's time text and delete image fields from the row view by id, failing if
 * either view is missing or has the wrong type. unbind nulls both fields and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyWorkingAddHoursAdp$HolderContent_ViewBinding implements Unbinder {
  private MyWorkingAddHoursAdp.HolderContent target;

  public MyWorkingAddHoursAdp$HolderContent_ViewBinding(MyWorkingAddHoursAdp.HolderContent target,
      View source) {
    this.target = target;

    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tv_working_time, "field 'tvWorkingTime'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWorkingAddHoursAdp.HolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkingTime = null;
    target.imgDelete = null;
  }
}
