// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

import com.dorlenia.app.utils.AESUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request as the app sent it: the host and path of the address it names, and its fields from
 * the query string, a form body, a JSON body or the text parts of a multipart body (one map), the
 * files of a multipart body, and the JSON body as a whole.
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> fields = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    /** The body when it is JSON, else null. */
    public JsonElement json;

    private Request(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    /** A value not given: null, blank, or the text "null" that a missing value becomes in a field. */
    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** A field as sent, or null. */
    public String field(String name) {
        return fields.get(name);
    }

    /** A field that the app encrypts with AESUtil, decrypted; null when missing or not a cipher text. */
    public String decrypted(String name) {
        return AESUtil.decrypt(fields.get(name));
    }

    /** An encrypted number field (page and the like), or the given default. */
    public int decryptedInt(String name, int otherwise) {
        try {
            return Integer.parseInt(decrypted(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Items [firstResult, firstResult + maxResult) of a list, as the mcn lists ask; all of it when the request names no page. */
    public <T> List<T> window(List<T> items) {
        int first = Math.max(0, Store.number(field("firstResult"), 0));
        int max = Store.number(field("maxResult"), items.size());
        return items.subList(Math.min(first, items.size()), Math.min(items.size(), first + Math.max(0, max)));
    }

    static Request read(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        }
        Request r = new Request(exchange.getRequestMethod(), host.toLowerCase(), uri.getPath());
        r.form(uri.getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                r.multipart(body, m.group(1));
            }
        } else if (type.contains("json") || text.trim().startsWith("{")) {
            r.json = JsonParser.parseString(text);
            if (r.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            r.form(text);
        }
        return r;
    }

    private void form(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = header(head, "name");
                String filename = header(head, "filename");
                Matcher type = Pattern.compile("(?i)Content-Type:\\s*([^\\r\\n]+)").matcher(head);
                if (name != null && filename != null) {
                    files.put(name, new Part(filename, type.find() ? type.group(1).trim() : "application/octet-stream", content));
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String header(String head, String attribute) {
        Matcher m = Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
