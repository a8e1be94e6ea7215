/*
 * Part of the API stand-in (see ApiServer): the home tabs' lesson search. The student lessons, and
 * with include_self the teacher's one-time schedules and time off, as realtime rows that overlap the
 * request's time range (0 = unbounded) and match its course, trial, level, status and student
 * filters; with include_self the weekly schedules as continuous records; and the filter choices.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

class SearchApi {

    private static final String[] STATUSES = {"课程待确认", "课程待上课", "课程待评价", "课程待结算", "课程已完成",
            "课程已取消", "客服已介入", "已关闭", "签到待确认"};
    private static final String[] PLACE_KEYS = {"contact_name", "contact_phone", "city", "address", "location"};

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/student_lessions/search/", true, request -> search(server.store(), request.json()));
    }

    private static JSONObject search(Store store, JSONObject body) {
        long from = body.getLongValue("start_datetime");
        long to = body.getLongValue("end_datetime");
        JSONArray realtime = new JSONArray();
        for (Object o : store.list("lessons")) {
            JSONObject lesson = (JSONObject) o;
            JSONObject order = store.get("orders", lesson.getString("order_id"));
            if (overlaps(lesson, from, to) && matches(body, lesson, order)) {
                realtime.add(lessonRow(store, lesson, order));
            }
        }
        JSONArray continuous = new JSONArray();
        if (body.getBooleanValue("include_self")) {
            for (Object o : store.list("schedules")) {
                JSONObject schedule = (JSONObject) o;
                if (schedule.getBooleanValue("is_continuous")) {
                    continuous.add(StudentApi.copy(schedule, "object_id", "name", "description", "weekday", "start_time",
                            "end_time", "exclude_dates", "contact_name", "contact_phone", "city", "address", "location"));
                } else if (overlaps(schedule, from, to)) {
                    JSONObject row = ownRow(schedule, schedule.getString("name"), schedule.getString("description"), false);
                    for (String key : PLACE_KEYS) {
                        row.put(key, schedule.get(key));
                    }
                    realtime.add(row);
                }
            }
            for (Object o : store.list("leaves")) {
                JSONObject leave = (JSONObject) o;
                if (overlaps(leave, from, to)) {
                    realtime.add(ownRow(leave, "请假", leave.getString("reason"), true));
                }
            }
        }
        realtime.sort(Comparator.comparingLong(row -> ((JSONObject) row).getLongValue("start_datetime")));

        JSONArray statuses = new JSONArray();
        for (int i = 0; i < STATUSES.length; i++) {
            statuses.add(MyStudentsApi.choice(STATUSES[i], i));
        }
        JSONObject conditions = new JSONObject(true);
        conditions.put("lessions", MyStudentsApi.lessionChoices(store));
        conditions.put("lvs", MyStudentsApi.levelChoices());
        conditions.put("status", statuses);

        JSONObject data = new JSONObject(true);
        data.put("realtime_schedules", realtime);
        data.put("continuous_schedules", continuous);
        data.put("conditions", conditions);
        return data;
    }

    private static boolean overlaps(JSONObject item, long from, long to) {
        return item.getLongValue("end_datetime") > from && (to == 0 || item.getLongValue("start_datetime") < to);
    }

    /** A trial lesson is kept when trials are asked for, another one when its course is asked for. */
    private static boolean matches(JSONObject body, JSONObject lesson, JSONObject order) {
        boolean trialAsked = body.getBooleanValue("is_trial");
        JSONArray lessionIds = body.getJSONArray("lession_id");
        if (trialAsked || lessionIds != null) {
            boolean trial = lesson.getBooleanValue("is_trial") || order.getBooleanValue("is_trial");
            if (trial ? !trialAsked : lessionIds == null || !lessionIds.contains(order.getString("lession"))) {
                return false;
            }
        }
        JSONArray lvs = body.getJSONArray("lv");
        if (lvs != null && !lvs.contains(order.getInteger("lv"))) {
            return false;
        }
        JSONArray statuses = body.getJSONArray("status");
        if (statuses != null && !statuses.contains(lesson.getInteger("status"))) {
            return false;
        }
        String studentId = body.getString("student_id");
        return studentId == null || studentId.isEmpty() || studentId.equals(lesson.getString("student_id"));
    }

    private static JSONObject lessonRow(Store store, JSONObject lesson, JSONObject order) {
        JSONObject row = StudentApi.copy(lesson, "object_id", "name", "start_datetime", "end_datetime", "status");
        row.put("description", "");
        row.put("package_id", order.getString("object_id"));
        row.put("is_trial", lesson.getBooleanValue("is_trial") || order.getBooleanValue("is_trial"));
        row.put("is_leave", false);
        row.put("student", StudentApi.copy(store.get("students", lesson.getString("student_id")), "student_remark", "nickname"));
        for (String key : PLACE_KEYS) {
            row.put(key, lesson.get(key));
        }
        return row;
    }

    /** A row of the teacher's own: no package, no student. */
    private static JSONObject ownRow(JSONObject item, String name, String description, boolean leave) {
        JSONObject row = StudentApi.copy(item, "object_id", "start_datetime", "end_datetime");
        row.put("name", name);
        row.put("description", description);
        row.put("is_trial", false);
        row.put("is_leave", leave);
        row.put("student", new JSONObject());
        return row;
    }
}
