/*
 * Connects MainSelectOptionAty's title bar, list and submit views by id and sends submit clicks to
 * onViewClicked. The submit view is also kept in amsoSubmitView so that unbind can detach its
 * click listener after the target's fields are cleared. Unbind may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MainSelectOptionAty_ViewBinding implements Unbinder {
  private MainSelectOptionAty target;

  /**
   * Kept only so that unbind can remove the click listener; the target's field is cleared
   * separately.
   */
  private View amsoSubmitView;

  public MainSelectOptionAty_ViewBinding(MainSelectOptionAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainSelectOptionAty_ViewBinding(final MainSelectOptionAty target, View source) {
    this.target = target;

    View view;
    target.amsoTitlebar = Utils.findRequiredViewAsType(source, R.id.amso_titlebar, "field 'amsoTitlebar'", XAppTitleBar.class);
    target.amsoRv = Utils.findRequiredViewAsType(source, R.id.amso_rv, "field 'amsoRv'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // required it.
    view = Utils.findRequiredView(source, R.id.amso_submit, "field 'amsoSubmit' and method 'onViewClicked'");
    target.amsoSubmit = Utils.castView(view, R.id.amso_submit, "field 'amsoSubmit'", TextView.class);
    amsoSubmitView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap on submit does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainSelectOptionAty target = this.target;
    // A second unbind call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amsoTitlebar = null;
    target.amsoRv = null;
    target.amsoSubmit = null;

    // Runs after the target's fields are nulled, using the saved view reference, so the listener
    // no longer holds the activity.
    amsoSubmitView.setOnClickListener(null);
    amsoSubmitView = null;
  }
}
