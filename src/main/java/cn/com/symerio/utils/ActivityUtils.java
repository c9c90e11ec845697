package cn.com.symerio.utils;

import android.content.Intent;

public class ActivityUtils {

    /**
     * Starts the screen from the app context, so it needs a new task flag.
     */
    public static void startActivity(Class<?> cls) {
        Intent intent = new Intent(Utils.getApp(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
