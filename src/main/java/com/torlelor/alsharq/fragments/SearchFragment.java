/*
 * Shows a search screen that looks up news and securities as the user types, or shows a list of
 * news sections when no keyword was passed in. Each non-empty text in the edit box is sent to a
 * text-search call, and its result fills a news list and a securities list. The keyword given to
 * newInstance is kept in a static field. onCreateView reads it, searches with it, URL-decodes it
 * into the edit box and then clears it. The activity's bottom navigation and toolbar are hidden on
 * view creation and on resume, and shown again on destroy.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.NewsSectionsAdapter;
import com.torlelor.alsharq.adapters.NewsTrendsAdapter;
import com.torlelor.alsharq.adapters.SearchSecurtiesAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.MoreNewsSectionsModel;
import com.torlelor.alsharq.models.SearchItemsModel;
import com.torlelor.alsharq.utilities.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SearchFragment extends Fragment {

    public SearchFragment() {

    }

    View rootView = null;
    Context context;
    RecyclerView recyclerViewSearchFragment;
    RecyclerView recyclerView;
    TextView closeTextView;
    RecyclerView moreTempo;
    /**
     * Static, so it is shared by every instance. onCreateView resets it to null after use, so a
     * later re-creation of the view loads the sections list instead of searching again.
     */
    public static String searchKeyWord;
    EditText searchEditText;

    /**
     * The keyword goes into the static field, not into the fragment's arguments. If newInstance is
     * called twice before the first view is created, only the second keyword survives.
     */
    public static SearchFragment newInstance(String keyWord) {
        SearchFragment fragment = new SearchFragment();
        searchKeyWord = keyWord;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // A previous view that is still attached to a parent is detached before rootView is
        // replaced by a freshly inflated one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        rootView = inflater.inflate(R.layout.fragment_search, container, false);


        context = getActivity();
        searchEditText = rootView.findViewById(R.id.search_edittext_auto);
        searchEditText.setTypeface(Utils.setTypeFaceBloomBergRegular(getActivity()));
        recyclerViewSearchFragment = rootView.findViewById(R.id.recyclerViewSearchFragment);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        moreTempo = rootView.findViewById(R.id.moreTempo);
        closeTextView = rootView.findViewById(R.id.closeTextView);
        recyclerViewSearchFragment.setLayoutManager(new LinearLayoutManager(context));
        // These are static fields on MainActivity. They must already be set when this view is
        // created, or these calls throw NullPointerException.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.toolbar.setVisibility(View.GONE);
        moreTempo.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends no request, so the last results stay on screen. Every
                // other keystroke sends its own request. Each response replaces both adapters, so
                // whichever response arrives last decides what is shown.
                if (s.length() != 0) {
                    getSearchItems(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        if (searchKeyWord != null) {
            // The search runs with the keyword still URL-encoded, and only afterwards is it
            // decoded for display. setText then fires the TextWatcher above, which starts a second
            // search with the decoded text. For example, "a%20b" is searched as is, then as "a b".
            getSearchItems(searchKeyWord);
            try {
                searchKeyWord = URLDecoder.decode(searchKeyWord, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If decoding fails, the edit box is left empty and the only search is the one
                // with the encoded keyword.
                searchKeyWord = null;
                e.printStackTrace();
            }
            if (searchKeyWord != null) {
                searchEditText.setText(searchKeyWord);
            }
            searchKeyWord = null;
        } else {
            getCollectionNewsSections();
        }
        return rootView;
    }

    /**
     * Fills moreTempo with news sections. Any exception from the cast or from reading the items is
     * printed and leaves the list empty, and a failure callback does nothing.
     */
    private void getCollectionNewsSections() {
        new BusinessManager().getMoreSectionNews(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                try {
                    MoreNewsSectionsModel model = (MoreNewsSectionsModel) response;
                    moreTempo.setAdapter(new NewsSectionsAdapter(context, model.getData().getItems()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });


    }

    /**
     * On success, moreTempo is hidden and the two result lists get new adapters. Nothing in this
     * class makes moreTempo visible again for this view.
     */
    public void getSearchItems(String keyWord) {
        new BusinessManager().getTextSearch(getActivity(), keyWord, new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String message) {
                moreTempo.setVisibility(View.GONE);
                SearchItemsModel searchedItems = (SearchItemsModel) response;
                recyclerViewSearchFragment.setAdapter(new NewsTrendsAdapter(getActivity(), searchedItems.getData().getNews(), false));
                recyclerView.setAdapter(new SearchSecurtiesAdapter(context, searchedItems.getData().getSecurities()));
            }

            @Override
            public void onFailure(String error) {
            }

        });
    }

    @Override
    public void onResume() {
        // This is done on every resume, not only on view creation, so the bars are hidden whenever
        // this fragment returns to the foreground.
        MainActivity.bottomNavigation.setVisibility(View.GONE);
        MainActivity.toolbar.setVisibility(View.GONE);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The bars are restored in onDestroy, not in onDestroyView. While this fragment sits on
        // the back stack with its view destroyed, the bars stay hidden unless another screen shows
        // them.
        MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
        MainActivity.toolbar.setVisibility(View.VISIBLE);

        super.onDestroy();
    }
}
