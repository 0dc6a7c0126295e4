/*
 * Fills a vertical list of market sections in which each row is either a plain header title or a
 * table of securities. A table is made of three nested lists: a horizontal sort bar, a column of
 * names and a column of figures. onBindViewHolder builds fresh arrow models and nested adapters
 * for each table row from that row's own securities list. A tap in a sort bar comes back through
 * sortId with the row position and holder, and sortId picks one of seven sort methods by column
 * and arrow. Each sort method reorders that row's list in place and then rebuilds the names
 * column, sort bar and figures table on the same holder.
 */
package com.torlelor.alsharq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;
import com.torlelor.alsharq.fragments.MarketsFragment;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.helpers.ItemType;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.interfaces.SortOverViewInterface;
import com.torlelor.alsharq.models.IndusrtyGroupsHeadersModel;
import com.torlelor.alsharq.models.IndustryGroupAllDataModel;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves as its own sort callback through both sort interfaces, so the sort bar adapters it
 * creates call straight back into this class. The position and holder given to a sort bar are the
 * values sortId needs to find the row again and redraw it.
 */
public class OverViewAdapter extends RecyclerView.Adapter<OverViewAdapter.ViewHolder> implements SortOverViewInterface, SortIndusrtyData {

    /**
     * Rows of the outer list, each with a type, a details type, a display name and its own
     * securities list. The adapter keeps this reference and reads from it on every bind, click and
     * sort.
     */
    List<IndusrtyGroupsHeadersModel> securities;
    Context context;
    /**
     * Refers to this adapter itself. The money-market and overview sort bars receive it as their
     * callback, while the bonds sort bar is handed this directly.
     */
    SortOverViewInterface sortOverViewInterface = this;
    /**
     * Holds the arrow models of the row bound most recently. Every bind replaces it with a new
     * list, so the sort code reads the list stored on the holder instead of this field.
     */
    List<SortDrawbleModel> sortDrawbleModels;
    /**
     * Working reference to one row's securities list, shared by all rows. Every bind and every
     * sort method reassigns it before use. The nested adapters are built from whatever it holds at
     * that moment, so it must already hold the sorted row's list before setSortedTables runs.
     */
    List<IndustryGroupAllDataModel.Security> securitiesSortAss = new ArrayList<>();


    /**
     * Keeps the caller's list itself. A null list is allowed, and the adapter then shows no rows.
     */
    public OverViewAdapter(Context context, List<IndusrtyGroupsHeadersModel> securities) {
        this.securities = securities;
        this.context = context;
    }

    /**
     * Inflates one overview_child row without attaching it to the parent, because RecyclerView
     * adds the view itself. Header rows and table rows share this layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.overview_child, parent, false));
    }


    /**
     * Each table row is built fully here: its arrows, its layout managers and its three nested
     * adapters. The sort methods later replace only the adapters, so they rely on this bind having
     * run for the holder first.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every bind starts from one new set of arrows, all set to normal_arrow, so rebinding a
        // row sets every arrow back to normal.
        if (securities.get(position).getDetailsType().equals(AppConstant.MARKETS)) {

            // MARKETS rows get seven arrow slots, month and first year included.
            sortDrawbleModels = new ArrayList<>();
            SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
            sortDrawbleModel.setValue(R.drawable.normal_arrow);
            sortDrawbleModel.setWeek(R.drawable.normal_arrow);
            sortDrawbleModel.setDay(R.drawable.normal_arrow);
            sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
            sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
            sortDrawbleModel.setMontth(R.drawable.normal_arrow);
            sortDrawbleModel.setFirsYear(R.drawable.normal_arrow);
            sortDrawbleModels.add(sortDrawbleModel);
        } else {
            // Every other details type gets five slots, with no month or first-year arrow set.
            sortDrawbleModels = new ArrayList<>();
            SortDrawbleModel sortDrawbleModel = new SortDrawbleModel();
            sortDrawbleModel.setValue(R.drawable.normal_arrow);
            sortDrawbleModel.setWeek(R.drawable.normal_arrow);
            sortDrawbleModel.setDay(R.drawable.normal_arrow);
            sortDrawbleModel.setNetChange(R.drawable.normal_arrow);
            sortDrawbleModel.setChangePercent(R.drawable.normal_arrow);
            sortDrawbleModels.add(sortDrawbleModel);
        }
        // The shared field now points at this row's list. The sort methods reload it by position
        // rather than relying on this value. The holder keeps this row's arrow models for them.
        securitiesSortAss = securities.get(position).getSecuritiesS();
        holder.sortDrawbleModels = sortDrawbleModels;

        // Post rows get the full table. Layout managers are set only in this branch, never in the
        // sort methods.
        if (securities.get(position).getType() == ItemType.Post) {

            // The sort bar scrolls sideways. The names column and the figures table are vertical
            // lists of the same securities in the same order.
            holder.sortRecyclerViewAdapter.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity, LinearLayoutManager.HORIZONTAL, false));
            //data recyclerview
            holder.recyclerViewfullData.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            // Chooses which sort bar and figures table to pair: MARKETS gets the money-market
            // pair, BONDS gets the bonds pair, and every other type gets the general overview
            // pair. All three cases share the names column set up below.
            if (securities.get(position).getDetailsType().equals(AppConstant.MARKETS)) {

                // The position and holder are passed in so that a tap in this sort bar can reach
                // sortId with enough to find this row and redraw this holder.
                holder.sortOverViewMoneyMarketRecyclerViewAdapter = new SortOverViewMoneyMarketRecyclerViewAdapter(sortOverViewInterface, sortDrawbleModels, position, holder);
                holder.sortRecyclerViewAdapter.setAdapter(holder.sortOverViewMoneyMarketRecyclerViewAdapter);
                holder.overViewMoneyMarketDetailsRecyclerViewAdapter = new OverViewMoneyMarketDetailsRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
                holder.recyclerViewfullData.setAdapter(holder.overViewMoneyMarketDetailsRecyclerViewAdapter);

            } else if (securities.get(position).getDetailsType().equals(AppConstant.BONDS)) {
                holder.bondsDetailsRecyclerViewAdapter = new BondsDetailsRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss);
                holder.recyclerViewfullData.setAdapter(holder.bondsDetailsRecyclerViewAdapter);
                // The bonds sort bar is given only the adapter and the arrow list, with no
                // position or holder.
                holder.sortBondsRecyclerViewAdapter = new SortBondsRecyclerViewAdapter(this, sortDrawbleModels);
                holder.sortRecyclerViewAdapter.setAdapter(holder.sortBondsRecyclerViewAdapter);
            } else {
                holder.overViewDetailsRecyclerViewAdapter = new OverViewDetailsRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
                holder.recyclerViewfullData.setAdapter(holder.overViewDetailsRecyclerViewAdapter);
                holder.sortOverViewRecyclerViewAdapter = new SortOverViewRecyclerViewAdapter(sortOverViewInterface, sortDrawbleModels, position, holder);
                holder.sortRecyclerViewAdapter.setAdapter(holder.sortOverViewRecyclerViewAdapter);

            }

            //name recyclerview
            holder.industryGroupsRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.mainActivity));
            // Built from the same list object as the figures table, so the two columns line up row
            // for row.
            holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
            holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);

            //see more title
            String name = securities.get(position).getName();
            // Builds the see-more label as "شاهد جميع" (see all) followed by the name. When the
            // name does not already contain the Arabic article ال anywhere, the article is
            // attached to the front of the name.
            if (name.contains("ال")) {
                holder.seeMoreTitle.setText("شاهد جميع " + name);
            } else {
                holder.seeMoreTitle.setText("شاهد جميع ال" + name);
            }


            //go to see more
            holder.seeMoreLinearLayout.setOnClickListener(view -> {

                // The listener keeps the position captured at this bind and reads the row's
                // details type again when clicked. It then switches the markets pager without a
                // smooth scroll.
                if (securities.get(position).getDetailsType().equals(AppConstant.MARKETS)) {
                    // Page mapping: MARKETS goes to page 1, CURRENCIES to 2, COMMODITIES to 3 and
                    // BONDS to 4. Any other details type goes to page 5.
                    MarketsFragment.pager.setCurrentItem(1, false);
                } else if (securities.get(position).getDetailsType().equals(AppConstant.CURRENCIES)) {
                    MarketsFragment.pager.setCurrentItem(2, false);
                } else if (securities.get(position).getDetailsType().equals(AppConstant.COMMODITIES)) {
                    MarketsFragment.pager.setCurrentItem(3, false);
                } else if (securities.get(position).getDetailsType().equals(AppConstant.BONDS)) {
                    MarketsFragment.pager.setCurrentItem(4, false);
                } else {
                    MarketsFragment.pager.setCurrentItem(5, false);
                }


            });
            // Post rows show the table and the see-more link and hide the header title.
            holder.seeMoreLinearLayout.setVisibility(View.VISIBLE);
            holder.listLinear.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);
        } else if (securities.get(position).getType() == ItemType.Header) {
            // Header rows collapse the table and the see-more link and show only the row name as a
            // section title.
            holder.seeMoreLinearLayout.setVisibility(View.GONE);
            holder.listLinear.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(securities.get(position).getName());
        }
    }

    /**
     * Rebuilds a sorted row's sort bar, with the row's own arrow models, and its table: type "1"
     * keeps its money-market sort bar and table, every other type gets the overview ones.
     */
    private void setSortedTables(ViewHolder holder, int position) {
        // A BONDS row falls into the else branch here. After a sort it therefore shows the
        // overview sort bar and table instead of the bonds pair set in bind.
        if (securities.get(position).getDetailsType().equals(AppConstant.MARKETS)) {
            // Uses the holder's own arrow list rather than the shared field, which may by now
            // belong to a different row bound later.
            holder.sortOverViewMoneyMarketRecyclerViewAdapter = new SortOverViewMoneyMarketRecyclerViewAdapter(sortOverViewInterface, holder.sortDrawbleModels, position, holder);
            holder.sortRecyclerViewAdapter.setAdapter(holder.sortOverViewMoneyMarketRecyclerViewAdapter);
            // securitiesSortAss must already hold this row's reordered list. Each sort method
            // assigns it before calling here.
            holder.overViewMoneyMarketDetailsRecyclerViewAdapter = new OverViewMoneyMarketDetailsRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
            holder.recyclerViewfullData.setAdapter(holder.overViewMoneyMarketDetailsRecyclerViewAdapter);
        } else {
            holder.sortOverViewRecyclerViewAdapter = new SortOverViewRecyclerViewAdapter(sortOverViewInterface, holder.sortDrawbleModels, position, holder);
            holder.sortRecyclerViewAdapter.setAdapter(holder.sortOverViewRecyclerViewAdapter);
            holder.overViewDetailsRecyclerViewAdapter = new OverViewDetailsRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
            holder.recyclerViewfullData.setAdapter(holder.overViewDetailsRecyclerViewAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing on size().
        if (securities == null) {
            return 0;
        }
        return securities.size();
    }

    /**
     * This overload leaves the list untouched. Sorting needs the row position and holder, which
     * only the four-argument form carries.
     */
    @Override
    public void sortId(String id, int arrow) {

    }

    /**
     * Maps a column id and the arrow image now shown in the sort bar to a sort call.
     * up_black_arrow asks for order 1 (descending), down_black_arrow for order 0 (ascending), and
     * normal_arrow for order 2, which sorts nothing but still rebuilds the adapters. Every test
     * runs, with no else, and an id or arrow that matches none changes nothing.
     */
    @Override
    public void sortId(String id, int arrow, int position, ViewHolder holder) {
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.up_black_arrow) {
            ValueAssSort(1, position, holder);
        }
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.down_black_arrow) {
            ValueAssSort(0, position, holder);

        }
        if (id.equals(AppConstant.SortByValue) && arrow == R.drawable.normal_arrow) {
            ValueAssSort(2, position, holder);


        }
        // SortByChange sorts on the one-day percent change. SortByNetChange, further down, uses
        // the one-day net change.
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.up_black_arrow) {
            netChangeAssSort(1, position, holder);

        }
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.down_black_arrow) {
            netChangeAssSort(0, position, holder);


        }
        if (id.equals(AppConstant.SortByChange) && arrow == R.drawable.normal_arrow) {
            netChangeAssSort(2, position, holder);


        }
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.up_black_arrow) {
            netSort(1, position, holder);
        }
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.down_black_arrow) {
            netSort(0, position, holder);

        }
        if (id.equals(AppConstant.SortByNetChange) && arrow == R.drawable.normal_arrow) {
            netSort(2, position, holder);
        }
        // SortByDay sorts on the last day close price.
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.up_black_arrow) {
            daySort(1, position, holder);

        }
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.down_black_arrow) {
            daySort(0, position, holder);

        }
        if (id.equals(AppConstant.SortByDay) && arrow == R.drawable.normal_arrow) {
            daySort(2, position, holder);

        }
        // SortByWeek sorts on the fifty-two week high price.
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.up_black_arrow) {
            weeksSort(1, position, holder);

        }
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.down_black_arrow) {
            weeksSort(0, position, holder);


        }
        if (id.equals(AppConstant.SortByWeek) && arrow == R.drawable.normal_arrow) {
            weeksSort(2, position, holder);

        }
        // SortByMonth sorts on the one-month percent change.
        if (id.equals(AppConstant.SortByMonth) && arrow == R.drawable.up_black_arrow) {
            monthSort(1, position, holder);

        }
        if (id.equals(AppConstant.SortByMonth) && arrow == R.drawable.down_black_arrow) {
            monthSort(0, position, holder);


        }
        if (id.equals(AppConstant.SortByMonth) && arrow == R.drawable.normal_arrow) {
            monthSort(2, position, holder);


        }
        // SortByFirsYear sorts on the year-to-date percent change.
        if (id.equals(AppConstant.SortByFirsYear) && arrow == R.drawable.up_black_arrow) {
            fromFirstYearSort(1, position, holder);

        }
        if (id.equals(AppConstant.SortByFirsYear) && arrow == R.drawable.down_black_arrow) {
            fromFirstYearSort(0, position, holder);


        }
        if (id.equals(AppConstant.SortByFirsYear) && arrow == R.drawable.normal_arrow) {
            fromFirstYearSort(2, position, holder);

        }

    }

    /**
     * Holds one row's views together with the nested adapters and arrow list last built for it. A
     * later sort can then replace the adapters on exactly this row without rebinding it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned only in bind for BONDS rows. setSortedTables never rebuilds it.
         */
        BondsDetailsRecyclerViewAdapter bondsDetailsRecyclerViewAdapter;
        OverViewHeaderRecyclerViewAdapter overViewHeaderRecyclerViewAdapter;
        OverViewDetailsRecyclerViewAdapter overViewDetailsRecyclerViewAdapter;
        OverViewMoneyMarketDetailsRecyclerViewAdapter overViewMoneyMarketDetailsRecyclerViewAdapter;
        SortBondsRecyclerViewAdapter sortBondsRecyclerViewAdapter;
        SortOverViewRecyclerViewAdapter sortOverViewRecyclerViewAdapter;
        SortOverViewMoneyMarketRecyclerViewAdapter sortOverViewMoneyMarketRecyclerViewAdapter;
        /**
         * This row's arrow models from its latest bind. Sort rebuilds pass these same objects to
         * the new sort bar adapter.
         */
        List<SortDrawbleModel> sortDrawbleModels;
        public TextView title;
        /**
         * sortRecyclerViewAdapter is the RecyclerView holding the horizontal sort bar.
         * industryGroupsRecyclerView holds the names column and recyclerViewfullData holds the
         * figures.
         */
        RecyclerView industryGroupsRecyclerView, recyclerViewfullData, sortRecyclerViewAdapter;
        LinearLayout seeMoreLinearLayout, listLinear;
        TextView seeMoreTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each lookup is by id inside overview_child. Header and post rows differ only in
            // which of these views are made visible.
            industryGroupsRecyclerView = itemView.findViewById(R.id.industryGroupsRecyclerView);
            recyclerViewfullData = itemView.findViewById(R.id.recyclerViewfullData);
            seeMoreLinearLayout = itemView.findViewById(R.id.seeMoreLinearLayout);
            listLinear = itemView.findViewById(R.id.listLinear);
            seeMoreTitle = itemView.findViewById(R.id.seeMoreTitle);
            sortRecyclerViewAdapter = itemView.findViewById(R.id.sortRecyclerViewAdapter);
            title = itemView.findViewById(R.id.title_header);

        }

    }


    /**
     * Sorts one row's securities by last price. order 0 sorts ascending, and 1 sorts ascending and
     * then reverses into descending. Any other value, such as 2 from the normal arrow, leaves the
     * list in the order getSecuritiesS returns it. Collections.sort works in place on that
     * returned list, and the three nested adapters are then rebuilt from it.
     */
    private void ValueAssSort(int order, int position, ViewHolder holder) {

        // Fetched again by position because the shared field may hold another row's list from a
        // later bind.
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    // A blank value sorts after every number and two blanks count as equal, so
                    // parseDouble is never handed an empty string.
                    if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {

                        // Only + and % are removed, so the rest of the price text must parse as a
                        // plain number; for example, "+12.5" becomes 12.5.
                        double one = Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", ""));
                        double two = Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", ""));
                        return Double.compare(one, two);
                    } else {
                        // Boolean.compare puts true after false. With o1 blank and o2 "3" it
                        // returns 1, so the blank moves later.
                        return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                    }

                }
            });

        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getLastPrice().getValue().equals("") && !o2.getApiData().getLastPrice().getValue().equals("")) {

                        double one = Double.parseDouble(o1.getApiData().getLastPrice().getValue().replace("+", "").replace("%", ""));
                        double two = Double.parseDouble(o2.getApiData().getLastPrice().getValue().replace("+", "").replace("%", ""));
                        return Double.compare(one, two);

                    } else {
                        return Boolean.compare(o1.getApiData().getLastPrice().getValue().equals(""), o2.getApiData().getLastPrice().getValue().equals(""));
                    }

                }
            });
            // Reversing the ascending result gives descending order and also moves blanks to the
            // front. For example, "5", "", "12" sorts to 5, 12, blank and then reverses to blank,
            // 12, 5.
            Collections.reverse(securitiesSortAss);

        }
        // The names column is rebuilt first, then setSortedTables replaces the sort bar and the
        // figures table, so all three read the same reordered list.
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);

        setSortedTables(holder, position);
    }


    /**
     * Sorts one row by the formatted maximum of the one-day percent change, using the same order
     * codes, blank handling and rebuild as ValueAssSort.
     */
    private void netChangeAssSort(int order, int position, ViewHolder holder) {

        // Reloaded from the row so that the sort works on this row's list, whatever the shared
        // field held before.
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    // A blank value sorts after every number. Only + and % are stripped, so
                    // "-2.10%" compares as -2.1.
                    if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {

                        double one = Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                    }

                }
            });

        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals("")) {

                        double one = Double.parseDouble(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", ""));
                        return Double.compare(one, two);

                    } else {
                        return Boolean.compare(o1.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneDay().getFormatted().getMax().equals(""));
                    }

                }
            });
            // Descending order is the ascending order reversed, so securities with equal values
            // come out in the opposite relative order to the ascending sort.
            Collections.reverse(securitiesSortAss);
        }
        // Rebuilding the adapters is needed even though the list was sorted in place, because the
        // nested adapters are only replaced, never told the data changed.
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        setSortedTables(holder, position);
    }

    /**
     * Same pattern, keyed on the formatted maximum of the one-day net change. Commas are stripped
     * before parsing.
     */
    private void netSort(int order, int position, ViewHolder holder) {
        // An order of 2 reaches neither branch, so the list stays as fetched and only the views
        // are rebuilt.
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        // After removing +, % and commas, "-1,250.00" parses as -1250.0, so larger
                        // losses sort ahead of smaller ones in ascending order.
                        double one = Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                    }

                }
            });

        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("") && !o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals("")) {

                        double one = Double.parseDouble(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getNetChangeOneDay().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);

                    } else {
                        return Boolean.compare(o1.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""), o2.getApiData().getNetChangeOneDay().getFormatted().getMax().equals(""));
                    }

                }
            });


            Collections.reverse(securitiesSortAss);

        }
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        // The row's own holder is redrawn, so other visible rows keep their current order.
        setSortedTables(holder, position);


    }

    /**
     * Same pattern, keyed on the formatted maximum of the last day close price. Commas are
     * stripped before parsing, so "1,034.50" compares as 1034.5.
     */
    private void daySort(int order, int position, ViewHolder holder) {
        // Uses the order codes from sortId: 0 sorts ascending, 1 sorts descending, and 2 only
        // rebuilds the views from the current list.
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {

                        // In this ascending branch, a value that still fails to parse throws
                        // NumberFormatException out of Collections.sort.
                        double one = Double.parseDouble(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                    }

                }
            });

        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("") && !o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals("")) {
                        // Only this descending comparator guards the parse. A failure returns 0,
                        // so the pair counts as equal and the sort carries on.
                        try {
                            double one = Double.parseDouble(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            double two = Double.parseDouble(o2.getApiData().getLastDayClosePrice().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                            return Double.compare(one, two);


                        } catch (Exception e) {
                            return 0;
                        }

                    } else {
                        return Boolean.compare(o1.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""), o2.getApiData().getLastDayClosePrice().getFormatted().getMax().equals(""));
                    }

                }
            });


            // The reverse runs after the guarded sort, so securities that could not be parsed keep
            // their relative spots, now mirrored.
            Collections.reverse(securitiesSortAss);

        }
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        setSortedTables(holder, position);


    }


    /**
     * Sorts one row by the formatted maximum of the fifty-two week high price, with +, % and
     * commas removed. Blanks go last when ascending and first when descending.
     */
    private void weeksSort(int order, int position, ViewHolder holder) {
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {
            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));

                        return Double.compare(one, two);

                    } else {
                        return Boolean.compare(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                    }


                }
            });

        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("") && !o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));

                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""), o2.getApiData().getHighPriceFiftyTwoWeeks().getFormatted().getMax().equals(""));
                    }


                }
            });


            // Turns the ascending result into descending, putting the highest fifty-two week high
            // first.
            Collections.reverse(securitiesSortAss);
        }
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        setSortedTables(holder, position);

    }

    /**
     * Sorts by the formatted maximum of the one-month percent change. For example, "+3.40%"
     * becomes 3.4 before comparing.
     */
    private void monthSort(int order, int position, ViewHolder holder) {
        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""));
                    }


                }
            });


        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("") && !o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""), o2.getApiData().getPercentChangeOneMonth().getFormatted().getMax().equals(""));
                    }


                }
            });


            // The descending result lists the largest monthly gain first and any blank values at
            // the very top.
            Collections.reverse(securitiesSortAss);

        }
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        setSortedTables(holder, position);

    }

    /**
     * Sorts by the formatted maximum of the year-to-date percent change, the last of the seven
     * sorts that sortId can pick.
     */
    private void fromFirstYearSort(int order, int position, ViewHolder holder) {

        securitiesSortAss = securities.get(position).getSecuritiesS();
        if (order == 0) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("") && !o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""), o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""));
                    }


                }
            });


        } else if (order == 1) {

            Collections.sort(securitiesSortAss, new Comparator<IndustryGroupAllDataModel.Security>() {
                @Override
                public int compare(IndustryGroupAllDataModel.Security o1, IndustryGroupAllDataModel.Security o2) {
                    if (!o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("") && !o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals("")) {
                        double one = Double.parseDouble(o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        double two = Double.parseDouble(o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().replace("+", "").replace("%", "").replace(",", ""));
                        return Double.compare(one, two);
                    } else {
                        return Boolean.compare(o1.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""), o2.getApiData().getPercentageChangeYearToDate().getFormatted().getMax().equals(""));
                    }


                }
            });


            Collections.reverse(securitiesSortAss);

        }

        // Same rebuild as every sort: the names column here, then the sort bar and figures in
        // setSortedTables using this holder's arrow models.
        holder.overViewHeaderRecyclerViewAdapter = new OverViewHeaderRecyclerViewAdapter(MainActivity.mainActivity, securitiesSortAss, securities.get(position).getDetailsType());
        holder.industryGroupsRecyclerView.setAdapter(holder.overViewHeaderRecyclerViewAdapter);
        setSortedTables(holder, position);
    }


}
