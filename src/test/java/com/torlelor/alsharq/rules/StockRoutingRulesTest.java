/*
 * Calls BusinessManager.goToStockDetails with ids of securities of different types and waits for
 * the matching fragment; each title shows the name and symbol on two lines. Id 601 opens nothing:
 * once the progress flag clears, the top fragment is the same object as before.
 */
package com.torlelor.alsharq.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.CommoditiesPagerFragment;
import com.torlelor.alsharq.fragments.CurrenciesPagerFragment;
import com.torlelor.alsharq.fragments.MoneyMarketsFragment;
import com.torlelor.alsharq.fragments.StocksFragmentDetailsTabs;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.utilities.Utils;

import org.junit.Test;

/** BusinessManager.goToStockDetails picks the screen from the security's type name. */
public class StockRoutingRulesTest extends AppTestBase {

    @Test
    public void eachTypeOpensItsScreenAndABondOpensNothing() {
        MainActivity main = startMain();
        opens(main, "301", StocksFragmentDetailsTabs.class, "مصرف الراجحي\n1120");
        opens(main, "101", MoneyMarketsFragment.class, "تاسي\nTASI");
        opens(main, "501", CommoditiesPagerFragment.class, "الذهب\nXAU");
        opens(main, "401", CurrenciesPagerFragment.class, "دولار أمريكي / ريال سعودي\nUSDSAR");

        Fragment before = top(main);
        new BusinessManager().goToStockDetails(main, "601");
        // With no new fragment to wait for, the test waits for the lookup's progress to end before
        // comparing.
        waitFor("the lookup to end", () -> !new Utils().isProgressShowing());
        assertSame(before, top(main));
    }

    private static void opens(MainActivity main, String id, Class<? extends Fragment> screen, String title) {
        new BusinessManager().goToStockDetails(main, id);
        // The screen appears only after the lookup answers, so opens polls for its type instead of
        // checking at once.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(top(main)));
        assertEquals(title, ((TextView) main.findViewById(R.id.textViewTitle)).getText().toString());
    }
}
