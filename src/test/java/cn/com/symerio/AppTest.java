package cn.com.symerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.com.symerio.common.Api;
import cn.com.symerio.common.Contacts;
import cn.com.symerio.server.ApiServer;
import cn.com.symerio.utils.SPUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs each test against a fresh stand-in API server on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD_MD5 = "E10ADC3949BA59ABBE56E057F20F883E";
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start(0);
        Api.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where the answers arrive, until cond holds. */
    protected static void until(BooleanSupplier cond) {
        for (int i = 0; i < 400; i++) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Logs the seeded account in at the server and stores the login as LoginActivity does. */
    protected String login() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD_MD5 + "\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject data = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        String token = data.get("token").getAsString();
        SPUtils.getInstance().put(Contacts.tokenKey, token);
        SPUtils.getInstance().put(Contacts.phoneKey, PHONE);
        return token;
    }

    /** The text of the TextView with that id in an activity or a view. */
    protected static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits for the list's row at position to be laid out and returns its view with that id. */
    protected static View rowView(RecyclerView list, int position, int id) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** A finger drag over the view by dy pixels (positive pulls down, negative pulls up). */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** Pulls the list up from its last row, which asks for the next page. */
    protected static void loadMore(RecyclerView list) {
        list.scrollToPosition(rows(list) - 1);
        idle();
        drag((View) list.getParent(), -400);
    }

    /**
     * Checks a list's paging: pull up loads page 2, a refresh starts again from page 1, a failed
     * pull up is asked again, and a refresh that finds seedKey emptied at the server empties the list.
     */
    protected void pages(RecyclerView list, String path, String seedKey, int pageSize, int all) {
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        until(() -> rows(list) == pageSize);
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                Api.baseUrl = "http://127.0.0.1:1/";
                loadMore(list);
                until(() -> !layout.isLoading());
                Api.baseUrl = server.baseUrl();
            }
            loadMore(list);
            until(() -> rows(list) == all);
            assertEquals(2, server.lastBody(path).get("page").getAsInt());
            list.scrollToPosition(0);
            idle();
            drag(layout, 400);
            until(() -> rows(list) == pageSize);
            assertEquals(1, server.lastBody(path).get("page").getAsInt());
        }
        server.seed.add(seedKey, new JsonArray());
        drag(layout, 400);
        until(() -> !layout.isRefreshing());
        until(() -> list.getChildCount() == 0);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
