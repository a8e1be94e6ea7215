/*
 * Stand-in for the app's REST backend, which can't be had here: a small in-memory server on this
 * machine, started in-process by the tests and by the start command. State comes from seed.json
 * beside this file and from what earlier requests stored; every answer has the
 * {"_status", "_reason", "data"} shape the app's beans read.
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private static ApiServer sInstance;

    private final HttpServer mServer;
    private final List<Route> mRoutes = new ArrayList<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private Store mStore;

    /** Starts the server once per JVM on the port of the app's base URL setting. */
    public static synchronized ApiServer start(int port) throws IOException {
        if (sInstance == null) {
            sInstance = new ApiServer(port);
        }
        sInstance.reset();
        return sInstance;
    }

    private ApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        AuthApi.register(this);
        BillApi.register(this);
        LessionApi.register(this);
        WorkingTimeApi.register(this);
        LeaveApi.register(this);
        TeachingMethodApi.register(this);
        LessonApi.register(this);
        StudentApi.register(this);
        MyStudentsApi.register(this);
        OrderApi.register(this);
        UploadApi.register(this);
        ScheduleApi.register(this);
        SearchApi.register(this);
        mServer.start();
    }

    /** Back to the seed data: no codes sent, nobody signed in. */
    public synchronized void reset() {
        mStore = Store.load();
        mSmsCodes.clear();
        mTokens.clear();
    }

    public Store store() {
        return mStore;
    }

    /** The last SMS code sent to this phone, as the phone would show it. */
    public synchronized String smsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(phone, code);
        return code;
    }

    /** Refuses unless code is the last SMS code sent to the signed-in teacher's phone. */
    void checkSmsCode(String code) {
        String sent = smsCode(mStore.object("teacher").getString("phone"));
        if (sent == null || !sent.equals(code)) {
            throw new ApiError("验证码错误");
        }
    }

    synchronized String newToken(String userId) {
        String token = Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
        mTokens.put(token, userId);
        return token;
    }

    synchronized void signOut(String token) {
        mTokens.remove(token);
    }

    /** Adds an endpoint; {name} parts of the path are handed to the handler. */
    void route(String method, String path, boolean needsToken, Handler handler) {
        mRoutes.add(new Route(method, path, needsToken, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().startsWith("/pages/")
                ? mStore.object("pages").getString(exchange.getRequestURI().getPath().substring(7)) : null;
        if (page != null) {
            send(exchange, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            answer = envelope(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            answer = envelope(500, "服务器错误: " + e, null);
        }
        send(exchange, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) {
                continue;
            }
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            for (int i = 0; i < route.names.size(); i++) {
                request.pathParams.put(route.names.get(i), m.group(i + 1));
            }
            synchronized (this) {
                if (route.needsToken) {
                    request.userId = mTokens.get(request.token());
                    if (request.userId == null) {
                        throw new ApiError(401, "登录已失效，请重新登录");
                    }
                }
                return envelope(0, "", route.handler.handle(request));
            }
        }
        throw new ApiError(404, "接口不存在: " + method + " " + path);
    }

    private static JSONObject envelope(int status, String reason, Object data) {
        JSONObject body = new JSONObject(true);
        body.put("_status", status);
        body.put("_reason", reason);
        body.put("data", data);
        return body;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    interface Handler {
        Object handle(Request request);
    }

    /** A refusal: answered as {"_status": status, "_reason": reason}. */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String reason) {
            super(reason);
            this.status = status;
        }

        ApiError(String reason) {
            this(400, reason);
        }
    }

    static class Request {
        final Map<String, String> pathParams = new HashMap<>();
        final Map<String, String> query;
        final byte[] body;
        final String contentType;
        final String authorization;
        final String host;
        String userId;

        Request(HttpExchange exchange, byte[] body) {
            this.body = body;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            this.contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
            this.host = exchange.getRequestHeaders().getFirst("Host");
        }

        /** This server's address as the app called it, ending in "/". */
        String baseUrl() {
            return "http://" + host + "/";
        }

        String token() {
            return authorization != null && authorization.startsWith("Token ") ? authorization.substring(6) : "";
        }

        String path(String name) {
            return pathParams.get(name);
        }

        /** The JSON body; an empty body reads as {}. */
        JSONObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        }

        Map<String, String> form() {
            return parseForm(new String(body, StandardCharsets.UTF_8));
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new HashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return map;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean needsToken;
        final Handler handler;

        Route(String method, String path, boolean needsToken, Handler handler) {
            this.method = method;
            this.needsToken = needsToken;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuffer regex = new StringBuffer("/");
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            this.pattern = Pattern.compile(regex.toString());
        }
    }
}
