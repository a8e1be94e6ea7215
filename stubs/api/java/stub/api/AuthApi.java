/*
 * Part of the API stand-in (see ApiServer): sign-in by SMS code, the signed-in teacher, the push
 * registration, and the app's config pages.
 */
package stub.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class AuthApi {

    /** The signed-in teacher as the app reads it, with the page address made whole. */
    static JSONObject user(ApiServer server, ApiServer.Request request) {
        JSONObject user = (JSONObject) server.store().object("teacher").clone();
        user.put("description_url", request.baseUrl() + user.getString("description_url"));
        user.putAll(BillApi.earnings(server.store()));
        return user;
    }

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/auth/send_sms_code/", false, request -> {
            String phone = request.form().get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiServer.ApiError("手机号格式不正确");
            }
            server.newSmsCode(phone);
            return null;
        });
        server.route("POST", "api/v1/auth/signin_by_phone/", false, request -> {
            Map<String, String> form = request.form();
            String phone = form.get("phone");
            String code = server.smsCode(phone);
            if (code == null || !code.equals(form.get("code"))) {
                throw new ApiServer.ApiError("验证码错误");
            }
            JSONObject teacher = server.store().object("teacher");
            if (!phone.equals(teacher.getString("phone"))) {
                throw new ApiServer.ApiError("该手机号未注册为教师");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", server.newToken(teacher.getString("object_id")));
            data.put("user", user(server, request));
            return data;
        });
        server.route("GET", "api/v1/users/me/", true, request -> user(server, request));
        server.route("POST", "api/v1/users/jpush_signin/", true, request -> {
            server.store().object("teacher").put("registration_id", request.json().getString("registration_id"));
            return null;
        });
        server.route("POST", "api/v1/users/jpush_signout/", true, request -> {
            server.store().object("teacher").remove("registration_id");
            server.signOut(request.token());
            return null;
        });
        server.route("GET", "api/v1/config/", false, request -> {
            JSONObject config = new JSONObject(true);
            for (String key : server.store().object("config").keySet()) {
                config.put(key, request.baseUrl() + "pages/" + server.store().object("config").getString(key));
            }
            return config;
        });
    }
}
