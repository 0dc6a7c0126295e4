package com.torlelor.alsharq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.managers.ConnectionManager;
import com.google.gson.JsonElement;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend replacement (stubs/backend) on this machine.
 * Requests go out on ConnectionManager's threads and answer on the main looper, so waitFor idles
 * the looper until the screen shows what a test waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    @Before
    public void startHost() {
        backend.BackendServer.start();
        // Android creates the manifest's providers before the app starts; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.torlelor.alsharq.com.squareup.picasso");
    }

    /** An answer that came after its test would run while the next test sets up, where the app has no context yet. */
    @After
    public void finishRequests() throws ReflectiveOperationException {
        waitForRequests();
        repairStores();
    }

    private static final Map<String, Object> brokenStores = new HashMap<>();

    /** Until the test ends, every backend answer that reads this data store (e.g. "articles") fails with HTTP 500. */
    protected static void breakStore(String name) throws ReflectiveOperationException {
        brokenStores.putIfAbsent(name, backendStores().remove(name));
    }

    /** Until the test ends, the backend answers from a copy of this data store, returned for the test to change. */
    protected static JsonElement editStore(String name) throws ReflectiveOperationException {
        JsonElement copy = ((JsonElement) backendStores().get(name)).deepCopy();
        breakStore(name);
        backendStores().put(name, copy);
        return copy;
    }

    /** The stores broken or edited so far answer from their data again. */
    protected static void repairStores() throws ReflectiveOperationException {
        backendStores().putAll(brokenStores);
        brokenStores.clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> backendStores() throws ReflectiveOperationException {
        Field field = backend.BackendServer.class.getDeclaredField("DB");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(null);
    }

    /** Waits until no request is in flight in ConnectionManager and every answer has been handed over. */
    protected static void waitForRequests() {
        try {
            Field field = ConnectionManager.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
            // A request handed to a pool thread counts as active only once that thread runs it, and
            // an answer may send the next request, so the pool and the looper must stay idle 50 ms.
            do {
                waitFor("requests to finish", () -> requests.getActiveCount() == 0);
                Thread.sleep(50);
            } while (requests.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts MainActivity as SplashScreen does, with empty push extras. */
    protected MainActivity startMain() {
        return startMain(new Intent().putExtra("callToAction", "").putExtra("isVedioType", ""));
    }

    /** The last activity startMain started, to pause, resume or re-create it as the system does. */
    protected ActivityController<MainActivity> app;

    protected MainActivity startMain(Intent intent) {
        intent.setClassName("com.torlelor.alsharq", MainActivity.class.getName());
        app = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = app.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // Views not there yet.
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the view tree shows the text, then returns it all. */
    protected static List<String> waitForText(View root, String text) {
        waitFor("\"" + text + "\"", () -> texts(root).stream().anyMatch(t -> t.contains(text)));
        return texts(root);
    }

    /** The texts of every shown TextView under root. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The fragment on top of MainActivity's container. */
    protected static Fragment top(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }
}
