/*
 * Fills the five TextView fields of NoticeDialog from its content views and nulls them on unbind;
 * ButterKnife.bind(this) in onCreate finds this class by name. A missing id, or a view of another
 * type, makes binding throw.
 */
package cn.ralvotra.android.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  public NoticeDialog_ViewBinding(NoticeDialog target) {
    // Uses the decor view, which holds the content set by setContentView just before binding.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDialog_ViewBinding(NoticeDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tvDeleteAll'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDialog target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvDeleteAll = null;
    target.tvDelete = null;
    target.tvCancel = null;
  }
}
