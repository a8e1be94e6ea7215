/*
 * Part of the API stand-in (see ApiServer): the server's in-memory state, loaded from seed.json.
 * A seed string "@d+N HH:mm" is a time N days from today, turned into epoch seconds on load, and
 * "@date+N" that day as "yyyy-MM-dd", so the seed's lessons and bills stay around today whenever
 * the tests run.
 */
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    private static final Pattern RELATIVE_TIME = Pattern.compile("@d([+-]\\d+) (\\d\\d):(\\d\\d)");
    private static final Pattern RELATIVE_DATE = Pattern.compile("@date([+-]\\d+)");

    private final JSONObject mData;
    private int mNextId = 1;

    private Store(JSONObject data) {
        mData = data;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
            return new Store((JSONObject) resolveTimes(data));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private static Object resolveTimes(Object value) {
        if (value instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                e.setValue(resolveTimes(e.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveTimes(array.get(i)));
            }
        } else if (value instanceof String) {
            Matcher m = RELATIVE_TIME.matcher((String) value);
            if (m.matches()) {
                return time(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
            m = RELATIVE_DATE.matcher((String) value);
            if (m.matches()) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time(Integer.parseInt(m.group(1)), 0, 0) * 1000));
            }
        }
        return value;
    }

    /** Epoch seconds of HH:mm, days from today. */
    public static long time(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public JSONObject root() {
        return mData;
    }

    public JSONObject object(String key) {
        return mData.getJSONObject(key);
    }

    public JSONArray list(String key) {
        JSONArray list = mData.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            mData.put(key, list);
        }
        return list;
    }

    /** The element of list key whose object_id is id, or null. */
    public JSONObject find(String key, String id) {
        for (Object o : list(key)) {
            JSONObject item = (JSONObject) o;
            if (item.getString("object_id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Like find, but a missing id is refused the way the server refuses it. */
    public JSONObject get(String key, String id) {
        JSONObject item = find(key, id);
        if (item == null) {
            throw new ApiServer.ApiError(404, "未找到: " + id);
        }
        return item;
    }

    public synchronized String newId(String prefix) {
        return prefix + "-new-" + mNextId++;
    }
}
