// Part of the stand-in for the app's backend (the hosts in shared/ENDPOINTS.md), which can't be had.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the server holds: named collections of JSON items, seeded from the files in
 * stubs/backend/seed (each file an object of collection name to array of items; the files are
 * merged), plus what the app sends while it runs, and uploaded files by address.
 */
public final class Store {

    /** The seed files, relative to the project root (the working directory of the tests and the start). */
    static final File SEED = new File("stubs/backend/seed");

    private static final Store STORE = new Store();

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, Reply> files = new HashMap<>();

    private Store() {
        reset();
    }

    public static Store get() {
        return STORE;
    }

    /** Forgets all that the app sent and reads the seed again. */
    public synchronized void reset() {
        collections.clear();
        files.clear();
        File[] seeds = SEED.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IllegalStateException("no seed directory " + SEED.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            try {
                JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        list(e.getKey()).add(item.getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(seed.toString(), e);
            }
        }
    }

    private List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The items of a collection, in the order they were put in (the list is a copy, the items are not). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    /** The items whose fields have the given values (field, value, field, value...); a null value matches none. */
    public synchronized List<JsonObject> where(String collection, String... fieldsAndValues) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject item : list(collection)) {
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                String value = fieldsAndValues[i + 1];
                if (value == null || !value.equals(text(item, fieldsAndValues[i]))) {
                    continue outer;
                }
            }
            found.add(item);
        }
        return found;
    }

    /** The items of a list whose field has the given value; all of them for a null value (a filter the request leaves out). */
    public static List<JsonObject> filter(List<JsonObject> items, String field, String value) {
        if (value == null) {
            return items;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            if (value.equals(text(item, field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The first item whose fields have the given values, or null. */
    public synchronized JsonObject find(String collection, String... fieldsAndValues) {
        List<JsonObject> found = where(collection, fieldsAndValues);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds an item; one without an "id" gets the next free number. Returns the item. */
    public synchronized JsonObject put(String collection, JsonObject item) {
        if (!item.has("id")) {
            long max = 0;
            for (JsonObject other : list(collection)) {
                try {
                    max = Math.max(max, Long.parseLong(text(other, "id")));
                } catch (NumberFormatException e) {
                    // ids that are not numbers take no part in the count
                }
            }
            item.addProperty("id", String.valueOf(max + 1));
        }
        list(collection).add(item);
        return item;
    }

    public JsonObject put(String collection, String json) {
        return put(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    public synchronized boolean remove(String collection, JsonObject item) {
        return list(collection).remove(item);
    }

    /** Keeps an uploaded file, served back at the given address (query strings aside). */
    public synchronized void putFile(String address, String contentType, byte[] bytes) {
        URI uri = URI.create(address);
        files.put(uri.getHost().toLowerCase() + uri.getPath(), Reply.bytes(contentType, bytes));
    }

    /** Keeps an uploaded file at a new address that begins with the given one, and returns the address. */
    public String upload(String start, Request.Part file) {
        String address = start + UUID.randomUUID().toString().replace("-", "") + "-" + file.filename;
        putFile(address, file.contentType, file.bytes);
        return address;
    }

    synchronized Reply file(String host, String path) {
        return files.get(host + path);
    }

    /** The time now in seconds, as most items keep their created_at. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** An item's created_at in seconds, whether kept as seconds or as a date yyyy-MM-dd HH:mm:ss; 0 when it has none. */
    public static long seconds(JsonObject item) {
        String at = String.valueOf(text(item, "created_at"));
        try {
            return at.matches("\\d+") ? Long.parseLong(at) : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(at).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A number given as text (whole or not, cut to a whole one), or the given default. */
    public static int number(String value, int otherwise) {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A number field of an item; 0 when it has none. */
    public static int number(JsonObject item, String field) {
        return number(text(item, field), 0);
    }

    /** A field of an item as text, or null. */
    public static String text(JsonObject item, String field) {
        JsonElement v = item.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
