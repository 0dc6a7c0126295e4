/*
 * Runs under Robolectric so Utils can open real dialogs on a built Activity. Each test checks
 * fixed input/output pairs against either a fresh Utils instance or the static density helper.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.torlelor.alsharq.utilities.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The density pick, the seek-bar percentage and the progress dialog that the security screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void densityIsTheFirstAboveTheScreensWithinTheList() {
        // A value equal to a list entry, such as 320, still moves up to 340, while 640 and 5000
        // both stop at 640, the top entry.
        assertEquals(320, Utils.findDensityDpCanFitScreen(300));
        assertEquals(340, Utils.findDensityDpCanFitScreen(320));
        assertEquals(120, Utils.findDensityDpCanFitScreen(100));
        assertEquals(640, Utils.findDensityDpCanFitScreen(640));
        assertEquals(640, Utils.findDensityDpCanFitScreen(5000));
    }

    @Test
    public void seekPercentageOfLastBetweenLowAndHigh() {
        Utils utils = new Utils();
        assertEquals(50, utils.setSeekParDecimalPercentage("200", "100", "150"));
        // Signs, commas and the percent mark are expected to be ignored, so 1,100 lies halfway
        // between 1000 and 1200.
        assertEquals(50, utils.setSeekParDecimalPercentage("+1,200%", "-1,000", "1,100"));
        // Values past the high bound are not capped.
        assertEquals(150, utils.setSeekParDecimalPercentage("200", "100", "250"));
        // Equal bounds give Integer.MAX_VALUE, or 0 when the last value also matches them.
        assertEquals(Integer.MAX_VALUE, utils.setSeekParDecimalPercentage("100", "100", "150"));
        assertEquals(0, utils.setSeekParDecimalPercentage("100", "100", "100"));
        // A null or empty high value gives 0.
        assertEquals(0, utils.setSeekParDecimalPercentage(null, "100", "150"));
        assertEquals(0, utils.setSeekParDecimalPercentage("", "100", "150"));
    }

    @Test
    public void aSecondProgressDialogReplacesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils utils = new Utils();
        utils.showProccessDialog(activity);
        // One dismiss must close both dialogs, so the second show cannot leave the first one open.
        utils.showProccessDialog(activity);
        utils.dismissProccessDialog();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
