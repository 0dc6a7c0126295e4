/*
 * Opens the about screen from the More menu, then taps each of its two links and checks that each
 * starts an outside ACTION_VIEW activity for the expected web address.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;

import org.junit.Test;

/** Job 14: the about screen's links open outside. */
public class AboutTest extends TapTestBase {

    @Test
    public void aboutLinksOpenOutsideViews() {
        MainActivity main = startMain();
        main.findViewById(R.id.action_more).performClick();
        tap(top(main).requireView(), "عن الشرق");
        for (String[] link : new String[][]{{"سياسة الخصوصية", "https://www.examplenews.example/privacy_policy"},
                {"يوتيوب", "https://www.youtube.com/channel/UCexamplechannel000000000"}}) {
            tap(top(main).requireView(), link[0]);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each pass sees
            // only what its own tap started. A tap that started nothing gives null and fails on
            // the next line.
            Intent outside = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals(link[1], outside.getDataString());
        }
    }
}
