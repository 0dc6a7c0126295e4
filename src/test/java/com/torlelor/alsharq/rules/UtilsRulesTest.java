package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;

import com.torlelor.alsharq.utilities.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The density pick and the seek-bar percentage that the security screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void densityIsTheFirstAboveTheScreensWithinTheList() {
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
        assertEquals(50, utils.setSeekParDecimalPercentage("+1,200%", "-1,000", "1,100"));
        assertEquals(150, utils.setSeekParDecimalPercentage("200", "100", "250"));
        assertEquals(Integer.MAX_VALUE, utils.setSeekParDecimalPercentage("100", "100", "150"));
        assertEquals(0, utils.setSeekParDecimalPercentage("100", "100", "100"));
        assertEquals(0, utils.setSeekParDecimalPercentage(null, "100", "150"));
        assertEquals(0, utils.setSeekParDecimalPercentage("", "100", "150"));
    }
}
