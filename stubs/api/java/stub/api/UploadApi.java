/*
 * Part of the API stand-in (see ApiServer): file upload. The multipart body's "file" part is kept
 * in memory under "uploads" (reset with the rest of the state), and its URL on this server answered.
 */
package stub.api;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UploadApi {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    static void register(final ApiServer server) {
        server.route("POST", "api/v1/upload/{filename}", true, request -> {
            Store store = server.store();
            String name = store.newId("upload") + "-" + request.path("filename");
            JSONObject upload = new JSONObject(true);
            upload.put("object_id", name);
            upload.put("bytes", filePart(request));
            store.list("uploads").add(upload);
            JSONObject data = new JSONObject(true);
            data.put("url", request.baseUrl() + "uploads/" + name);
            return data;
        });
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] filePart(ApiServer.Request request) {
        Matcher m = BOUNDARY.matcher(request.contentType);
        if (m.find()) {
            // ISO-8859-1 maps every byte to one char, so the part's text converts back to its bytes
            String body = new String(request.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + m.group(1)))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                    return part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
        }
        throw new ApiServer.ApiError("没有上传的文件");
    }
}
