/*
 * Part of the API stand-in (see ApiServer): the teacher's working hours, kept per weekday
 * (0..6 = Monday..Sunday) as {"weekday", "schedule": [{"start_time", "end_time"}]}, and the preview
 * of a change: the lessons to come (status 0 or 1, not yet started) that no proposed slot of their
 * weekday holds from start to end.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Working hours are replaced as a whole after checkSmsCode, while the preview reads slots only
 * from the request. The preview maps Calendar's Sunday=1..Saturday=7 to the stored weekday by
 * (day+5)%7, so Monday 2 gives 0 and Sunday 1 gives 6. It compares zero-padded HH:mm strings in
 * the default time zone.
 */
class WorkingTimeApi {

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/teacher/working_time/", true, request -> server.store().list("working_time"));
        server.route("POST", "api/v1/teacher/resize_working_time/", true,
                request -> outside(server.store(), days(request.json())));
        server.route("POST", "api/v1/teacher/working_time/", true, request -> {
            JSONObject body = request.json();
            server.checkSmsCode(body.getString("code"));
            JSONArray hours = server.store().list("working_time");
            hours.clear();
            hours.addAll(days(body));
            return hours;
        });
    }

    /** The days of a request body that have slots, by weekday, with only the keys kept. */
    private static JSONArray days(JSONObject body) {
        JSONArray days = new JSONArray();
        JSONArray given = body.getJSONArray("working_times");
        if (given == null) {
            throw new ApiServer.ApiError("缺少工作时间");
        }
        for (Object o : given) {
            JSONObject day = (JSONObject) o;
            JSONArray slots = new JSONArray();
            for (Object s : day.getJSONArray("schedule")) {
                JSONObject slot = new JSONObject(true);
                slot.put("start_time", ((JSONObject) s).getString("start_time"));
                slot.put("end_time", ((JSONObject) s).getString("end_time"));
                slots.add(slot);
            }
            if (!slots.isEmpty()) {
                JSONObject kept = new JSONObject(true);
                kept.put("weekday", day.getIntValue("weekday"));
                kept.put("schedule", slots);
                days.add(kept);
            }
        }
        days.sort(Comparator.comparingInt(d -> ((JSONObject) d).getIntValue("weekday")));
        return days;
    }

    private static JSONArray outside(Store store, JSONArray days) {
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.US);
        long now = System.currentTimeMillis() / 1000;
        JSONArray risks = new JSONArray();
        for (Object o : store.list("lessons")) {
            JSONObject lesson = (JSONObject) o;
            long start = lesson.getLongValue("start_datetime");
            long end = lesson.getLongValue("end_datetime");
            int status = lesson.getIntValue("status");
            if (start <= now || status > 1) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(start * 1000);
            int weekday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            String startTime = hhmm.format(new Date(start * 1000));
            String endTime = hhmm.format(new Date(end * 1000));
            if (held(days, weekday, startTime, endTime)) {
                continue;
            }
            risks.add(LeaveApi.conflictRow(store, lesson));
        }
        return risks;
    }

    private static boolean held(JSONArray days, int weekday, String startTime, String endTime) {
        for (Object o : days) {
            JSONObject day = (JSONObject) o;
            if (day.getIntValue("weekday") != weekday) {
                continue;
            }
            for (Object s : day.getJSONArray("schedule")) {
                JSONObject slot = (JSONObject) s;
                if (slot.getString("start_time").compareTo(startTime) <= 0
                        && endTime.compareTo(slot.getString("end_time")) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
