// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

import com.dorlenia.app.utils.AESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** What the server sends back for one request, and the helpers that build JSON answers. */
public final class Reply {

    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** JSON as plain text, for callers that parse the reply as it comes. */
    public static Reply json(JsonElement json) {
        return text(GSON.toJson(json), "application/json; charset=utf-8");
    }

    /** JSON encrypted with the app's AESUtil, for callers that decrypt the reply before parsing. */
    public static Reply encrypted(JsonElement json) {
        return text(AESUtil.encrypt(GSON.toJson(json)), "text/plain; charset=utf-8");
    }

    /** The encrypted {code, message} answer of the app's own hosts (LoginInfo, DianZanInfo, RepInfo and the like). */
    public static Reply answer(int code, Object message) {
        return encrypted(object("code", code, "message", message));
    }

    /** Success on the mcn hosts: {code: "2000", data} as plain JSON; a null data is left out. */
    public static Reply ok(Object data) {
        return json(object("code", "2000", "data", data));
    }

    /** A refusal on the mcn hosts: {code, data: why}; HttpClientTwoUtils hands the code to onFailure. */
    public static Reply refused(String code, Object why) {
        return json(object("code", code, "data", why));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** The same answer under another HTTP status: an error whose body the app still reads. */
    public Reply withStatus(int status) {
        return new Reply(status, contentType, body);
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain; charset=utf-8", new byte[0]);
    }

    private static Reply text(String text, String contentType) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** An object from name, value pairs; values go through gson (null values are left out). */
    public static JsonObject object(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            Object v = namesAndValues[i + 1];
            if (v != null) {
                o.add((String) namesAndValues[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
            }
        }
        return o;
    }

    /** Copies of the items, without the named fields (what the server keeps to itself). */
    public static JsonArray array(List<JsonObject> items, String... without) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) {
            a.add(copy(item, without));
        }
        return a;
    }

    public static JsonObject copy(JsonObject item, String... without) {
        JsonObject c = item.deepCopy();
        for (String name : without) {
            c.remove(name);
        }
        return c;
    }

    /** Page {@code page} (from 1) of {@code size} items. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * size));
        return items.subList(from, Math.min(items.size(), from + size));
    }
}
