/*
 * Supplies the six tabs of the markets screen: an overview, four list fragments and a news tab.
 * Each list fragment is told its kind through a "type" argument taken from AppConstant. getItem
 * and getPageTitle map the same positions and getCount fixes the number at six, so adding a tab
 * means changing all three together. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild every page.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.BondsFragment;
import com.torlelor.alsharq.fragments.CommoditiesFragment;
import com.torlelor.alsharq.fragments.CurrenciesFragment;
import com.torlelor.alsharq.fragments.HomeMarketsOverViewFragment;
import com.torlelor.alsharq.fragments.MarketListFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;
import com.torlelor.alsharq.helpers.AppConstant;

public class MarketsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    Context context;

    public MarketsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        // Writes the position of the page being built into shared static state. The pager also
        // builds neighbouring pages ahead of display, so this holds the most recently created
        // page, not necessarily the one on screen.
        MainActivity.currentMarketSelectedIndex = position;
        if (position == 0) {
            return new HomeMarketsOverViewFragment();
        } else if (position == 1) {
            Fragment fragment = new MarketListFragment();
            Bundle bundle = new Bundle();
            // The "type" argument is how the fragment is told which market group it shows.
            bundle.putString("type", AppConstant.MARKETS);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 2) {
            Fragment fragment = new CurrenciesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", AppConstant.CURRENCIES);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 3) {
            Fragment fragment = new CommoditiesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", AppConstant.COMMODITIES);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 4) {
            Fragment fragment = new BondsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", AppConstant.BONDS);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            // Position 5, and any higher position, gets the news tab.
            return new StocksNewsFragment();
        }


    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.overview);
        } else if (position == 1) {
            return context.getString(R.string.money_market);
        } else if (position == 2) {
            return context.getString(R.string.currencies);
        } else if (position == 3) {
            return context.getString(R.string.commodities);
        } else if (position == 4) {
            return context.getString(R.string.bonds);
        } else if (position == 5) {
            return context.getString(R.string.news);
        }
        // Positions outside 0 to 5 fall back to the superclass, which returns null.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the positions handled in getItem and getPageTitle.
        return 6;
    }
}
