package com.torlelor.alsharq.fragments;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.adapters.CurrenciesFragmentPagerAdapter;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;

/**
 * The tab pager for one currency (and any security type without a screen of its own).
 */
public class CurrenciesPagerFragment extends MoneyMarketsFragment {

    @Override
    FragmentStatePagerAdapter createAdapter(IndustryGroupAllDataModel.ApiData apiData, String code, String description, String id) {
        return new CurrenciesFragmentPagerAdapter(getChildFragmentManager(), getActivity(), apiData, code, description, id);
    }
}
