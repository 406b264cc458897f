package com.midedor.chefu.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.midedor.chefu.app.app.MyApp;

/**
 * Key-value store of the app (token, phoneNum, managerPhone, homeBean, jump_key …) in the
 * preferences file "share_data", the same file that data/NetModule and Repository.clearToken read.
 * The value's class chooses how it is stored and the default's class how it is read: String,
 * Integer, Boolean, Float or Long. The forms without a Context use the application context.
 */
public class SPTools {

    public static final String FILE_NAME = "share_data";

    private SPTools() {
    }

    /**
     * A null value removes the key, so a later get returns the default.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply changes the in-memory copy at once, so a get right after sees the new value.
        editor.apply();
    }

    public static void put(String key, Object object) {
        put(MyApp.getContext(), key, object);
    }

    /**
     * Returns the stored value, or defaultObject when the key is absent. A null default returns
     * whatever is stored under the key (or null).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = preferences(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    public static Object get(String key, Object defaultObject) {
        return get(MyApp.getContext(), key, defaultObject);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
