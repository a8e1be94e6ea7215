/*
 * Connects MainAty's four annotated view fields to views found by id and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup requires
 * the view to exist with the declared type, and unbind may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MainAty_ViewBinding implements Unbinder {
  private MainAty target;

  public MainAty_ViewBinding(MainAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainAty_ViewBinding(MainAty target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, so the layout must contain
    // all four ids.
    target.amTitlebar = Utils.findRequiredViewAsType(source, R.id.am_titlebar, "field 'amTitlebar'", XAppTitleBar.class);
    target.amTablayout = Utils.findRequiredViewAsType(source, R.id.am_tablayout, "field 'amTablayout'", TabLayout.class);
    target.amVp = Utils.findRequiredViewAsType(source, R.id.am_vp, "field 'amVp'", ViewPager.class);
    target.amAddIv = Utils.findRequiredViewAsType(source, R.id.am_add_iv, "field 'amAddIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainAty target = this.target;
    // A second unbind call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amTitlebar = null;
    target.amTablayout = null;
    target.amVp = null;
    target.amAddIv = null;
  }
}
