/*
 * Binds the title and status text views and the enter layout of a course row holder by ID. Unbind
 * nulls all three fields and the holder reference, and throws if called a second time.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class StudentCourseAdp$HolderContent_ViewBinding implements Unbinder {
  private StudentCourseAdp.HolderContent target;

  public StudentCourseAdp$HolderContent_ViewBinding(StudentCourseAdp.HolderContent target,
      View source) {
    this.target = target;

    // Required lookups fail at once when a view with the ID is missing or of another type, instead
    // of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llEnter = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'llEnter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentCourseAdp.HolderContent target = this.target;
    // The null check makes a double unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.llEnter = null;
  }
}
