/*
 * Part of the API stand-in (see ApiServer): the teacher's teaching method, kept as sent. The first
 * setup needs no SMS code; changing a stored method needs the last code sent to the teacher.
 */
package stub.api;

import com.alibaba.fastjson.JSONObject;

class TeachingMethodApi {

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/teacher/teaching_method/", true, request ->
                server.store().object("teaching_method"));
        server.route("POST", "api/v1/teacher/teaching_method/", true, request -> {
            JSONObject body = request.json();
            String code = body.getString("code");
            body.remove("code");
            if (server.store().object("teaching_method").get("method") != null) {
                server.checkSmsCode(code);
            }
            server.store().root().put("teaching_method", body);
            return body;
        });
    }
}
