/*
 * Runs the optional update prompt end to end. The installed package's version code is set to 0
 * before MainActivity starts, so the version it compares is below the server's minimum and an
 * AlertDialog appears. The test checks the optional message and the cancel button, then presses
 * the positive button and expects an ACTION_VIEW intent for the app's store page and the dialog
 * closed.
 */
package com.torlelor.alsharq.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: with an installed version below the backend's minimum, MainActivity prompts to update. */
public class UpdatePromptTest extends AppTestBase {

    @Test
    public void oldVersionGetsAnOptionalPromptThatOpensTheStore() {
        // Set before startMain so the version MainActivity reads is already 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.torlelor.alsharq").setLongVersionCode(0);
        MainActivity main = startMain();
        // The prompt shows only after start returns, so the test polls until the latest dialog is
        // an AlertDialog before casting it.
        waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("الرجاء تحديث التطبيق لإستخدام أفضل", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals("إلغاء", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the started activity and the dismissal are recorded before they are
        // checked.
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torlelor.alsharq", store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
