/*
 * put chooses the typed setter by the runtime class of the value, and getSharedPreference chooses
 * the typed getter by the class of the default. A key must therefore be read with a default of the
 * type it was written with. Writes go through apply, which does not wait for the disk.
 */
package com.lanriza.facestore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores single values in one SharedPreferences file. A value is read back with a default of
 * the same type as the value stored.
 */
public class SharedPreferencesHelper {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other object is stored as its toString, and null as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        // A String or null default reads a string; a default of any other type fails this cast
        // with a ClassCastException.
        return sharedPreferences.getString(key, (String) defaultObject);
    }
}
