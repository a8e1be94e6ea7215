/*
 * Part of the API stand-in (see ApiServer): a student of the teacher with their course packages
 * (orders) and lessons, the teacher's level and remark for them, and one package's lessons.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class StudentApi {

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/teacher/{id}/student/", true, request -> {
            Store store = server.store();
            JSONObject student = store.get("students", request.path("id"));
            JSONArray packages = new JSONArray();
            for (Object o : store.list("orders")) {
                JSONObject order = (JSONObject) o;
                if (student.getString("object_id").equals(order.getString("student_id"))) {
                    JSONObject item = copy(order, "object_id", "lession_name", "lv", "price", "total_classss_count", "status");
                    item.put("used_classss_count", usedCount(store, order.getString("object_id")));
                    packages.add(item);
                }
            }
            JSONArray schedules = new JSONArray();
            for (JSONObject lesson : lessons(store, "student_id", student.getString("object_id"))) {
                schedules.add(copy(lesson, "object_id", "name", "status", "start_datetime", "end_datetime"));
            }
            JSONObject data = new JSONObject(true);
            data.put("student", student(student));
            data.put("packages", packages);
            data.put("schedules", schedules);
            data.put("student_remark", student.getJSONObject("reminder"));
            return data;
        });

        server.route("POST", "api/v1/teacher/{id}/student_setting/", true, request -> {
            JSONObject student = server.store().get("students", request.path("id"));
            JSONObject body = request.json();
            String lv = body.getString("student_lv");
            if (lv != null && !lv.isEmpty()) {
                student.put("student_lv", Integer.parseInt(lv));
            }
            if (body.containsKey("student_remark")) {
                student.put("student_remark", body.getString("student_remark"));
            }
            return null;
        });

        server.route("GET", "api/v1/orders/{id}/schedules/", true, request -> {
            Store store = server.store();
            JSONObject order = store.get("orders", request.path("id"));
            JSONObject pack = copy(order, "lession_name", "lv", "price", "status", "total_classss_count", "is_trial",
                    "trial_lession_start_datetime", "trial_lession_end_datetime", "lession_schedule");
            pack.put("used_classss_count", usedCount(store, order.getString("object_id")));
            JSONArray schedules = new JSONArray();
            for (JSONObject lesson : lessons(store, "order_id", order.getString("object_id"))) {
                schedules.add(copy(lesson, "object_id", "status", "start_datetime", "end_datetime"));
            }
            JSONObject data = new JSONObject(true);
            data.put("student", student(store.get("students", order.getString("student_id"))));
            data.put("package", pack);
            data.put("schedules", schedules);
            return data;
        });
    }

    /** A student as the student endpoints answer it, with the teacher's level and remark. */
    static JSONObject student(JSONObject student) {
        return copy(student, "object_id", "avatar", "nickname", "student_remark", "student_lv", "phone", "gender", "birthday");
    }

    /** Lessons taught so far: signed in, commented, settled or finished. */
    static int usedCount(Store store, String orderId) {
        int used = 0;
        for (JSONObject lesson : lessons(store, "order_id", orderId)) {
            if (taught(lesson)) {
                used++;
            }
        }
        return used;
    }

    static boolean taught(JSONObject lesson) {
        int status = lesson.getIntValue("status");
        return status >= 2 && status <= 4;
    }

    /** The lessons whose key equals value, by start time. */
    static List<JSONObject> lessons(Store store, String key, String value) {
        List<JSONObject> lessons = new ArrayList<>();
        for (Object o : store.list("lessons")) {
            JSONObject lesson = (JSONObject) o;
            if (value.equals(lesson.getString(key))) {
                lessons.add(lesson);
            }
        }
        lessons.sort((a, b) -> Long.compare(a.getLongValue("start_datetime"), b.getLongValue("start_datetime")));
        return lessons;
    }

    static JSONObject copy(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }
}
