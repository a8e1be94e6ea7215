/*
 * Carries one subject entry's display, count, price and level values, plus a trial flag, with
 * plain accessors and no logic. The three constructors fill different subsets. Any field a
 * constructor leaves out keeps its Java default (null, false or 0) until its setter runs.
 */
package cn.ralvotra.android.bean;

public class CourseBean {
    private String name;// 全科/语文/数学……
    private String lession;
    private boolean enabled;// 该科目是否开课
    private int courseCount;// 该科的已添加班课的个数
    private float coursePrice;// 该科的已添加班课的最低价格
    private String object_id;
    private int course_lv;
    /**
     * No constructor sets this flag, so it is false until setTrialLession(true) is called.
     */
    private boolean isTrialLession;

    /**
     * Sets only name, price and level. lession and object_id stay null, enabled stays false and
     * courseCount stays 0.
     */
    public CourseBean(String name, float coursePrice, int course_lv) {
        this.name = name;
        this.coursePrice = coursePrice;
        this.course_lv = course_lv;
    }

    public CourseBean(String name, String lession, boolean enabled, int courseCount, float coursePrice, String object_id, int course_lv) {
        this.name = name;
        this.lession = lession;
        this.enabled = enabled;
        this.courseCount = courseCount;
        this.coursePrice = coursePrice;
        this.object_id = object_id;
        this.course_lv = course_lv;
    }

    /**
     * Leaves name and lession null, so getName returns null for beans built this way.
     */
    public CourseBean(int courseCount, float coursePrice, String object_id, int course_lv) {
        this.courseCount = courseCount;
        this.coursePrice = coursePrice;
        this.object_id = object_id;
        this.course_lv = course_lv;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public float getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(float coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public int getCourse_lv() {
        return course_lv;
    }

    public void setCourse_lv(int course_lv) {
        this.course_lv = course_lv;
    }


    public boolean getTrialLession() {
        return isTrialLession;
    }

    public void setTrialLession(boolean trialLession) {
        isTrialLession = trialLession;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLession() {
        return lession;
    }

    public void setLession(String lession) {
        this.lession = lession;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
