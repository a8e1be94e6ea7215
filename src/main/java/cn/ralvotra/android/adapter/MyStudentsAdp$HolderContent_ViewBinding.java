/*
 * Binds MyStudentsAdp.HolderContent's tvName field to the row's tv_name view and nulls it on
 * unbind. A second unbind throws IllegalStateException.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyStudentsAdp$HolderContent_ViewBinding implements Unbinder {
  private MyStudentsAdp.HolderContent target;

  public MyStudentsAdp$HolderContent_ViewBinding(MyStudentsAdp.HolderContent target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStudentsAdp.HolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
