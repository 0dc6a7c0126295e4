/*
 * Supplies a two-page pager. Page 0 is a details fragment given the ApiData plus code, description
 * and id in its arguments Bundle. Page 1 is a news fragment given only the id. Page titles come
 * from string resources through the stored context.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.fragments.CurrenciesDetailsFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

/**
 * All constructor values are kept as fields and copied into a new argument Bundle each time
 * getItem builds a fragment.
 */
public class CurrenciesFragmentPagerAdapter extends FragmentStatePagerAdapter {
    IndustryGroupAllDataModel.ApiData apiData;
    Context context;
    String code;
    String description;
    String id;

    public CurrenciesFragmentPagerAdapter(FragmentManager fm, Context context,
                                          IndustryGroupAllDataModel.ApiData apiData,
                                          String code, String description, String id) {
        super(fm);
        this.context = context;
        this.apiData = apiData;
        this.code = code;
        this.id = id;
        this.description = description;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 is the details page, and every other position returns a news page.
        if (position == 0) {
            CurrenciesDetailsFragment fragmentMain = new CurrenciesDetailsFragment();
            Bundle bundle = new Bundle();
            // putSerializable needs ApiData to be Serializable, and the fragment gets this object
            // through its arguments.
            bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            bundle.putString("code", code);
            bundle.putString("description", description);
            bundle.putString("id", id);
            fragmentMain.setArguments(bundle);
            return fragmentMain;
        } else {
            StocksNewsFragment newsFragment = new StocksNewsFragment();
            Bundle bundle = new Bundle();
            // The id String goes in through putSerializable here, while the details page stores it
            // with putString.
            bundle.putSerializable("id", id);
            newsFragment.setArguments(bundle);
            return newsFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.overview);
        else
            return context.getString(R.string.news);
    }

    @Override
    public int getCount() {
        // Two pages, matching the two branches in getItem and in getPageTitle.
        return 2;
    }

}
