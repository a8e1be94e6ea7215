/*
 * Binds the select text view and a plain view of a select-more holder by ID, and clears both
 * fields on unbind.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class SelectMoreAdp$ViewHolder_ViewBinding implements Unbinder {
  private SelectMoreAdp.ViewHolder target;

  public SelectMoreAdp$ViewHolder_ViewBinding(SelectMoreAdp.ViewHolder target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // This lookup is untyped, so it accepts any view type, while the text view lookup also checks
    // the type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SelectMoreAdp.ViewHolder target = this.target;
    // Unbind is allowed once; a second call throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.view = null;
  }
}
