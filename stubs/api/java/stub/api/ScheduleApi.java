/*
 * Part of the API stand-in (see ApiServer): the teacher's own schedules, each kept as one plain
 * record in "schedules" — one-time (start_datetime/end_datetime) or weekly (weekday 0..6 = Monday..
 * Sunday, start_time/end_time and the exclude_dates of occurrences deleted one by one); and the
 * week's timetable from the weekly schedules and the running orders' lesson slots.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class ScheduleApi {

    private static final int ORDER_FINISHED = 3;
    private static final String[] ROW_KEYS = {"object_id", "name", "description", "weekday", "start_time", "end_time",
            "created_at", "contact_name", "contact_phone", "city", "address", "location"};

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/schedules/lessions/", true, request -> timetable(server.store()));

        server.route("POST", "api/v1/schedules/", true, request -> {
            Store store = server.store();
            JSONObject schedule = new JSONObject(true);
            schedule.put("object_id", store.newId("schedule"));
            schedule.put("created_at", System.currentTimeMillis() / 1000);
            save(schedule, request.json());
            store.list("schedules").add(schedule);
            return null;
        });

        server.route("GET", "api/v1/schedules/{id}/", true, request -> {
            JSONObject detail = new JSONObject(true);
            detail.putAll(server.store().get("schedules", request.path("id")));
            detail.remove("exclude_dates");
            return detail;
        });

        server.route("PUT", "api/v1/schedules/{id}/", true, request -> {
            save(server.store().get("schedules", request.path("id")), request.json());
            return null;
        });

        server.route("DELETE", "api/v1/schedules/{id}/", true, request -> {
            Store store = server.store();
            store.list("schedules").remove(store.get("schedules", request.path("id")));
            return null;
        });

        server.route("DELETE", "api/v1/schedules/{id}/one_time_continuos/", true, request -> {
            JSONObject schedule = server.store().get("schedules", request.path("id"));
            if (!schedule.getBooleanValue("is_continuous")) {
                throw new ApiServer.ApiError("一次性日程请直接删除");
            }
            String date = request.json().getString("date");
            if (weekdayOf(date) != schedule.getIntValue("weekday")) {
                throw new ApiServer.ApiError("该日期没有这个日程");
            }
            JSONArray excluded = schedule.getJSONArray("exclude_dates");
            if (!excluded.contains(date)) {
                excluded.add(date);
            }
            return null;
        });
    }

    /** Fills the record from a create or update body; a weekly schedule kept on its weekday keeps its exclude_dates. */
    private static void save(JSONObject schedule, JSONObject body) {
        String name = body.getString("name");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiServer.ApiError("请输入日程名称");
        }
        boolean continuous = body.getBooleanValue("is_continuous");
        JSONObject record = new JSONObject(true);
        record.put("object_id", schedule.getString("object_id"));
        record.put("is_continuous", continuous);
        record.put("name", name.trim());
        record.put("description", body.getString("description") == null ? "" : body.getString("description"));
        if (continuous) {
            Integer weekday = body.getInteger("weekday");
            if (weekday == null || weekday < 0 || weekday > 6) {
                throw new ApiServer.ApiError("请选择星期");
            }
            String start = clock(body.getString("start_time"));
            String end = clock(body.getString("end_time"));
            if (end.compareTo(start) <= 0) {
                throw new ApiServer.ApiError("结束时间需晚于开始时间");
            }
            record.put("weekday", weekday);
            record.put("start_time", start);
            record.put("end_time", end);
            boolean sameDay = schedule.getBooleanValue("is_continuous") && weekday == schedule.getIntValue("weekday");
            record.put("exclude_dates", sameDay ? schedule.getJSONArray("exclude_dates") : new JSONArray());
        } else {
            long start = body.getLongValue("start_datetime");
            long end = body.getLongValue("end_datetime");
            if (start <= 0 || end <= start) {
                throw new ApiServer.ApiError("结束时间需晚于开始时间");
            }
            record.put("start_datetime", start);
            record.put("end_datetime", end);
        }
        record.put("contact_name", body.getString("contact_name"));
        record.put("contact_phone", body.getString("contact_phone"));
        record.put("city", body.getString("city") == null ? "" : body.getString("city"));
        record.put("address", body.getString("address") == null ? "" : body.getString("address"));
        JSONObject location = body.getJSONObject("location");
        if (location != null) {
            JSONObject place = new JSONObject(true);
            place.put("name", location.getString("name"));
            place.put("latitude", location.getDoubleValue("latitude"));
            place.put("longitude", location.getDoubleValue("longitude"));
            record.put("location", place);
        }
        record.put("created_at", schedule.getLongValue("created_at"));
        schedule.clear();
        schedule.putAll(record);
    }

    private static String clock(String time) {
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) {
            throw new ApiServer.ApiError("时间格式错误");
        }
        return time;
    }

    /** 0..6 = Monday..Sunday of a "yyyy-MM-dd" date. */
    private static int weekdayOf(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(String.valueOf(date)));
        } catch (ParseException e) {
            throw new ApiServer.ApiError("日期格式错误");
        }
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** The weekly schedules, then every slot of the orders still running, as the timetable rows. */
    private static JSONArray timetable(Store store) {
        JSONArray rows = new JSONArray();
        for (Object o : store.list("schedules")) {
            JSONObject schedule = (JSONObject) o;
            if (!schedule.getBooleanValue("is_continuous")) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : ROW_KEYS) {
                row.put(key, schedule.get(key));
            }
            rows.add(row);
        }
        for (Object o : store.list("orders")) {
            JSONObject order = (JSONObject) o;
            JSONArray slots = order.getJSONArray("lession_schedule");
            if (slots == null || order.getIntValue("status") >= ORDER_FINISHED) {
                continue;
            }
            JSONObject who = StudentApi.copy(store.get("students", order.getString("student_id")), "student_remark", "nickname");
            for (Object s : slots) {
                JSONObject slot = (JSONObject) s;
                for (Object t : slot.getJSONArray("schedule")) {
                    JSONObject time = (JSONObject) t;
                    JSONObject row = new JSONObject(true);
                    row.put("object_id", order.getString("object_id") + "-" + slot.getIntValue("weekday") + "-" + time.getString("start_time"));
                    row.put("name", order.getString("lession_name"));
                    row.put("description", "");
                    row.put("weekday", slot.getIntValue("weekday"));
                    row.put("start_time", time.getString("start_time"));
                    row.put("end_time", time.getString("end_time"));
                    row.put("created_at", order.getLongValue("created_at"));
                    row.put("student", who);
                    row.put("package", order.getString("object_id"));
                    for (String key : new String[]{"contact_name", "contact_phone", "city", "address", "location"}) {
                        row.put(key, order.get(key));
                    }
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
