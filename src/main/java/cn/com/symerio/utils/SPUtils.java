package cn.com.symerio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app (token, phone) in one SharedPreferences file, "symerio".
 * Writes are committed, so a read right after sees them.
 */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("symerio", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return new SPUtils();
    }

    /**
     * Returns "" when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * Removes every stored value, the login included.
     */
    public void clear() {
        sp.edit().clear().commit();
    }
}
