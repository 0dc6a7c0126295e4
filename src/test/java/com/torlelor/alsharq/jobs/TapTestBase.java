package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelor.alsharq.AppTestBase;

/** Taps as a user does: on the shown text, through the nearest view that handles the click. */
public abstract class TapTestBase extends AppTestBase {

    /** Waits until root shows a TextView reading exactly text, then clicks it or its clickable parent. */
    protected static void tap(View root, String text) {
        waitFor("\"" + text + "\" to tap", () -> shown(root, text) != null);
        tapNow(root, text);
    }

    /** Clicks the TextView reading text, or its clickable parent, before any waiting answer is handled. */
    protected static void tapNow(View root, String text) {
        View view = shown(root, text);
        assertNotNull("\"" + text + "\" is not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
            assertNotNull("nothing handles a tap on \"" + text + "\"", view);
        }
        view.performClick();
        idle();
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
