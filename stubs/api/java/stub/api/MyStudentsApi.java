/*
 * Part of the API stand-in (see ApiServer): the teacher's student list, searched, filtered and
 * sorted by the request, with the sort and filter choices the list offers.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

class MyStudentsApi {

    private static final String[] LEVELS = {"初级", "中级", "高级"};

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/teacher/students/", true, request -> {
            Store store = server.store();
            JSONObject body = request.json();
            JSONArray lessionIds = body.containsKey("lession_id") ? body.getJSONArray("lession_id") : new JSONArray();
            JSONArray lvs = body.containsKey("lv") ? body.getJSONArray("lv") : new JSONArray();
            String keyword = body.getString("keyword");
            boolean trial = body.getBooleanValue("is_trial");
            List<JSONObject> students = new ArrayList<>();
            for (Object o : store.list("students")) {
                JSONObject student = (JSONObject) o;
                JSONObject row = row(store, student);
                String remark = row.getString("student_remark");
                if (keyword != null && !row.getString("nickname").contains(keyword)
                        && (remark == null || !remark.contains(keyword))) {
                    continue;
                }
                if (body.containsKey("lession_id") && !takes(store, student, lessionIds, trial)) {
                    continue;
                }
                if (!lvs.isEmpty() && !lvs.contains(String.valueOf(row.getIntValue("student_lv")))) {
                    continue;
                }
                if (body.getBooleanValue("only_has_classs") && row.getIntValue("left_class_count") <= 0) {
                    continue;
                }
                students.add(row);
            }
            String order = body.getString("order");
            if (order != null) {
                students.sort(order(order));
            }

            JSONObject query = new JSONObject(true);
            query.put("order", order);
            query.put("lession_id", lessionIds);
            query.put("is_trial", trial);
            query.put("lv", lvs);

            JSONArray orders = new JSONArray();
            orders.add(choice("最近上课", "recent_lession_time"));
            orders.add(choice("剩余课程", "left_class_count"));
            orders.add(choice("年龄", "age"));
            JSONObject conditions = new JSONObject(true);
            conditions.put("orders", orders);
            conditions.put("lessions", lessionChoices(store));
            conditions.put("lvs", levelChoices());

            JSONObject data = new JSONObject(true);
            data.put("students", students);
            data.put("query", query);
            data.put("conditions", conditions);
            return data;
        });
    }

    /** Most recent lesson first, most classes left first, youngest first. */
    private static Comparator<JSONObject> order(String order) {
        switch (order) {
            case "recent_lession_time":
            case "left_class_count":
                return (a, b) -> Long.compare(b.getLongValue(order), a.getLongValue(order));
            case "age":
                return Comparator.comparingInt(a -> a.getIntValue("age"));
            default:
                throw new ApiServer.ApiError("排序方式错误");
        }
    }

    /** A student as the list shows it: classes left, latest taught lesson, age. */
    private static JSONObject row(Store store, JSONObject student) {
        JSONObject row = StudentApi.copy(student, "nickname", "student_remark", "avatar", "student_lv", "gender",
                "frequency", "cancel_count");
        String id = student.getString("object_id");
        row.put("student_id", id);
        int left = 0;
        for (JSONObject order : orders(store, student)) {
            if (order.getIntValue("status") < 3) {
                left += order.getIntValue("total_classss_count") - StudentApi.usedCount(store, order.getString("object_id"));
            }
        }
        row.put("left_class_count", left);
        long recent = 0;
        for (JSONObject lesson : StudentApi.lessons(store, "student_id", id)) {
            if (StudentApi.taught(lesson)) {
                recent = lesson.getLongValue("start_datetime");
            }
        }
        row.put("recent_lession_time", recent);
        long birthday = student.getLongValue("birthday");
        row.put("age", birthday == 0 ? 0 : year(System.currentTimeMillis()) - year(birthday * 1000));
        return row;
    }

    /** Whether the student has a package of one of the courses, or a trial one when trial is asked. */
    private static boolean takes(Store store, JSONObject student, JSONArray lessionIds, boolean trial) {
        for (JSONObject order : orders(store, student)) {
            if (order.getBooleanValue("is_trial") ? trial : lessionIds.contains(order.getString("lession"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JSONObject> orders(Store store, JSONObject student) {
        List<JSONObject> orders = new ArrayList<>();
        for (Object o : store.list("orders")) {
            JSONObject order = (JSONObject) o;
            if (student.getString("object_id").equals(order.getString("student_id"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static int year(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR);
    }

    /** The teacher's course templates as filter choices: name and id. */
    static JSONArray lessionChoices(Store store) {
        JSONArray lessions = new JSONArray();
        for (Object o : store.object("teacher_lessions").getJSONArray("templates")) {
            JSONObject template = (JSONObject) o;
            lessions.add(choice(template.getString("name"), template.getString("object_id")));
        }
        return lessions;
    }

    static JSONArray levelChoices() {
        JSONArray levels = new JSONArray();
        for (int i = 0; i < LEVELS.length; i++) {
            levels.add(choice(LEVELS[i], i));
        }
        return levels;
    }

    static JSONObject choice(String label, Object value) {
        JSONObject choice = new JSONObject(true);
        choice.put("label", label);
        choice.put("value", value);
        return choice;
    }
}
