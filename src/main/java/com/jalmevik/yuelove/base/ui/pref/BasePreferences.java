/*
 * Reads and writes single string and long values in one private SharedPreferences file. Each write
 * opens its own editor and ends with apply.
 */
package com.jalmevik.yuelove.base.ui.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over one private SharedPreferences file, named by the constructor.
 */
public class BasePreferences {

    private SharedPreferences mPreferences;

    public BasePreferences(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * apply changes the in-memory copy at once and writes the disk later, so a get right after
     * sees the new value.
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    /**
     * After removal, the getters return the default passed in.
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
