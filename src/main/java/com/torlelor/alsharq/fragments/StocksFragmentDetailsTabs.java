/*
 * Hosts the detail tabs for one stock: the board and executive officer lists come in through
 * newInstance, the other details come from the arguments bundle, and all of them go to a
 * StocksFragmentPagerAdapter whose pages the TabLayout mirrors. Tabs switch pages without
 * animation, the pager is laid out right to left, and the tab titles get a custom typeface once
 * the tabs exist.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.StocksFragmentPagerAdapter;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.StocksBoardModel;
import com.torlelor.alsharq.utilities.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StocksFragmentDetailsTabs extends Fragment {

    View rootView = null;
    TabLayout tabs;
    ViewPager pager;
    Context context;
    String code = "";
    String description = "";
    String id = "";
    String bankName = "";
    ApiDataStocks.ApiData apiData;
    /**
     * These default to empty lists, so a fragment made without setBoardAndOfficers passes empty
     * lists to the pager adapter.
     */
    List<StocksBoardModel> boardModelsList = new ArrayList<>();
    List<StocksBoardModel> execOfficersList = new ArrayList<>();

    public static StocksFragmentDetailsTabs newInstance(List<StocksBoardModel> boardModelsList,
                                                        List<StocksBoardModel> execOfficersList) {

        StocksFragmentDetailsTabs f = new StocksFragmentDetailsTabs();
        f.setBoardAndOfficers(boardModelsList, execOfficersList);
        return f;
    }

    /**
     * The lists live only in fields, not in the arguments bundle, so they must be set before
     * onCreateView builds the pager adapter from them.
     */
    public void setBoardAndOfficers(List<StocksBoardModel> boardModelsList, List<StocksBoardModel> execOfficersList) {
        this.execOfficersList = execOfficersList;
        this.boardModelsList = boardModelsList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_money_market_tabs, container, false);
        context = getActivity();
        tabs = view.findViewById(R.id.tablayout);
        pager = view.findViewById(R.id.pager);
        // getArguments() must be non-null here; the details object is read under the same
        // "INDUSTRY_DETAILS_KEY" that StocksImportantInfoFragment uses.
        apiData = (ApiDataStocks.ApiData) getArguments().getSerializable("INDUSTRY_DETAILS_KEY");
        code = getArguments().getString("code");
        bankName = getArguments().getString("bankName");
        description = getArguments().getString("description");
        id = getArguments().getString("id");
        String[] address = getArguments().getStringArray("address");

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        StocksFragmentPagerAdapter adapter = new StocksFragmentPagerAdapter(getChildFragmentManager(),
                getActivity(), apiData,
                code, description, id, bankName, address, boardModelsList, execOfficersList);
        pager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, and changeTabsFont later walks
        // those tab views.
        tabs.setupWithViewPager(pager);
        pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false jumps straight to the page without a smooth scroll.
                pager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Must run after setupWithViewPager, because the tab views it restyles are created there.
        changeTabsFont();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Walks the TabLayout's first child, the strip that holds one view per tab, and sets the
     * typeface on each TextView found directly inside a tab view; text nested deeper is not
     * reached.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Utils.setTypeFaceBloomBergRegular(context));
                }
            }
        }
    }
}
