package cn.ralvotra.android.bean;

/**
 * The working-hours preview answers the same list as the time-off check.
 */
public class MyWorkingHoursOperationalRiskBean extends OffCenterOperationalRiskBean {
}
