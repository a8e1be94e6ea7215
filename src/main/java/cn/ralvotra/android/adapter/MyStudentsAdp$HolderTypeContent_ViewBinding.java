/*
 * Binds MyStudentsAdp.HolderTypeContent's tvTitle field to the row's tv_title view and nulls it on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package cn.ralvotra.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;

public class MyStudentsAdp$HolderTypeContent_ViewBinding implements Unbinder {
  private MyStudentsAdp.HolderTypeContent target;

  public MyStudentsAdp$HolderTypeContent_ViewBinding(MyStudentsAdp.HolderTypeContent target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyStudentsAdp.HolderTypeContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
