/*
 * Binds CourseSigninAty's views with ButterKnife. The constructor finds each view by id, stores it
 * in the activity's fields, and routes clicks on the grade row, submit and help to onViewClicked
 * through debouncing listeners. unbind undoes all of this and may run only once.
 */
package cn.ralvotra.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralvotra.android.R;
import cn.ralvotra.android.view.NoScrollListview;
import cn.ralvotra.android.view.VerificationCodeEditText;
import cn.ralvotra.android.view.XAppTitleBar;

public class CourseSigninAty_ViewBinding implements Unbinder {
    private CourseSigninAty target;
    private View relGradeClick;
    private View acsSubmitClick;
    private View acsHelpClick;

    @UiThread
    public CourseSigninAty_ViewBinding(CourseSigninAty target){
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CourseSigninAty_ViewBinding(final CourseSigninAty target,View source){
        this.target = target;
        // Each required lookup fails at bind time, naming the field in its message, when the id is
        // missing or the view has another type.
        target.tvGrade = Utils.findRequiredViewAsType(source,R.id.tv_grade,"field 'tvGrade'",TextView.class);
        // The grade row is both a field and a click target, so it is found once and then cast for
        // the field.
        View view = Utils.findRequiredView(source,R.id.rel_grade,"field 'relGrade' and method 'onViewClicked'");
        target.relGrade = Utils.castView(view,R.id.rel_grade,"field 'relGrade'",RelativeLayout.class);
        // Kept only so that unbind can remove its listener.
        relGradeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llGrade = Utils.findRequiredViewAsType(source,R.id.ll_grade,"field 'llGrade'",LinearLayout.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source,R.id.et_verification_code,"field 'etVerificationCode'", VerificationCodeEditText.class);
        target.lvFeedback = Utils.findRequiredViewAsType(source,R.id.lv_feedback,"field 'lvFeedback'",NoScrollListview.class);
        target.acsTitlebar = Utils.findRequiredViewAsType(source,R.id.acs_titlebar,"field 'acsTitlebar'",XAppTitleBar.class);
        // Submit and help are click targets only, with no field in the activity.
        view = Utils.findRequiredView(source,R.id.acs_submit,"method 'onViewClicked'");
        acsSubmitClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source,R.id.acs_help,"method 'onViewClicked'");
        acsHelpClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        // A second unbind throws, because the first call sets target to null.
        CourseSigninAty target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clears the activity's view fields and removes all three listeners, so clicks after
        // unbind no longer reach onViewClicked.
        target.tvGrade = null;
        target.relGrade = null;
        target.llGrade = null;
        target.etVerificationCode = null;
        target.lvFeedback = null;
        target.acsTitlebar = null;
        relGradeClick.setOnClickListener(null);
        this.relGradeClick = null;
        acsSubmitClick.setOnClickListener(null);
        this.acsSubmitClick = null;
        acsHelpClick.setOnClickListener(null);
        this.acsHelpClick = null;
    }
}
