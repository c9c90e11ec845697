package cn.com.symerio;

import android.app.Application;

import cn.com.symerio.utils.Utils;

/**
 * The app's Application. It hands itself to Utils first, because Contacts reads the app name and
 * version through Utils.getApp() when it is first loaded.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
