/*
 * Assigns the title bar, explanation field and submit text of the teacher-absence screen to the
 * activity's fields. No listeners are attached here because the activity sets its own. Unbind
 * nulls the three fields and throws if called again.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class TeacherFailedAttendClassAty_ViewBinding implements Unbinder {
  private TeacherFailedAttendClassAty target;

  public TeacherFailedAttendClassAty_ViewBinding(TeacherFailedAttendClassAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherFailedAttendClassAty_ViewBinding(TeacherFailedAttendClassAty target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the requested
    // class, and the message names the field.
    target.atfacTitlebar = Utils.findRequiredViewAsType(source, R.id.atfac_titlebar, "field 'atfacTitlebar'", XAppTitleBar.class);
    target.etTeacherFailedAttendClass = Utils.findRequiredViewAsType(source, R.id.et_teacher_failed_attend_class, "field 'etTeacherFailedAttendClass'", EditText.class);
    target.atfacSubmit = Utils.findRequiredViewAsType(source, R.id.atfac_submit, "field 'atfacSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherFailedAttendClassAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atfacTitlebar = null;
    target.etTeacherFailedAttendClass = null;
    target.atfacSubmit = null;
  }
}
