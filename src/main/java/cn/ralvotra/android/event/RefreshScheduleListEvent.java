/*
 * Empty event; posting it on EventBus makes MyScheduleAllFragment re-request its list.
 */
package cn.ralvotra.android.event;

/**
 * 功能描述：刷新首页日程表
 */
public class RefreshScheduleListEvent {

    public RefreshScheduleListEvent() {
    }
}
