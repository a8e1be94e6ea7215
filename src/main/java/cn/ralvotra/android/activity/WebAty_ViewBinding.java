/*
 * Binds WebAty's title bar and WebView fields from a root view, failing if either is missing or of
 * another type. unbind nulls both fields and may run only once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class WebAty_ViewBinding implements Unbinder {
  private WebAty target;

  public WebAty_ViewBinding(WebAty target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebAty_ViewBinding(WebAty target, View source) {
    this.target = target;

    target.awTitle = Utils.findRequiredViewAsType(source, R.id.aw_title, "field 'awTitle'", XAppTitleBar.class);
    target.awWeb = Utils.findRequiredViewAsType(source, R.id.aw_web, "field 'awWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    WebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.awTitle = null;
    target.awWeb = null;
  }
}
