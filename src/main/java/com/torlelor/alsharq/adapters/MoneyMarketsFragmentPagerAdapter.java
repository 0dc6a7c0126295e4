/*
 * Supplies the four tabs of one industry group's detail screen from data given to the constructor.
 * The overview tab gets the full ApiData along with code, description and id. The sectors and news
 * tabs get only the id, and the most-moved tab gets only the ApiData. Each request from the pager
 * builds a new fragment with its own Bundle. getItemPosition keeps the library default, so
 * existing pages are kept when notifyDataSetChanged is called.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.fragments.MoneyMarketsDetailsFragment;
import com.torlelor.alsharq.fragments.MostViewedStocksFragment;
import com.torlelor.alsharq.fragments.SectorFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

public class MoneyMarketsFragmentPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    IndustryGroupAllDataModel.ApiData apiData;
    String code, id, description;

    public MoneyMarketsFragmentPagerAdapter(FragmentManager fm, Context context, IndustryGroupAllDataModel.ApiData apiData, String code, String desc, String id) {
        super(fm);
        this.context = context;
        this.apiData = apiData;
        this.code = code;
        this.id = id;
        this.description = desc;


    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Fragment fragment = new MoneyMarketsDetailsFragment();
            Bundle bundle = new Bundle();
            // The same "INDUSTRY_DETAILS_KEY" key carries the ApiData to the most-moved tab too.
            bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            bundle.putString("code", code);
            bundle.putString("description", description);
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 1) {
            Fragment fragment = new SectorFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 2) {
            Fragment fragment = new MostViewedStocksFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position == 3) {
            Fragment fragment = new StocksNewsFragment();
            Bundle bundle = new Bundle();
            // putSerializable stores the String id under "id", the same key the sectors tab
            // receives through putString.
            bundle.putSerializable("id", id);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            return new SectorFragment();
        }


    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.overview);
        } else if (position == 1) {
            // This title is a literal string, while the other tabs read string resources.
            return "القطاعات";
        } else if (position == 2) {
            return context.getString(R.string.most_move);
        } else if (position == 3) {
            return context.getString(R.string.news);
        }

        // Positions past 3 fall back to the superclass, which returns null.
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Must stay in step with the four positions handled in getItem and getPageTitle.
        return 4;
    }
}
