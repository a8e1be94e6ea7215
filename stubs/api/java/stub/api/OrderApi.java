/*
 * Part of the API stand-in (see ApiServer): the teacher's course orders, newest first, one order,
 * and the order comment (stars and text), which moves a 待评价 order to 已评价.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class OrderApi {

    private static final int STATUS_TO_COMMENT = 1;
    private static final int STATUS_COMMENTED = 2;

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/orders/", true, request -> {
            Store store = server.store();
            List<JSONObject> orders = new ArrayList<>();
            for (Object o : store.list("orders")) {
                orders.add((JSONObject) o);
            }
            orders.sort((a, b) -> Long.compare(b.getLongValue("created_at"), a.getLongValue("created_at")));
            JSONArray data = new JSONArray();
            for (JSONObject order : orders) {
                data.add(order(store, order));
            }
            return data;
        });

        server.route("GET", "api/v1/orders/{id}/", true,
                request -> order(server.store(), server.store().get("orders", request.path("id"))));

        server.route("POST", "api/v1/orders/{id}/comment/", true, request -> {
            JSONObject order = server.store().get("orders", request.path("id"));
            JSONObject body = request.json();
            int star = body.getIntValue("star");
            String comment = body.getString("comment");
            if (order.getIntValue("status") != STATUS_TO_COMMENT) {
                throw new ApiServer.ApiError("该订单不能评价");
            }
            if (star < 1 || star > 5 || comment == null || comment.trim().isEmpty()) {
                throw new ApiServer.ApiError("请给出星级和评论");
            }
            order.put("star", star);
            order.put("comment", comment);
            order.put("status", STATUS_COMMENTED);
            JSONObject data = new JSONObject(true);
            data.put("status", STATUS_COMMENTED);
            return data;
        });
    }

    /** An order as the order endpoints answer it, with the teacher's and the student's names. */
    private static JSONObject order(Store store, JSONObject order) {
        JSONObject data = StudentApi.copy(order, "object_id", "order_number", "status", "lession_name", "lv",
                "total_classss_count", "price", "teaching_method", "created_at", "trial_lession_start_datetime",
                "trial_lession_end_datetime", "contact_name", "contact_phone", "city", "address", "location",
                "lession_schedule", "close_time", "close_reason", "refund_time", "refund_remark");
        data.put("teacher", name(store.object("teacher")));
        data.put("student", name(store.get("students", order.getString("student_id"))));
        return data;
    }

    private static JSONObject name(JSONObject person) {
        JSONObject name = new JSONObject(true);
        name.put("nickname", person.getString("nickname"));
        return name;
    }
}
