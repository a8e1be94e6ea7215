/*
 * Looks up the weekday label, the no-course text and the nested schedule list for a ScheduleAdp
 * row and assigns them to its holder. unbind() nulls all three once and throws
 * IllegalStateException on any later call.
 */
package cn.ralvotra.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class ScheduleAdp$HolderContent_ViewBinding implements Unbinder {
  private ScheduleAdp.HolderContent target;

  public ScheduleAdp$HolderContent_ViewBinding(ScheduleAdp.HolderContent target, View source) {
    this.target = target;

    target.tvWeekday = Utils.findRequiredViewAsType(source, R.id.tv_weekday, "field 'tvWeekday'", TextView.class);
    target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'tvNoCourse'", TextView.class);
    // rvSchedule must be a RecyclerView, since ScheduleAdp sets a layout manager and an adapter on
    // it on each bind.
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdp.HolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeekday = null;
    target.tvNoCourse = null;
    target.rvSchedule = null;
  }
}
