/*
 * Starts MainActivity with the server's normal config and, once every request on
 * ConnectionManager's pool has ended, expects no AlertDialog. It then replaces the server's config
 * with a minimum of 2 and flag "force" and starts again: the prompt shows the forced message,
 * cannot be cancelled, hides its negative button, and after the store button is pressed a new
 * prompt shows. The finally block puts the old config back.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.managers.ConnectionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/** The update prompt shows only for a minimum above the installed versionCode 1; the flag "force" makes it blocking. */
public class UpdatePromptRulesTest extends AppTestBase {

    @Test
    public void equalVersionHasNoPromptAndForcedPromptCannotBeLeft() throws Exception {
        startMain();
        // The private static EXECUTOR is read by reflection to learn when background requests have
        // finished.
        Field pool = ConnectionManager.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        // No active task, then idle to run their results on the main thread, before asserting no
        // prompt.
        waitFor("every request answered", () -> requests.getActiveCount() == 0);
        idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Field field = backend.BackendServer.class.getDeclaredField("DB");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, JsonElement> data = (Map<String, JsonElement>) field.get(null);
        // put returns the previous config, kept so the finally block can restore it.
        JsonElement config = data.put("config", JsonParser.parseString(
                "[{\"name\":\"ANDROID MINIMUM VERSION\",\"description\":\"2\"},{\"name\":\"android update flag\",\"description\":\"force\"}]"));
        try {
            MainActivity forced = startMain();
            AlertDialog prompt = prompt();
            assertEquals("يرجى تحديث التطبيق لاستخدامه", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
            // The forced prompt cannot be left by cancelling, and it has no negative button.
            assertFalse(shadowOf(prompt).isCancelable());
            assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("https://play.google.com/store/apps/details?id=com.torlelor.alsharq", shadowOf(forced).getNextStartedActivity().getDataString());
            // A prompt is showing again after the click, and it is a new dialog.
            assertNotSame(prompt, prompt());
        } finally {
            // DB is a static map shared by every test, so the normal config must come back even
            // when an assertion fails.
            data.put("config", config);
        }
    }

    private static AlertDialog prompt() {
        waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
