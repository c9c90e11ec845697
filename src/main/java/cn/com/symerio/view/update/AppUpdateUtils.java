package cn.com.symerio.view.update;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUpdateUtils {

    /**
     * versionCode of the installed app, 0 if its package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
