/*
 * Stores string pairs in an app-private SharedPreferences file named xsocks.
 */
package com.wellator.xsocks.util;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyValueStorage {
    private final SharedPreferences preferences;

    public KeyValueStorage(Context context) {
        preferences = context.getSharedPreferences("xsocks", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key has never been stored.
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a failed write is
        // not reported here.
        preferences.edit().putString(key, value).apply();
    }
}
