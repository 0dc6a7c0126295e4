/*
 * Supplies the tab pager that MoneyMarketsFragment builds: the inherited onCreateView reads the
 * arguments and calls createAdapter, so the adapter is the only thing that changes here.
 */
package com.torlelor.alsharq.fragments;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.adapters.CommoditiesPagerAdapter;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

/**
 * The tab pager for one commodity.
 */
public class CommoditiesPagerFragment extends MoneyMarketsFragment {

    @Override
    FragmentStatePagerAdapter createAdapter(IndustryGroupAllDataModel.ApiData apiData, String code, String description, String id) {
        // getChildFragmentManager makes this fragment, not the activity, own the pager's pages.
        return new CommoditiesPagerAdapter(getChildFragmentManager(), getActivity(), apiData, code, description, id);
    }
}
