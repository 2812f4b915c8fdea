package media.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared preferences (one file, "SpUtils"). init(context) must run first; App does it
 * at the start of onCreate.
 */
public final class SpUtils {
    private static SharedPreferences sp;
    private static final Gson GSON = new Gson();

    private SpUtils() {
    }

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("SpUtils", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type; anything else as text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        e.apply();
    }

    /** Reads a value stored by put, typed after the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        if (!sp.contains(key)) return def;
        if (def instanceof Boolean) return (T) (Boolean) sp.getBoolean(key, (Boolean) def);
        if (def instanceof Integer) return (T) (Integer) sp.getInt(key, (Integer) def);
        if (def instanceof Long) return (T) (Long) sp.getLong(key, (Long) def);
        if (def instanceof Float) return (T) (Float) sp.getFloat(key, (Float) def);
        return (T) sp.getString(key, def == null ? null : def.toString());
    }

    /** Saves a list as JSON text. */
    public static <T> void saveListData(String key, List<T> list) {
        putString(key, GSON.toJson(list));
    }

    /** Reads a list saved by saveListData; empty when nothing (or nothing readable) is stored. */
    public static <T> List<T> getListData(String key, Class<T> cls) {
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, null);
        if (json == null) return list;
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement el : array) list.add(GSON.fromJson(el, cls));
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }
}
