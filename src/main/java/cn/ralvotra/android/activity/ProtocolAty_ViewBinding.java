/*
 * Finds the title bar and the WebView in a root view and assigns them to a ProtocolAty's annotated
 * fields. unbind clears those fields again.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class ProtocolAty_ViewBinding implements Unbinder {
  private ProtocolAty target;

  /**
   * Uses the window's decor view as the root, which is what binding a whole activity needs.
   */
  public ProtocolAty_ViewBinding(ProtocolAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolAty_ViewBinding(ProtocolAty target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.wvProtocol = Utils.findRequiredViewAsType(source, R.id.wv_protocol, "field 'wvProtocol'", WebView.class);
  }

  @Override
  public void unbind() {
    ProtocolAty target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.wvProtocol = null;
  }
}
