/*
 * Inflates a tab strip and a pager, builds the pager's adapter from the fragment's four argument
 * values and links the tabs to that pager. onCreateView calls createAdapter once per view
 * creation, so argument reading and tab wiring stay shared while CurrenciesPagerFragment overrides
 * just the adapter.
 */
package com.torlelor.alsharq.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.MoneyMarketsFragmentPagerAdapter;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts the tab pager for one market security. BusinessManager.goToStockDetails fills the
 * arguments with "INDUSTRY_DETAILS_KEY", "code", "description" and "id". CurrenciesPagerFragment
 * and CommoditiesPagerFragment differ only in the pager adapter they build.
 */
public class MoneyMarketsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_money_market_tabs, container, false);
        TabLayout tabs = view.findViewById(R.id.tablayout);
        ViewPager pager = view.findViewById(R.id.pager);
        Bundle arguments = getArguments();
        // getArguments must be non-null here, or this line throws; a missing
        // "INDUSTRY_DETAILS_KEY" passes null through the cast.
        pager.setAdapter(createAdapter((IndustryGroupAllDataModel.ApiData) arguments.getSerializable("INDUSTRY_DETAILS_KEY"),
                arguments.getString("code"), arguments.getString("description"), arguments.getString("id")));
        // Runs after setAdapter so the tabs are built from the adapter's pages at once.
        tabs.setupWithViewPager(pager);
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        return view;
    }

    /**
     * Package-private, so only subclasses in this package can override it; the child fragment
     * manager makes the pages children of this fragment.
     */
    FragmentStatePagerAdapter createAdapter(IndustryGroupAllDataModel.ApiData apiData, String code, String description, String id) {
        return new MoneyMarketsFragmentPagerAdapter(getChildFragmentManager(), getActivity(), apiData, code, description, id);
    }
}
