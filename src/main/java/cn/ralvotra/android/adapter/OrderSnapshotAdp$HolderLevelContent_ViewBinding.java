/*
 * Assigns the single title view of a level header holder from the inflated row, and unbind()
 * releases it, throwing IllegalStateException if the bindings were already cleared.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class OrderSnapshotAdp$HolderLevelContent_ViewBinding implements Unbinder {
  private OrderSnapshotAdp.HolderLevelContent target;

  public OrderSnapshotAdp$HolderLevelContent_ViewBinding(OrderSnapshotAdp.HolderLevelContent target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when tv_title is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSnapshotAdp.HolderLevelContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
