/*
 * Opens one of four detail screens from the JSON extras of a notification. jumpPage reads the page
 * tag, maps it to an index, and starts the matching screen with the object_id value. Empty input
 * and unknown tags do nothing, and malformed JSON does nothing after the stack trace is printed.
 * onMessageEvent, called when a notification arrives, has an empty body.
 */
package cn.ralvotra.android.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvotra.android.activity.CourseDetailsAty;
import cn.ralvotra.android.activity.OrderDetailsAty;
import cn.ralvotra.android.activity.ScheduleDetailsInfoAty;
import cn.ralvotra.android.activity.StudentCourseDetailsAty;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushJumpHelper {

    public static final String PAGE_TAG = "page";
    public static final String PAGE_OBJECT_ID = "object_id";
    public static final String PAGE_TAG_COURSEDETAILS = "courseDetails";
    public static final String PAGE_TAG_SCHEDULEDETAILS = "scheduleDetails";
    public static final String PAGE_TAG_ORDERDETAILS = "orderDetails";
    public static final String PAGE_TAG_STUDENTDETAILS = "studentDetails";

    public static void jumpPage(Context context, String action) {
        if (TextUtils.isEmpty(action)) return;
        try {
            JSONObject jsonObject = new JSONObject(action);
            // Returns early only when both keys are absent or null. If only page is missing, the
            // getString below throws and is caught; if only object_id is missing, the chosen case
            // throws before starting anything.
            if (jsonObject.isNull(PAGE_TAG) && jsonObject.isNull(PAGE_OBJECT_ID)) return;  //不存在直接返回

            String pageTag = jsonObject.getString(PAGE_TAG);
            // -1 matches no case in the second switch, so an unknown tag starts nothing.
            int pageInt = -1;
            switch (pageTag) {
                case PAGE_TAG_STUDENTDETAILS:
                    pageInt = 0;
                    break;
                case PAGE_TAG_SCHEDULEDETAILS:
                    pageInt = 1;
                    break;
                case PAGE_TAG_ORDERDETAILS:
                    pageInt = 2;
                    break;
                case PAGE_TAG_COURSEDETAILS:
                    pageInt = 3;
                    break;
                default:
            }
            switch (pageInt) {
                case 0: {
                    Intent intent = new Intent(context, StudentCourseDetailsAty.class);
                    intent.putExtra("id", jsonObject.getString(PAGE_OBJECT_ID));
                    // FLAG_ACTIVITY_NEW_TASK is required because the context may be a receiver's
                    // rather than an activity's; CLEAR_TOP clears any activities above an existing
                    // instance of this screen in the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
                case 1: {
                    ScheduleDetailsInfoAty.start(context, jsonObject.getString(PAGE_OBJECT_ID));
                }
                break;
                case 2: {
                    OrderDetailsAty.start(context, jsonObject.getString(PAGE_OBJECT_ID));
                }
                break;
                case 3: {
                    Intent intent = new Intent(context, CourseDetailsAty.class);
                    intent.putExtra("package_id", jsonObject.getString(PAGE_OBJECT_ID));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
                break;
                default:
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by JPushReceiver for every notification that arrives; the body is empty.
     */
    public static void onMessageEvent(Context context, String action) {
    }

}
