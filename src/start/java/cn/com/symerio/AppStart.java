/*
 * Launches the app in Robolectric against a local ApiServer and records what its first screen
 * shows. The server is started and Api.baseUrl is set before any activity exists, so the
 * launcher's first requests already reach it. The test then alternates looper time with real
 * sleeps until rows appear, prints the visible texts, draws the decor view into a PNG and stops
 * the server.
 */
package cn.com.symerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.symerio.common.Api;
import cn.com.symerio.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the stand-in API server on a free loopback port, points Api at it,
 * opens the manifest's launcher activity in Robolectric, waits for the ratings list, prints the
 * screen's texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reports the one it chose.
        ApiServer server = new ApiServer().start(0);
        Api.baseUrl = server.baseUrl();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is read from the manifest, so the run follows whatever activity the
        // manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        RecyclerView list = activity.findViewById(R.id.rate_Recycler);
        // Answers arrive off the main thread, so the real sleep gives them time to land and idling
        // the looper delivers them. This runs at most 200 rounds (4 s of sleep), stops early once
        // a row is laid out, and captures the screen anyway if no row ever appears.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("rows: " + list.getAdapter().getItemCount() + ", screenshot: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first and prunes any view that is not VISIBLE along with its children.
     * It prints every TextView subclass with non-empty text, buttons and edit fields included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
