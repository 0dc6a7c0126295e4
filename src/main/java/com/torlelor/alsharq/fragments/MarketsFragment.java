/*
 * Shows the market pages as swipeable tabs. onCreateView inflates the layout and gives the pager
 * an adapter that uses this fragment's child fragment manager. It then links the tab strip to the
 * pager, lays the pages out right-to-left and sets the typeface of every tab label. The pager sits
 * in a static field, so it is shared across instances. onResume hides the main activity's share
 * and bookmark buttons and checks the second bottom-navigation item.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.MarketsFragmentPagerAdapter;
import com.torlelor.alsharq.utilities.Utils;
import com.google.android.material.tabs.TabLayout;

public class MarketsFragment extends Fragment {

    View rootView = null;
    /**
     * Static, so it holds the pager of the most recently created view, shared by every instance of
     * this fragment.
     */
    public static ViewPager pager;
     TabLayout tabs;
    Context context;


    public MarketsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        View view = inflater.inflate(R.layout.fragment_markets, container, false);
        context = getActivity();

        tabs = view.findViewById(R.id.tablayout);
        pager = view.findViewById(R.id.pager);
        // The child fragment manager makes the pages nested fragments owned by this fragment
        // rather than by the activity.
        pager.setAdapter(new MarketsFragmentPagerAdapter(getChildFragmentManager(), getActivity()));
        tabs.setSmoothScrollingEnabled(false);
        // Builds the tabs from the adapter's pages, so it has to come after setAdapter.
        tabs.setupWithViewPager(pager);

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false switches pages without a sliding animation, matching the smooth scrolling
                // turned off above.
                pager.setCurrentItem(tab.getPosition() , false);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pager.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);


        // Runs only after setupWithViewPager, because the tab views it walks are created there.
        changeTabsFont();



        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);


        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * The TabLayout's first child holds one view per tab. Each direct TextView child of a tab view
     * gets the typeface, and deeper views are not visited.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Utils.setTypeFaceBloomBergRegular(context));
                }
            }
        }
    }

    @Override
    public void onResume() {
        MainActivity.shareBtn.setVisibility(View.GONE);
        MainActivity.bookmarkBtn.setVisibility(View.GONE);
        // Index 1 is the second menu item, so the bottom bar marks this section while it is shown.
        MainActivity.bottomNavigation.getMenu().getItem(1).setChecked(true);
        super.onResume();
    }
}
