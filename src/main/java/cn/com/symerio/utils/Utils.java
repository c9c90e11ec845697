package cn.com.symerio.utils;

import android.app.Application;

/**
 * Keeps the Application so helpers can reach the app context without one being passed in.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
