/*
 * Part of the API stand-in (see ApiServer): the teacher's lessons on sale, priced per course
 * template, level and class count, and the trial lesson price.
 */
package stub.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class LessionApi {

    static void register(final ApiServer server) {
        server.route("GET", "api/v1/teacher/lessions/", true, request -> server.store().object("teacher_lessions"));
        server.route("POST", "api/v1/teacher/lessions/", true, request -> {
            JSONObject body = request.json();
            JSONObject state = server.store().object("teacher_lessions");
            JSONArray lessions = new JSONArray();
            for (Object o : body.getJSONArray("config")) {
                JSONObject entry = (JSONObject) o;
                String template = entry.getString("object_id");
                // An entry naming no template (the app sends its trial row as one, without an
                // object_id) prices no lesson.
                if (!hasTemplate(state, template)) {
                    continue;
                }
                for (Object l : entry.getJSONArray("lessions")) {
                    JSONObject sent = (JSONObject) l;
                    JSONObject lession = new JSONObject(true);
                    lession.put("object_id", server.store().newId("lession"));
                    lession.put("lession", template);
                    lession.put("lv", sent.getIntValue("lv"));
                    lession.put("classss_count", sent.getIntValue("classss_count"));
                    lession.put("price", Math.round(sent.getDoubleValue("price")));
                    lession.put("enabled", true);
                    lessions.add(lession);
                }
            }
            state.put("trial_lession_price", Math.round(body.getDoubleValue("trial_lession_price")));
            state.put("lessions", lessions);
            return state;
        });
    }

    private static boolean hasTemplate(JSONObject state, String id) {
        for (Object o : state.getJSONArray("templates")) {
            if (((JSONObject) o).getString("object_id").equals(id)) {
                return true;
            }
        }
        return false;
    }
}
