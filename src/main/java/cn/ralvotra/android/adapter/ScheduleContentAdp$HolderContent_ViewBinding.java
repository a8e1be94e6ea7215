/*
 * Binds the two text views of a schedule row holder by view ID, and clears them again on unbind.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class ScheduleContentAdp$HolderContent_ViewBinding implements Unbinder {
  private ScheduleContentAdp.HolderContent target;

  public ScheduleContentAdp$HolderContent_ViewBinding(ScheduleContentAdp.HolderContent target,
      View source) {
    // The stored holder reference is what unbind uses both to reach the fields and to tell whether
    // it has already run.
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleContentAdp.HolderContent target = this.target;
    // A second unbind finds the reference already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvTag = null;
  }
}
