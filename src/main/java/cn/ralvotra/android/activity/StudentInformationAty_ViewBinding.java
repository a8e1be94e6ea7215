/*
 * Connects StudentInformationAty to its layout: the constructor looks up each bound view under a
 * root view, stores it in the activity's fields and gives three views click listeners that forward
 * to the activity's onClick, while unbind undoes all of it. The constructor must run before any
 * bound field is used, and unbind may be called only once; a second call throws because target is
 * already null.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.CircleImageView;

public class StudentInformationAty_ViewBinding implements Unbinder {
  private StudentInformationAty target;

  private View viewLlLevel;

  private View viewLlNickname;

  /**
   * tv_ensure has no activity field, so this reference exists only to let unbind remove its
   * listener.
   */
  private View viewTvEnsure;

  public StudentInformationAty_ViewBinding(StudentInformationAty target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentInformationAty_ViewBinding(final StudentInformationAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view is of another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onClick'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    viewLlLevel = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClick'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    viewTvEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentInformationAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.relTitle = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.tvNickname = null;
    target.llNickname = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvGender = null;

    // Detaching the listeners stops clicks from reaching the released activity.
    viewLlLevel.setOnClickListener(null);
    viewLlLevel = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
  }
}
