/*
 * Base for the Robolectric tests. Before each test two process-wide statics are cleared so
 * JsonCache and Picasso start fresh. Helpers launch screens from intents, drive clicks, touches
 * and lists, and reach the network by swapping the app's Volley request queue through reflection.
 * Waiting mixes real sleeps with advancing the main looper, since responses come from real
 * background threads but are delivered on the looper.
 */
package com.obsalor.qunayuehui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.obsalor.qunayuehui.support.AppHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * What the tests share: the app runs as on a phone, against the stub backend (README), and these
 * helpers only start screens from the intents the app sends, run its main looper and ask the
 * backend what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected QuNaYueHuiApp app;

    @Before
    public void resetStatics() throws Exception {
        app = QuNaYueHuiApp.getInstance();
        // The cache stays open across tests in one JVM, but each test has new app folders.
        Field cache = com.obsalor.qunayuehui.support.JsonCache.class.getDeclaredField("diskCache");
        cache.setAccessible(true);
        cache.set(null, null);
        // Picasso too, whose dispatcher would hand this test's images on by an earlier test's clock.
        Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // With the singleton gone, the next Picasso.with builds a new instance.
        picasso.set(null, null);
    }

    /** Runs the main looper, letting real time pass for the network, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 15 s of real time; each round sleeps 20 ms and then advances the looper 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A last idle runs whatever is due now, so work posted with the final change is done
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run for the given time. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // Needs an explicit component, which an implicit intent lacks.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the screen from create to resumed and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        // The application serves as context, as for a start from outside any screen.
        return launch(new Intent(app, type));
    }

    /** Starts the screen that the given one asked for last, as the system would. */
    protected static <T extends Activity> T next(Activity from) {
        // Takes the recorded intent out of the shadow, so it can't be launched twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        return launch(intent);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // idle runs what is due now without moving the clock; delayed work stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list down from its top far enough to refresh, then lets go. */
    protected static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // Down at y 300, moves to 330, 400 and 700, then up at 700, the negative sign marking the
        // up. The moves total 400px, which XListView halves to 200px, past 60dp at densities up to
        // 3.33.
        for (int y : new int[] {300, 330, 400, 700, -700}) {
            int action = y < 0 ? MotionEvent.ACTION_UP : y == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, action, 10, Math.abs(y), 0));
        }
        // 10 ms of looper time lets what the gesture posted run.
        idleFor(10);
    }

    /** The list's rows without its header and footer. */
    protected static int rows(ListView list) {
        // XListView's header and footer around 10 data rows make a count of 12, giving 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    protected static View row(ListView list, int position) {
        // Builds a fresh row rather than reading one on screen, so off-screen rows work too. With
        // header views, getAdapter returns the wrapping adapter, so position 0 is the header.
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the views with the given id, one a row of a list or a child of a layout. */
    protected static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        AdapterView<?> rows = group instanceof AdapterView ? (AdapterView<?>) group : null;
        // An AdapterView has every adapter position built fresh, header and footer included; any
        // other group reads its direct children.
        for (int i = 0; i < (rows != null ? rows.getCount() : group.getChildCount()); i++) {
            View v = rows != null ? rows.getAdapter().getView(i, null, group) : group.getChildAt(i);
            TextView t = v.findViewById(id);
            // Views without the id are skipped, so the result can be shorter than the count.
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** Whether the image view shows a loaded picture of the given width. */
    protected static boolean shows(ImageView view, int width) {
        // Non-bitmap placeholders and bitmaps of another width both give false; width is in bitmap
        // pixels.
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs a new user in through the app's own WeChat login (AppHelper.weixinLogin) and waits for
     * the session cookie.
     */
    protected void loginNewUser() {
        // A random code each call, so no two calls send the same one.
        AppHelper.weixinLogin("test-" + UUID.randomUUID(), app);
        waitFor("login", () -> app.getSessionId() != null && app.getLoginUser() != null);
    }

    /**
     * Takes the phone off the network (true) or back on it (false): the app's request queue is
     * swapped for one whose connections are refused, or dropped so that the app makes it anew.
     */
    protected void offline(boolean off) {
        RequestQueue queue = null;
        if (off) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws java.io.IOException {
                    // Every request is sent to port 9 on the local host instead of to its own URL.
                    return super.createConnection(new URL("http://127.0.0.1:9/"));
                }
            }));
            // A RequestQueue runs nothing until it is started.
            queue.start();
        }
        // When coming back online, queue is still null here.
        setQueue(queue);
    }

    /** Makes the server answer each request of the app with the body given for its URL (HTTP 200), as one that went wrong may. */
    protected void answer(Function<String, String> body) {
        // The Network lambda never touches HTTP: the body comes from the URL, and the two-argument
        // NetworkResponse gives status 200.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> new NetworkResponse(
                body.apply(request.getUrl()).getBytes(StandardCharsets.UTF_8), Map.of("Content-Type", "application/json; charset=utf-8")));
        queue.start();
        setQueue(queue);
    }

    /** Puts the given request queue in the app's place; null lets the app make it anew. */
    protected void setQueue(RequestQueue queue) {
        try {
            // The field name must match QuNaYueHuiApp's; if not, the NoSuchFieldException fails
            // the test as an AssertionError.
            Field field = QuNaYueHuiApp.class.getDeclaredField("requestQueue");
            field.setAccessible(true);
            field.set(app, queue);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks the backend directly, with the app's session cookie; returns the body. */
    protected String backend(String query) {
        try {
            // Bypasses the app's queue, so offline and answer don't affect these calls.
            HttpURLConnection c = (HttpURLConnection) new URL("http://www.server.example/index.php?m=home&c=api&" + query).openConnection();
            if (app.getSessionId() != null) {
                // The session id is sent unchanged as the cookie header value.
                c.setRequestProperty("cookie", app.getSessionId());
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status raised by getInputStream, fails the
            // test.
            throw new AssertionError(e);
        }
    }
}
