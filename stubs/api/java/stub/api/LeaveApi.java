/*
 * Part of the API stand-in (see ApiServer): the teacher's time off. The lessons a period overlaps,
 * a new leave and a change of one; each lesson inside a leave carries that leave's id as leave_id.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LeaveApi {

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/student_lessions/schedule_conflict/", true, request -> {
            Store store = server.store();
            JSONObject body = request.json();
            JSONArray conflicts = new JSONArray();
            for (JSONObject lesson : overlapping(store, body.getLongValue("start_datetime"), body.getLongValue("end_datetime"))) {
                conflicts.add(conflictRow(store, lesson));
            }
            return conflicts;
        });
        server.route("POST", "api/v1/teacher/leave/", true, request -> {
            Store store = server.store();
            JSONObject leave = new JSONObject(true);
            leave.put("object_id", store.newId("leave"));
            save(store, leave, request.json());
            store.list("leaves").add(leave);
            return null;
        });
        server.route("POST", "api/v1/teacher/{id}/update_leave/", true, request -> {
            Store store = server.store();
            save(store, store.get("leaves", request.path("id")), request.json());
            return null;
        });
    }

    /** A lesson as the conflict lists read it. */
    static JSONObject conflictRow(Store store, JSONObject lesson) {
        JSONObject row = new JSONObject(true);
        row.put("name", lesson.getString("name"));
        row.put("is_continuous", false);
        row.put("start_datetime", lesson.getLongValue("start_datetime"));
        row.put("end_datetime", lesson.getLongValue("end_datetime"));
        // the app shows this as the lesson's date
        row.put("updated_at", lesson.getLongValue("start_datetime"));
        JSONObject student = store.find("students", lesson.getString("student_id"));
        if (student != null) {
            row.put("student", StudentApi.copy(student, "student_remark", "nickname"));
        }
        return row;
    }

    private static void save(Store store, JSONObject leave, JSONObject body) {
        long start = body.getLongValue("start_datetime");
        long end = body.getLongValue("end_datetime");
        if (end <= start) {
            throw new ApiServer.ApiError("结束时间需晚于开始时间");
        }
        leave.put("reason", body.getString("reason"));
        leave.put("start_datetime", start);
        leave.put("end_datetime", end);
        String id = leave.getString("object_id");
        for (Object o : store.list("lessons")) {
            JSONObject lesson = (JSONObject) o;
            if (id.equals(lesson.getString("leave_id"))) {
                lesson.remove("leave_id");
            }
        }
        for (JSONObject lesson : overlapping(store, start, end)) {
            lesson.put("leave_id", id);
        }
    }

    /** The lessons that overlap the period from start to end (epoch seconds), earliest first. */
    private static List<JSONObject> overlapping(Store store, long start, long end) {
        List<JSONObject> lessons = new ArrayList<>();
        for (Object o : store.list("lessons")) {
            JSONObject lesson = (JSONObject) o;
            if (lesson.getLongValue("start_datetime") < end && lesson.getLongValue("end_datetime") > start) {
                lessons.add(lesson);
            }
        }
        lessons.sort(Comparator.comparingLong(lesson -> lesson.getLongValue("start_datetime")));
        return lessons;
    }
}
