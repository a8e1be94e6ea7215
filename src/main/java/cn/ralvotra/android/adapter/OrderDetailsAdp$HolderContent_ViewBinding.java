/*
 * Connects the holder's tvClassTime field to the tv_class_time view under the given root view, and
 * clears that field again on unbind.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class OrderDetailsAdp$HolderContent_ViewBinding implements Unbinder {
  private OrderDetailsAdp.HolderContent target;

  public OrderDetailsAdp$HolderContent_ViewBinding(OrderDetailsAdp.HolderContent target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a TextView.
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsAdp.HolderContent target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassTime = null;
  }
}
