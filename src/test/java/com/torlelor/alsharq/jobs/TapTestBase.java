package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.managers.ConnectionManager;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/** Taps as a user does: on the shown text, through the nearest view that handles the click. */
public abstract class TapTestBase extends AppTestBase {

    /** Waits until root shows a TextView reading exactly text, then clicks it or its clickable parent. */
    protected static void tap(View root, String text) {
        waitFor("\"" + text + "\" to tap", () -> shown(root, text) != null);
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
            assertNotNull("nothing handles a tap on \"" + text + "\"", view);
        }
        view.performClick();
        idle();
    }

    /** Waits until no request is in flight in ConnectionManager and every answer has been handed over. */
    protected static void waitForRequests() {
        try {
            Field field = ConnectionManager.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor requests = (ThreadPoolExecutor) field.get(null);
            // A request handed to a pool thread counts as active only once that thread runs it, so
            // the pool must be found idle twice, 50 ms apart.
            for (int i = 0; i < 2; i++) {
                waitFor("requests to finish", () -> requests.getActiveCount() == 0);
                Thread.sleep(50);
            }
            idle();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
