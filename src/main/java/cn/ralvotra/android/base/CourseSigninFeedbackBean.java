/*
 * Row model for CourseSigninFeedbackAdp holding a single reason text, set only in the constructor.
 */
package cn.ralvotra.android.base;

public class CourseSigninFeedbackBean {
    private String description;

    public CourseSigninFeedbackBean(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
