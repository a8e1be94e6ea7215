/*
 * Assigns the holder's name and level text views from the inflated row in the constructor.
 * unbind() nulls both after clearing the held target, so a second unbind() throws
 * IllegalStateException.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class OrderSnapshotAdp$HolderElementaryContent_ViewBinding implements Unbinder {
  private OrderSnapshotAdp.HolderElementaryContent target;

  public OrderSnapshotAdp$HolderElementaryContent_ViewBinding(OrderSnapshotAdp.HolderElementaryContent target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSnapshotAdp.HolderElementaryContent target = this.target;
    // Clearing this.target before the fields are nulled is what lets a repeat call be detected at
    // the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLevel = null;
  }
}
