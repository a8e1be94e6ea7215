/*
 * Binds the title bar and back text of OperationSuccessfulAty by id and clears them in unbind. It
 * attaches no listeners because the activity sets its own.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class OperationSuccessfulAty_ViewBinding implements Unbinder {
  private OperationSuccessfulAty target;

  /**
   * Looks up views under the activity's decor view.
   */
  public OperationSuccessfulAty_ViewBinding(OperationSuccessfulAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationSuccessfulAty_ViewBinding(OperationSuccessfulAty target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a type mismatch throws here.
    target.aosTitlebar = Utils.findRequiredViewAsType(source, R.id.aos_titlebar, "field 'aosTitlebar'", XAppTitleBar.class);
    target.aosBack = Utils.findRequiredViewAsType(source, R.id.aos_back, "field 'aosBack'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationSuccessfulAty target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aosTitlebar = null;
    target.aosBack = null;
  }
}
