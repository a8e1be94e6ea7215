/*
 * Connects TeachersDoorAty's annotated fields to the views under a root view and routes their
 * clicks to its onClick. The constructor looks each view up by id, fails if one is missing or of
 * the wrong type, and attaches a debouncing listener that forwards the clicked view. It also keeps
 * every clickable view in a field. unbind may run only once; it nulls the activity's view fields
 * and removes the listeners through those saved references.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class TeachersDoorAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TeachersDoorAty target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View atdUpdateMethodView;

  private View llSsqView;

  private View llLocationView;

  private View atdMaximumDistanceView;

  private View atdLongestJourneyView;

  private View atdLongestIntervalView;

  private View atdEnsureView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public TeachersDoorAty_ViewBinding(TeachersDoorAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachersDoorAty_ViewBinding(final TeachersDoorAty target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is missing or not of the
    // expected type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", XAppTitleBar.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvMaximumDistance = Utils.findRequiredViewAsType(source, R.id.tv_maximum_distance, "field 'tvMaximumDistance'", TextView.class);
    target.tvLongestJourney = Utils.findRequiredViewAsType(source, R.id.tv_longest_journey, "field 'tvLongestJourney'", TextView.class);
    target.tvLongestInterval = Utils.findRequiredViewAsType(source, R.id.tv_longest_interval, "field 'tvLongestInterval'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etDetailsAddr = Utils.findRequiredViewAsType(source, R.id.et_details_addr, "field 'etDetailsAddr'", EditText.class);
    // This view is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.atd_update_method, "field 'atdUpdateMethod' and method 'onClick'");
    target.atdUpdateMethod = Utils.castView(view, R.id.atd_update_method, "field 'atdUpdateMethod'", TextView.class);
    atdUpdateMethodView = view;
    // Forwards the clicked view so onClick can switch on its id; DebouncingOnClickListener drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining click targets have no field in the activity; only the listener and the saved
    // reference are set.
    view = Utils.findRequiredView(source, R.id.ll_ssq, "method 'onClick'");
    llSsqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atd_maximum_distance, "method 'onClick'");
    atdMaximumDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atd_longest_journey, "method 'onClick'");
    atdLongestJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atd_longest_interval, "method 'onClick'");
    atdLongestIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.atd_ensure, "method 'onClick'");
    atdEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeachersDoorAty target = this.target;
    // A second call finds target null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvProvince = null;
    target.tvMaximumDistance = null;
    target.tvLongestJourney = null;
    target.tvLongestInterval = null;
    target.tvLocation = null;
    target.etDetailsAddr = null;
    target.atdUpdateMethod = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    atdUpdateMethodView.setOnClickListener(null);
    atdUpdateMethodView = null;
    llSsqView.setOnClickListener(null);
    llSsqView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    atdMaximumDistanceView.setOnClickListener(null);
    atdMaximumDistanceView = null;
    atdLongestJourneyView.setOnClickListener(null);
    atdLongestJourneyView = null;
    atdLongestIntervalView.setOnClickListener(null);
    atdLongestIntervalView = null;
    atdEnsureView.setOnClickListener(null);
    atdEnsureView = null;
  }
}
