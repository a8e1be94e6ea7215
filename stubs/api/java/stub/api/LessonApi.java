/*
 * Part of the API stand-in (see ApiServer): one student lesson. Its details with the student and
 * the student's reminder; sign-in with the student's confirmation code; evidence of a lesson that
 * did not take place; leave; the teacher's comment; a reminder for the student and marking it done.
 * Each change of a lesson's status is added to its histories.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class LessonApi {

    private static final int STATUS_TO_COMMENT = 2;
    private static final int STATUS_TO_SETTLE = 3;
    private static final int STATUS_CANCELLED = 5;
    private static final int STATUS_CHECKIN_TO_CONFIRM = 8;

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/student_lessions/{id}/student_schedule/", true,
                request -> details(server.store(), server.store().get("lessons", request.path("id"))));

        server.route("POST", "api/v1/student_lessions/{id}/checkin/", true, request -> {
            JSONObject lesson = server.store().get("lessons", request.path("id"));
            JSONObject body = request.json();
            if (!lesson.getString("comfirm_code").equals(body.getString("comfirm_code"))) {
                throw new ApiServer.ApiError("确认码错误");
            }
            if (body.get("student_lv") != null) {
                server.store().get("students", lesson.getString("student_id")).put("student_lv", body.getIntValue("student_lv"));
            }
            changeStatus(lesson, STATUS_TO_COMMENT);
            return null;
        });

        server.route("POST", "api/v1/student_lessions/{id}/evidence/", true, request -> {
            Store store = server.store();
            JSONObject lesson = store.get("lessons", request.path("id"));
            JSONObject body = request.json();
            JSONObject evidence = new JSONObject(true);
            evidence.put("object_id", store.newId("evidence"));
            evidence.put("lesson_id", lesson.getString("object_id"));
            evidence.put("reason_type", body.getString("reason_type"));
            evidence.put("description", body.getString("description"));
            evidence.put("need_resource", body.getBooleanValue("need_resource"));
            evidence.put("images", body.containsKey("images") ? body.getJSONArray("images") : new JSONArray());
            store.list("evidences").add(evidence);
            changeStatus(lesson, STATUS_CHECKIN_TO_CONFIRM);
            return null;
        });

        server.route("POST", "api/v1/student_lessions/{id}/leave/", true, request -> {
            JSONObject lesson = server.store().get("lessons", request.path("id"));
            lesson.put("cancel_reason", request.json().getString("cancel_reason"));
            changeStatus(lesson, STATUS_CANCELLED);
            return details(server.store(), lesson);
        });

        server.route("POST", "api/v1/student_lessions/{id}/comment/", true, request -> {
            JSONObject lesson = server.store().get("lessons", request.path("id"));
            lesson.put("comment", request.json().getString("comment"));
            changeStatus(lesson, STATUS_TO_SETTLE);
            return details(server.store(), lesson);
        });

        server.route("POST", "api/v1/student_lessions/remind/", true, request -> {
            JSONObject body = request.json();
            JSONObject student = server.store().get("students", body.getString("student_id"));
            JSONObject reminder = new JSONObject(true);
            reminder.put("status", 0);
            reminder.put("remark", body.getString("remark"));
            reminder.put("remind_time", body.getLongValue("remind_time"));
            student.put("reminder", reminder);
            return reminder;
        });

        server.route("POST", "api/v1/student_lessions/complete_remind/", true, request -> {
            JSONObject student = server.store().get("students", request.json().getString("student_id"));
            JSONObject reminder = student.getJSONObject("reminder");
            if (reminder == null) {
                throw new ApiServer.ApiError("没有待办提醒");
            }
            reminder.put("status", 1);
            return reminder;
        });
    }

    private static JSONObject details(Store store, JSONObject lesson) {
        JSONObject student = store.get("students", lesson.getString("student_id"));
        JSONObject data = new JSONObject(true);
        data.put("student", StudentApi.student(student));
        data.put("schedule", StudentApi.copy(lesson, "object_id", "name", "status", "is_trial", "start_datetime",
                "end_datetime", "contact_phone", "city", "address", "location", "histories"));
        data.put("student_remark", student.getJSONObject("reminder"));
        return data;
    }

    private static void changeStatus(JSONObject lesson, int status) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject history = new JSONObject(true);
        history.put("after_status", status);
        history.put("created_at", now);
        history.put("updated_at", now);
        lesson.getJSONArray("histories").add(history);
        lesson.put("status", status);
        lesson.put("updated_at", now);
    }
}
