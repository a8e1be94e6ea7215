/*
 * Part of the API stand-in (see ApiServer): the teacher's bills. One path answers two shapes:
 * without a date query the bill list (a row per day) with today's paid and the total unpaid,
 * with ?date= that day's entries.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class BillApi {

    /** today_paid (paid entries dated today) and total_unpaid (all unpaid entries), in cents. */
    static JSONObject earnings(Store store) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int todayPaid = 0;
        int totalUnpaid = 0;
        for (Object o : store.list("bills")) {
            JSONObject bill = (JSONObject) o;
            if (!bill.getBooleanValue("paid")) {
                totalUnpaid += bill.getIntValue("price");
            } else if (today.equals(bill.getString("date"))) {
                todayPaid += bill.getIntValue("price");
            }
        }
        JSONObject earnings = new JSONObject(true);
        earnings.put("today_paid", todayPaid);
        earnings.put("total_unpaid", totalUnpaid);
        return earnings;
    }

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/teacher/bills/", true, request -> {
            Store store = server.store();
            String date = request.query.get("date");
            if (date != null) {
                JSONArray entries = new JSONArray();
                for (Object o : store.list("bills")) {
                    JSONObject bill = (JSONObject) o;
                    if (date.equals(bill.getString("date"))) {
                        JSONObject student = store.find("students", bill.getString("student_id"));
                        JSONObject entry = new JSONObject(true);
                        entry.put("object_id", bill.getString("object_id"));
                        entry.put("date", bill.getString("date"));
                        entry.put("lession_name", bill.getString("lession_name"));
                        entry.put("student_name", student == null ? "" : student.getString("nickname"));
                        entry.put("price", bill.getIntValue("price"));
                        entries.add(entry);
                    }
                }
                return entries;
            }
            // one row per day at that day's sum, newest first; the app groups neighbouring rows by month
            Map<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
            for (Object o : store.list("bills")) {
                JSONObject bill = (JSONObject) o;
                days.merge(bill.getString("date"), bill.getIntValue("price"), Integer::sum);
            }
            JSONArray bills = new JSONArray();
            for (Map.Entry<String, Integer> day : days.entrySet()) {
                JSONObject row = new JSONObject(true);
                row.put("date", day.getKey());
                row.put("price", day.getValue());
                bills.add(row);
            }
            JSONObject data = earnings(store);
            data.put("bills", bills);
            return data;
        });
    }
}
