/*
 * Builds the side menu as a vertical stack of top-level headers, each with its own nested list of
 * child entries. The cached menu is drawn at once, then a network refresh redraws it from the
 * cache on success, so initView runs twice and clears the container first. A tap on a header
 * either expands its nested list or routes to a screen or an external link. The route is chosen
 * from the entry's id, name, custom link and generated module name. Screen changes go through the
 * shared MainActivity.mainActivity instance.
 */
package com.torlelor.alsharq.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.FullMenuSectionListAdapter;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.FullMenuModel;
import com.torlelor.alsharq.models.SecurityTypes;

import java.util.List;

public class FullMenuCustomListFragment extends Fragment {
    /**
     * Container that receives one inflated header view per shown top-level entry; it is filled
     * only by initView.
     */
    LinearLayout viewAllHorizontalRoot;
    /**
     * Menu last read from the cache. When it is null, initView leaves the container empty.
     */
    private FullMenuModel fullMenuModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.full_menu_custom_list, container, false);
        // The cast requires the host to be MainActivity. Both action bar calls then hide the up
        // and home affordances while the menu shows.
        AppCompatActivity appCompatActivity = (MainActivity) getActivity();
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((MainActivity) requireActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        viewAllHorizontalRoot = rootView.findViewById(R.id.viewAllHorizontalRoot);
        // Called only after viewAllHorizontalRoot is assigned, because getFullMenu draws straight
        // away through initView.
        getFullMenu();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // A fragment the system re-creates is created before the activity has set its action bar;
        // onCreateView sets the same flag then.
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Draws from the cache synchronously, then asks BusinessManager for fresh data. The success
     * callback ignores the response object and reads the cache again before redrawing.
     */
    private void getFullMenu() {
        /* Read Data From Cache*/
        fullMenuModel = new BusinessManager().getFullMenuFromCache(getActivity());
        initView();
        /* Data From Cache*/

        /* Get Latest Service Data*/
        new BusinessManager().getFullMenu(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                /*Re Read Data From Cache*/
                fullMenuModel = new BusinessManager().getFullMenuFromCache(getActivity());
                initView();
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    private void initView() {
        // Clearing first keeps the second call, after the refresh, from appending a duplicate set
        // of headers.
        viewAllHorizontalRoot.removeAllViews();
        if (fullMenuModel != null) {
            List<FullMenuModel.FullMenuChild> children = fullMenuModel.getData();
            //Show Fist Level Headers
            for (FullMenuModel.FullMenuChild child : children) {//loop for First Level Headers
                String childName = child.getName();
                // A null name becomes empty so the contains checks below, including those of a tap
                // and the titles it passes on, do not throw. The title still receives the raw name.
                if (childName == null) {
                    childName = "";
                }
                String headerName = childName;
                // Entries whose name contains either of these two fixed strings get no header at
                // all: no view, no nested list and no tap handling.
                if (!childName.contains("الرئيسية") && !childName.contains("الرئيسة")) {

                    // Inflated with a null parent because the view is added to
                    // viewAllHorizontalRoot by hand at the end of this block.
                    @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.menu_header_view, null);//get First Level Header layout
                    RelativeLayout headerView = view.findViewById(R.id.headerView);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);//Header TextView
                    tvTitle.setText(child.getName());//set Child Name Header
                    ImageView imgArrow = view.findViewById(R.id.imgArrow);//Header Arrow ImageView
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerView);//RecyclerView For Inner Level

                    // Tap routing in priority order: the about entry, then entries with children,
                    // then name matches, then the custom link and module name, with a news list as
                    // the last fallback.
                    headerView.setOnClickListener(v -> {

                        /* Click On main headers*/
                        if (child.getId() == -100) {//Click on about item
                            MainActivity.mainActivity.changeFragmentMethod(new AboutFragment(), child.getName());
                        } else {
                            // Entries with children only toggle their nested list and never
                            // navigate. A tap shows a hidden list with the up arrow and hides a
                            // shown one with the right arrow.
                            if (child.getChildren().size() > 0) {
                                if (recyclerView.getVisibility() == View.GONE) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    imgArrow.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.menu_up_arrow));
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    imgArrow.setImageDrawable(requireActivity().getResources().getDrawable(R.drawable.menu_right_arrow));
                                }

                            } else {
                                // The match runs on the lowercased name, so a name containing Now
                                // or NOW also opens the fixed external site.
                                if (headerName.toLowerCase().contains("now")) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://now.newsportal.example"));
                                    startActivity(i);
                                } else if (headerName.toLowerCase().contains("إنفوغراف") || headerName.toLowerCase().contains("فوغراف")) {
                                    MainActivity.mainActivity.changeFragmentMethod(new InfoGraphFragment(), "إنفوغراف"
                                    );
                                } else {
                                        /*Click without child*/
                                    if (child.getIsClickable()) {
                                        /* This first level parent doesn't have childs so will go through this logic */
                                        FullMenuModel.CustomUrl customUrl = child.getCustomUrl();
                                        FullMenuModel.GeneratedMobUrl generatedMobUrl = child.getGeneratedMobUrl();

                                        if (headerName.toLowerCase().contains("now")) {
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://now.newsportal.example"));
                                            startActivity(i);
                                        } else if (headerName.toLowerCase().contains("إنفوغراف") || headerName.toLowerCase().contains("فوغراف")) {
                                            MainActivity.mainActivity.changeFragmentMethod(new InfoGraphFragment(), "إنفوغراف"
                                            );
                                        } else if (customUrl != null && customUrl.getLink() != null && customUrl.getLink().toLowerCase().contains("videos")) {
                                            MainActivity.mainActivity.changeFragmentMethod(new VideosFragment(), "فيديوهات"
                                            );
                                        } else if (customUrl != null && customUrl.getLink() != null && customUrl.getLink().contains("http")) {
                                            // open external link
                                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl.getLink()));
                                            startActivity(i);
                                        } else if (generatedMobUrl != null && generatedMobUrl.getCustomModuleName().toLowerCase().contains(SecurityTypes.market)) {
                                            MarketListFragment marketListFragment = new MarketListFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", AppConstant.MARKETS);
                                            marketListFragment.setArguments(bundle);
                                            MainActivity.mainActivity.changeFragmentMethod(marketListFragment, headerName
                                            );
                                        } else if (generatedMobUrl != null && generatedMobUrl.getCustomModuleName().toLowerCase().contains(SecurityTypes.currency)) {
                                            CurrenciesFragment currenciesFragment = new CurrenciesFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", AppConstant.CURRENCIES);
                                            currenciesFragment.setArguments(bundle);
                                            MainActivity.mainActivity.changeFragmentMethod(currenciesFragment, headerName
                                            );
                                        } else {
                                                /* This first level parent doesn't have direct url menu item like internal url or video link */
                                                /* Open MenuNewsFragment */
                                            MainActivity.mainActivity.changeFragmentMethod(new MenuNewsFragment(child), headerName
                                            );
                                        }
                                    }
                                    /*Click without child*/
                                }
                            }
                        }

                        /* Click On main headers*/
                    });

                    // The nested list is built for every shown header, whatever its children, so
                    // the toggle above only has to change visibility.
                    FullMenuSectionListAdapter menuAdapter = new FullMenuSectionListAdapter(child.getChildren());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(menuAdapter);

                    // Views are added in the order of the menu's data list, so the menu keeps that
                    // order on screen.
                    viewAllHorizontalRoot.addView(view);
                }


            }
            //Show Fist Level Headers


        }

    }


}
