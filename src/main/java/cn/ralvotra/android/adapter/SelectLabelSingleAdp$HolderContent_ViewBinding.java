/*
 * Looks up the name text view of a single-select label row and stores it in the holder; unbind
 * clears that field and the holder reference.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class SelectLabelSingleAdp$HolderContent_ViewBinding implements Unbinder {
  private SelectLabelSingleAdp.HolderContent target;

  public SelectLabelSingleAdp$HolderContent_ViewBinding(SelectLabelSingleAdp.HolderContent target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLabelSingleAdp.HolderContent target = this.target;
    // A repeated unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
