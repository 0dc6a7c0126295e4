/*
 * Shows the markets overview: a short market news list above a list of industry groups, each with
 * its securities. Loading runs as a chain. The group list is fetched first, then each group's
 * securities are fetched one request at a time in index order, tracked by currentIndex. The rows
 * are then rebuilt into OverViewAdapter. A shimmer placeholder runs from setView until the first
 * rebuild or any failure. Every callback shares industryGroupsModel, which collects each group's
 * fetched data.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.adapters.NewsMarketsAdapter;
import com.torlelor.alsharq.adapters.OverViewAdapter;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.IndusrtyGroupsHeadersModel;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.IndustryGroupsModel;
import com.torlelor.alsharq.models.MarketNewsModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeMarketsOverViewFragment extends Fragment {

    View rootView;
    private ShimmerFrameLayout mShimmerViewContainer;
    RecyclerView recyclerViewfullData;
    TextView title_header;
    Context context;
    RecyclerView marketNews;
    LinearLayoutManager linearLayoutMarkt;
    LinearLayout seeMoreLinearLayout;

    /**
     * Position of the group whose securities are being fetched. It is reset to 0 whenever the
     * group list is requested.
     */
    int currentIndex = 0;
    /**
     * Passed as the category of each Header row. It is never reassigned in this class, so those
     * rows get an empty string.
     */
    String type = "";
    IndustryGroupsModel industryGroupsModel = new IndustryGroupsModel();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_overview, container, false);
        context = getActivity();
        setView();
        return rootView;
    }

    private void setView() {
        title_header = rootView.findViewById(R.id.title_header);
        marketNews = rootView.findViewById(R.id.marketNews);
        seeMoreLinearLayout = rootView.findViewById(R.id.seeMoreLinearLayout);
        recyclerViewfullData = rootView.findViewById(R.id.recyclerViewfullData);

        mShimmerViewContainer = rootView.findViewById(R.id.shimmer_view_container);
        // The shimmer is stopped in _handleView, or when the group request or a sub-item request
        // fails.
        mShimmerViewContainer.startShimmerAnimation();
        // The news request and the group request start back to back and run independently, so
        // either list may appear first.
        getNewsMarktet();


        initAdapter();
        seeMoreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the parent markets pager to its page at index 5 without a scroll
                // animation. MarketsFragment.pager must already be set.
                MarketsFragment.pager.setCurrentItem(5, false);
            }
        });
        marketNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void getNewsMarktet() {


        new BusinessManager().getNewsMarket(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                MarketNewsModel model = (MarketNewsModel) response;
                // The layout manager and adapter are attached only once the response arrives, so
                // the news list is empty until then.
                linearLayoutMarkt = new LinearLayoutManager(getActivity());
                marketNews.setLayoutManager(linearLayoutMarkt);
                marketNews.setAdapter(new NewsMarketsAdapter(getActivity() , model.getData()));

                // The title and see-more link are made visible only for a non-empty list. An empty
                // or null list leaves them as the layout sets them.
                if (model.getData() != null && !model.getData().isEmpty()) {
                    title_header.setVisibility(View.VISIBLE);
                    seeMoreLinearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                title_header.setVisibility(View.GONE);
            }
        });
    }

    private void initAdapter() {
        industryGroupsApiCallMethod();
    }

    private void industryGroupsApiCallMethod() {
        currentIndex = 0;
        new BusinessManager().overviewMarketsApiCall(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                industryGroupsModel = (IndustryGroupsModel) response;
                // When the response reports no success, nothing more happens and the shimmer keeps
                // running.
                if (industryGroupsModel.getSuccess()) {
                    getSubItems();
                }

            }

            @Override
            public void onFailure(String errorCode) {
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    private void _handleView() {
        List<IndusrtyGroupsHeadersModel> adapterData = new ArrayList<>();
        // Each group gives two rows, a Header then a Post, both carrying the group's securities. A
        // group whose securities are not fetched yet gives the Header an empty list.
        for (Integer index = 0; index < industryGroupsModel.getData().getItems().size(); index++) {
            IndustryGroupsModel.Item item = industryGroupsModel.getData().getItems().get(index);
            try {
                List<IndustryGroupAllDataModel.Security> securities = new ArrayList<>();
                if (item.getSubItemObject() != null) {
                    securities = item.getSubItemObject().getData().getSecurities();
                }
                adapterData.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Header, false, type, securities));
                // For a group with no fetched data this line throws and the catch logs it. Only
                // the Header row added above then remains for that group.
                adapterData.add(new IndusrtyGroupsHeadersModel(item.getName(), ItemType.Post, false, item.getType() + "", item.getSubItemObject().getData().getSecurities()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        OverViewAdapter adapter = new OverViewAdapter(getActivity(),  adapterData);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewfullData.setAdapter(adapter);
        recyclerViewfullData.setLayoutManager(manager);

        // The shimmer is stopped here rather than after the last group, so the placeholder goes
        // away at the first rebuild.
        mShimmerViewContainer.stopShimmerAnimation();

        mShimmerViewContainer.setVisibility(View.GONE);
    }

    private void getSubItems() {
        // End of the chain. With 3 groups, requests go out for indexes 0, 1 and 2 in turn. The
        // call made after index 2 moves currentIndex to 3 and lands here, which builds the final
        // rows.
        if (currentIndex >= industryGroupsModel.getData().getItems().size()) {
            //Work With Items that doesn't have sub items
            _handleView();
            return;
        }
        final IndustryGroupsModel.Item itemObject = industryGroupsModel.getData().getItems().get(currentIndex);
        new BusinessManager().industryGroupsAllDataApiCall(context, false, itemObject.getId() + "", new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                IndustryGroupAllDataModel subItemObject = (IndustryGroupAllDataModel) response;
                itemObject.setSubItemObject(subItemObject);


                try {
                    industryGroupsModel.getData().getItems().set(currentIndex, itemObject);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The next request starts only after this one answers, which keeps the requests
                // strictly sequential.
                currentIndex++;
                getSubItems();

                // Runs after every response, not only the last, so the list is rebuilt as each
                // group arrives. After the first of 3 responses, group 0 shows both rows while
                // groups 1 and 2 show only their Header.
                _handleView();

            }

            @Override
            public void onFailure(String errorCode) {
                // A failed group ends the chain. Later groups are never requested, and no rebuild
                // happens for this response.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        });


    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }
}
