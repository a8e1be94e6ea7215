/*
 * Has no fields or methods, so only its type carries meaning for receivers.
 */
package cn.ralvotra.android.event;

public class RefreshMyWorkingHoursEvent {
}
