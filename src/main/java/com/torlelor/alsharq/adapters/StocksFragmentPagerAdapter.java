/*
 * Supplies the three tabs of a stock's detail screen: overview, important details and news. Each
 * getItem call builds a new fragment and hands it its data through a Bundle of arguments, built
 * from the values the constructor keeps in fields. FragmentStatePagerAdapter may destroy pages and
 * create them again later, and arguments are kept with a fragment's saved state, so the data
 * travels there.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.fragments.StocksDetailsFragment;
import com.torlelor.alsharq.fragments.StocksFragment;
import com.torlelor.alsharq.fragments.StocksImportantInfoFragment;
import com.torlelor.alsharq.fragments.StocksNewsFragment;
import com.torlelor.alsharq.models.ApiDataStocks;
import com.torlelor.alsharq.models.StocksBoardModel;

import java.util.List;

public class StocksFragmentPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    ApiDataStocks.ApiData apiData;
    String code, description, bankName;
    String id;
    String[] address;
    /**
     * The constructor's execOfficer argument is stored here.
     */
    List<StocksBoardModel> execOfficers;
    List<StocksBoardModel> boardModelsList;


    public StocksFragmentPagerAdapter(FragmentManager fragmentManager, Context context,
                                      ApiDataStocks.ApiData apiData, String code, String description, String id,
                                      String bankName, String[] address,
                                      List<StocksBoardModel> boardModelsList, List<StocksBoardModel> execOfficer) {
        super(fragmentManager);
        this.context = context;
        this.apiData = apiData;
        this.code = code;
        this.id=id;
        this.description = description;
        this.bankName = bankName;
        this.address = address;
        this.execOfficers = execOfficer;
        this.boardModelsList = boardModelsList;

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // The board and executive lists go through newInstance and the other values through
            // this Bundle; its key strings are what StocksDetailsFragment looks up.
            StocksDetailsFragment detailsFragment = StocksDetailsFragment.newInstance(boardModelsList, execOfficers);
            Bundle bundle = new Bundle();
            bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            bundle.putString("code", code);
            bundle.putString("id",id );
            bundle.putString("description", description);
            bundle.putString("bankName", bankName);
            bundle.putStringArray("address", address);

            detailsFragment.setArguments(bundle);
            return detailsFragment;

        }
        else if (position == 1) {
            StocksImportantInfoFragment stocksImportantInfoFragment = new StocksImportantInfoFragment();
            Bundle bundle = new Bundle();
            // Only apiData is passed, under the same key as page 0.
            bundle.putSerializable("INDUSTRY_DETAILS_KEY", apiData);
            stocksImportantInfoFragment.setArguments(bundle);
            return stocksImportantInfoFragment;

        }
        else if (position==2){
            StocksNewsFragment stocksNewsFragment=new StocksNewsFragment();
            Bundle bundle=new Bundle();
            // A String is Serializable, so the id is stored under "id" with its String type
            // intact.
            bundle.putSerializable("id",id);
            stocksNewsFragment.setArguments(bundle);
            return stocksNewsFragment;
        }


        // Reached only for positions outside 0 to 2, which the pager does not request while
        // getCount returns 3.
        return new StocksFragment();
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches in getItem and getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.overview);
            case 1:
                return context.getString(R.string.important_details);
            case 2:
                return context.getString(R.string.news);


        }
        // For any other position the base PagerAdapter returns null, meaning no title.
        return super.getPageTitle(position);
    }
}
