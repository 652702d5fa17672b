package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in's data, in memory: the JSON data file's top-level object, whose members are
 * collections (arrays of records) or settings. Records are JSON objects whose keys are the field
 * names of the app's beans, so a record goes out as it is held. Changes stay in memory.
 */
public final class Store {
    private JsonObject root;

    Store(JsonObject root) {
        this.root = root;
    }

    /**
     * Loads the data file, then every other *.json file beside it (one file a part, e.g.
     * inventory.json), by name: a collection of a part's file is appended to the collection of
     * that name, any other member is taken when the data does not hold it yet. Last,
     * "erpUserRights" records {ZTName, LoginID, MenuRights: "2008,2010"} add menu rights to the
     * MenuRightStr of that ERP login (so a part gives the sample users its rights in its own file).
     */
    static Store load(Path file) throws IOException {
        JsonObject root = read(file);
        List<Path> parts = new ArrayList<>();
        Path directory = file.toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> files = Files.list(directory)) {
            files.filter(f -> f.getFileName().toString().endsWith(".json") && !f.toAbsolutePath().equals(file.toAbsolutePath()))
                    .sorted().forEach(parts::add);
        }
        for (Path part : parts) {
            JsonObject partData;
            try {
                partData = read(part);
            } catch (RuntimeException e) {
                // One part's broken file must not stop the others' tests: say so and go on without it.
                System.err.println("standin: " + part.getFileName() + " not loaded: " + e.getMessage());
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : partData.entrySet()) {
                JsonElement held = root.get(entry.getKey());
                if (entry.getValue().isJsonArray() && held != null && held.isJsonArray()) {
                    held.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                } else if (held == null) {
                    root.add(entry.getKey(), entry.getValue());
                }
            }
        }
        Store store = new Store(root);
        for (JsonObject grant : store.records("erpUserRights", r -> true)) {
            for (JsonObject login : store.records("erpUsers", u -> same(str(u, "ZTName"), str(grant, "ZTName"))
                    && str(u, "LoginID").equals(str(grant, "LoginID")))) {
                StringBuilder rights = new StringBuilder(str(login, "MenuRightStr").isEmpty() ? "," : str(login, "MenuRightStr"));
                for (String right : str(grant, "MenuRights").split(",")) {
                    if (!right.trim().isEmpty() && rights.indexOf("," + right.trim() + ",") < 0) {
                        rights.append(right.trim()).append(',');
                    }
                }
                login.addProperty("MenuRightStr", rights.toString());
            }
        }
        return store;
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonObject root() {
        return root;
    }

    /** A setting or collection of the data file (null when absent). */
    public JsonElement get(String name) {
        return root.get(name);
    }

    /** The collection of that name, created empty when absent. */
    public JsonArray list(String name) {
        JsonElement element = root.get(name);
        if (element == null || !element.isJsonArray()) {
            JsonArray array = new JsonArray();
            root.add(name, array);
            return array;
        }
        return element.getAsJsonArray();
    }

    /** The records of a collection that match. */
    public List<JsonObject> records(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list(name)) {
            if (element.isJsonObject() && filter.test(element.getAsJsonObject())) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first record that matches, or null. */
    public JsonObject first(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = records(name, filter);
        return found.isEmpty() ? null : found.get(0);
    }

    public void add(String name, JsonObject record) {
        list(name).add(record);
    }

    /** The next free number of a numeric key in a collection (1 + the largest held). */
    public long nextId(String name, String key) {
        long max = 0;
        for (JsonObject record : records(name, r -> true)) {
            max = Math.max(max, integer(record, key, 0));
        }
        return max + 1;
    }

    // --- reading fields: missing or null gives "" / the fallback; names match case-insensitively when not exact

    public static JsonElement field(JsonObject object, String key) {
        if (object == null) {
            return null;
        }
        JsonElement element = object.get(key);
        if (element == null) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(key)) {
                    return entry.getValue();
                }
            }
        }
        return element;
    }

    public static String str(JsonObject object, String key) {
        JsonElement element = field(object, key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isNumber()) {
                // 1 and 1.0 both read "1", so numbers sent as text or as numbers compare equal.
                double value = primitive.getAsDouble();
                if (value == Math.rint(value) && Math.abs(value) < 1e15) {
                    return String.valueOf((long) value);
                }
            }
            return primitive.getAsString();
        }
        return element.toString();
    }

    public static long integer(JsonObject object, String key, long fallback) {
        String text = str(object, key).trim();
        if (text.isEmpty()) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int integer(JsonObject object, String key, int fallback) {
        return (int) integer(object, key, (long) fallback);
    }

    public static double number(JsonObject object, String key, double fallback) {
        String text = str(object, key).trim();
        if (text.isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static boolean bool(JsonObject object, String key) {
        String text = str(object, key).trim();
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /** Same text, ignoring case and surrounding blanks. */
    public static boolean same(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    /** A page of a list: pageIndex from 1; pageSize 0 or less gives the whole list. */
    public static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    /** A copy without the keys named (e.g. a password the reply must not carry). */
    public static JsonObject without(JsonObject record, String... keys) {
        JsonObject copy = record.deepCopy();
        for (String key : keys) {
            copy.remove(key);
        }
        return copy;
    }
}
