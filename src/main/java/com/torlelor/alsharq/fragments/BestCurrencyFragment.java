/*
 * Fetches currency data through BusinessManager.getBestCurrency and shows it in one vertical list.
 * The list gets a BestCurrenyAdapter built from the response data. A progress dialog covers the
 * fetch and is dismissed on success or failure, and a failed call leaves the list without an
 * adapter. While this fragment is shown, a layout held statically by MainActivity is hidden; it
 * reappears when the fragment is destroyed.
 */
package com.torlelor.alsharq.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.adapters.BestCurrenyAdapter;
import com.torlelor.alsharq.interfaces.ApiCallResponse;
import com.torlelor.alsharq.managers.BusinessManager;
import com.torlelor.alsharq.models.BestCurrencyModel;
import com.torlelor.alsharq.utilities.Utils;

public class BestCurrencyFragment extends Fragment {

    View rootView = null;
    Context context;
    RecyclerView recycelrviewCurren;

    /**
     * Sets no arguments, since the fetch needs no parameters.
     */
    public static BestCurrencyFragment newInstance() {
        return new BestCurrencyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When rootView is set, it is detached from its old parent, because a View can have only
        // one parent.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();

            if (parentViewGroup != null) {
                parentViewGroup.removeView(rootView);
            }
        }

        View view = inflater.inflate(R.layout.fragment_best_currency, container, false);
        context = getActivity();
        recycelrviewCurren = view.findViewById(R.id.recycelrviewCurren);
        recycelrviewCurren.setLayoutManager(new LinearLayoutManager(getActivity()));
        bestCurrencyApiCall();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shows a new dialog and requests again on every call; nothing is cached, so each onCreateView
     * repeats the request.
     */
    private void bestCurrencyApiCall() {
        new Utils().showProccessDialog(getActivity());
        new BusinessManager().getBestCurrency(getActivity(), new ApiCallResponse() {
            @Override
            public void onSuccess(Object response, String msg) {
                BestCurrencyModel model = (BestCurrencyModel) response;
                recycelrviewCurren.setAdapter(new BestCurrenyAdapter(getActivity(), model.getData()));
                new Utils().dismissProccessDialog();
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProccessDialog();
            }
        });

    }

    @Override
    public void onDestroy() {
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.VISIBLE);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Stays hidden from the first resume until onDestroy, including while the fragment is
        // paused.
        MainActivity.bestCurrencyLinearLayout.setVisibility(View.GONE);
        super.onResume();
    }
}
