/*
 * Reads the app's own package info for its name, version name and version code. It also shows a
 * dialog offering an update. Each getter looks up the package again through Utils.getApp(), so
 * Utils.init must have run first, as App.onCreate does.
 */
package cn.com.symerio.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import cn.com.symerio.common.Api;

/**
 * Name and version of the installed app, and the update offer.
 */
public class AppUtils {

    /**
     * The lookup uses flags 0, which is enough for the name and version fields read below.
     */
    private static PackageInfo packageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is turned into an unchecked exception, so the callers do not
            // need to declare it.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    public static String getAppName() {
        // loadLabel resolves the label resource, so the name follows the device's current
        // language.
        return packageInfo().applicationInfo.loadLabel(Utils.getApp().getPackageManager()).toString();
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    /**
     * Tells the user a newer version than versionCode exists. "立即更新" opens Api.downloadUrl in
     * the browser, "以后再说" just closes the dialog.
     */
    public static void updateDiy(int versionCode, final Activity activity) {
        // The dialog is built on the given activity, so that activity must still be showing when
        // this is called.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("有比当前版本(" + versionCode + ")更新的版本，是否更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_VIEW on an http URL hands the address to whatever app handles web
                        // links, usually a browser. The dialog is not dismissed here.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Api.downloadUrl)));
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
