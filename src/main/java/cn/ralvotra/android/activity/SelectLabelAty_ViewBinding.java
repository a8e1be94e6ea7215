/*
 * Binds SelectLabelAty's title bar and three RecyclerViews from a view tree and nulls them again
 * on unbind; it attaches no listeners.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class SelectLabelAty_ViewBinding implements Unbinder {
  private SelectLabelAty target;

  public SelectLabelAty_ViewBinding(SelectLabelAty target) {
    // Uses the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLabelAty_ViewBinding(SelectLabelAty target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, naming the field, instead of leaving it null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.rvCourseType = Utils.findRequiredViewAsType(source, R.id.rv_course_type, "field 'rvCourseType'", RecyclerView.class);
    target.rvCourseLevel = Utils.findRequiredViewAsType(source, R.id.rv_course_level, "field 'rvCourseLevel'", RecyclerView.class);
    target.rvCourseState = Utils.findRequiredViewAsType(source, R.id.rv_course_state, "field 'rvCourseState'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectLabelAty target = this.target;
    // Repeated unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvCourseType = null;
    target.rvCourseLevel = null;
    target.rvCourseState = null;
  }
}
