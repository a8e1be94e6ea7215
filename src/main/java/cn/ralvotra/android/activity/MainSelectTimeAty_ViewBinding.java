/*
 * Wires MainSelectTimeAty's annotated fields and its click handler to the views of its layout, and
 * undoes that wiring. The constructor looks up each required view by id under the source root,
 * casts it to the field type and stores it on the target. Each of the eight clickable views also
 * gets a debouncing listener that forwards to target.onViewClicked. unbind nulls those fields and
 * detaches the listeners, and it may be called only once.
 */
package cn.ralvotra.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.XAppTitleBar;

public class MainSelectTimeAty_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value then marks the binding as already released.
   */
  private MainSelectTimeAty target;

  /**
   * The binding keeps its own references to the clickable views so unbind can remove their
   * listeners. The start and end time rows have no field on the activity, so these are the only
   * references to them.
   */
  private View amstAllView;
  private View amstHourView;
  private View amstWeekView;
  private View amstMonthView;
  private View amstOptionView;
  private View amstStartTimeView;
  private View amstEndTimeView;
  private View amstSubmitView;

  public MainSelectTimeAty_ViewBinding(MainSelectTimeAty target) {
    // Uses the window's decor view as the search root, so any id inside the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainSelectTimeAty_ViewBinding(final MainSelectTimeAty target, View source) {
    this.target = target;

    View view;
    // The findRequired methods throw an error naming the field if an id is missing or has the
    // wrong type, so the layout and the fields must stay in step.
    target.amstTitlebar = Utils.findRequiredViewAsType(source, R.id.amst_titlebar, "field 'amstTitlebar'", XAppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.amst_all, "field 'amstAll' and method 'onViewClicked'");
    target.amstAll = Utils.castView(view, R.id.amst_all, "field 'amstAll'", TextView.class);
    amstAllView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amst_hour, "field 'amstHour' and method 'onViewClicked'");
    target.amstHour = Utils.castView(view, R.id.amst_hour, "field 'amstHour'", TextView.class);
    amstHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amst_week, "field 'amstWeek' and method 'onViewClicked'");
    target.amstWeek = Utils.castView(view, R.id.amst_week, "field 'amstWeek'", TextView.class);
    amstWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amst_month, "field 'amstMonth' and method 'onViewClicked'");
    target.amstMonth = Utils.castView(view, R.id.amst_month, "field 'amstMonth'", TextView.class);
    amstMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amst_option, "field 'amstOption' and method 'onViewClicked'");
    target.amstOption = Utils.castView(view, R.id.amst_option, "field 'amstOption'", TextView.class);
    amstOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.amstStartTimeDateContent = Utils.findRequiredViewAsType(source, R.id.amst_start_time_date_content, "field 'amstStartTimeDateContent'", TextView.class);
    target.amstStartIcon = Utils.findRequiredViewAsType(source, R.id.amst_start_icon, "field 'amstStartIcon'", ImageView.class);
    target.amstEndTimeDateContent = Utils.findRequiredViewAsType(source, R.id.amst_end_time_date_content, "field 'amstEndTimeDateContent'", TextView.class);
    target.amstEndIcon = Utils.findRequiredViewAsType(source, R.id.amst_end_icon, "field 'amstEndIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.amst_submit, "field 'amstSubmit' and method 'onViewClicked'");
    target.amstSubmit = Utils.castView(view, R.id.amst_submit, "field 'amstSubmit'", TextView.class);
    amstSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; the row itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.amst_start_time_view, "method 'onViewClicked'");
    amstStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amst_end_time_view, "method 'onViewClicked'");
    amstEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainSelectTimeAty target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amstTitlebar = null;
    target.amstAll = null;
    target.amstHour = null;
    target.amstWeek = null;
    target.amstMonth = null;
    target.amstOption = null;
    target.amstStartTimeDateContent = null;
    target.amstStartIcon = null;
    target.amstEndTimeDateContent = null;
    target.amstEndIcon = null;
    target.amstSubmit = null;

    // Removing the listeners drops their references to the target activity, along with the view
    // references below.
    amstAllView.setOnClickListener(null);
    amstAllView = null;
    amstHourView.setOnClickListener(null);
    amstHourView = null;
    amstWeekView.setOnClickListener(null);
    amstWeekView = null;
    amstMonthView.setOnClickListener(null);
    amstMonthView = null;
    amstOptionView.setOnClickListener(null);
    amstOptionView = null;
    amstSubmitView.setOnClickListener(null);
    amstSubmitView = null;
    amstStartTimeView.setOnClickListener(null);
    amstStartTimeView = null;
    amstEndTimeView.setOnClickListener(null);
    amstEndTimeView = null;
  }
}
