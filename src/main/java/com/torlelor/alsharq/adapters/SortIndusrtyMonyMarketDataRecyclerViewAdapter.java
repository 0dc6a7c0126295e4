/*
 * Builds a single-row header of sort arrows for a money-market industry list, where each of seven
 * columns shows an arrow image taken from a SortDrawbleModel. The drawable resource id stored in
 * the model is itself the sort state. A click on a column header steps that id from normal to up
 * to down and back to normal, then passes the column's AppConstant key and the new id to the
 * SortIndusrtyData callback. The adapter changes the caller's model objects in place and does not
 * redraw the arrow itself, so the image changes only when the row is bound again.
 */
package com.torlelor.alsharq.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;
import com.torlelor.alsharq.helpers.AppConstant;
import com.torlelor.alsharq.interfaces.SortIndusrtyData;
import com.torlelor.alsharq.models.SortDrawbleModel;

import java.util.List;

public class SortIndusrtyMonyMarketDataRecyclerViewAdapter  extends RecyclerView.Adapter<SortIndusrtyMonyMarketDataRecyclerViewAdapter.ViewHolder> {

    /**
     * Receives every sort request. When it is null, header clicks return at once and no arrow
     * state changes.
     */
    SortIndusrtyData sortIndusrtyData;
    /**
     * Held by reference, not copied, so the caller sees each arrow change. Only the element at
     * index 0 is ever shown, and the list must not be empty, or binding fails with an
     * IndexOutOfBoundsException.
     */
    List<SortDrawbleModel> sortDrawbleModels;
   /**
    * Stores both arguments as given; nothing is checked here, so a null list fails only later, at
    * bind time.
    */
   public SortIndusrtyMonyMarketDataRecyclerViewAdapter(SortIndusrtyData sortIndusrtyData, List<SortDrawbleModel> sortDrawbleModels) {
this.sortIndusrtyData= sortIndusrtyData;
this.sortDrawbleModels=sortDrawbleModels;
   }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the item view to its parent
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_industry_sort_mony_market, parent, false);
        return new SortIndusrtyMonyMarketDataRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Paints all seven arrows from the model before any listener is installed. Each model
        // getter must return a valid drawable resource id, since it goes straight into
        // setImageResource.
        holder.valueImge.setImageResource(sortDrawbleModels.get(position).getValue());
        holder.perantageImg.setImageResource(sortDrawbleModels.get(position).getChangePercent());
        holder.netChangeImg.setImageResource(sortDrawbleModels.get(position).getNetChange());
        holder.dayImg.setImageResource(sortDrawbleModels.get(position).getDay());
        holder.weekImg.setImageResource(sortDrawbleModels.get(position).getWeek());
        holder.monthImage.setImageResource(sortDrawbleModels.get(position).getMontth());
        holder.fromFirstYearImg.setImageResource(sortDrawbleModels.get(position).getFirsYear());
        // Example: with getFirsYear() equal to normal_arrow, a tap stores up_black_arrow and
        // reports (SortByFirsYear, up_black_arrow). A second tap stores down_black_arrow, and a
        // third restores normal_arrow.
        holder.fromFisrtYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The guard comes before the cycle step, so without a callback the model keeps its
                // current arrow.
                if (sortIndusrtyData==null){
                    return;
                }
                // If the stored id matches none of the three arrows, no branch runs and the
                // unchanged id is still reported.
                if (sortDrawbleModels.get(position).getFirsYear()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setFirsYear(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getFirsYear()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setFirsYear(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getFirsYear()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setFirsYear(R.drawable.normal_arrow);

                }
                // The id is read after the cycle step, so the callback receives the arrow chosen
                // by this tap, not the previous one.
                sortIndusrtyData.sortId(AppConstant.SortByFirsYear,sortDrawbleModels.get(position).getFirsYear());
            }
        });
        // Same three-step cycle for the value column. Other columns keep their own arrows, because
        // no listener resets the rest.
        holder.valueSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getValue()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getValue()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getValue()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setValue(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByValue,sortDrawbleModels.get(position).getValue());

            }
        });
        // Month column, reported under SortByMonth through the model's getMontth and setMontth.
        holder.monthSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getMontth()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setMontth(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getMontth()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setMontth(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getMontth()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setMontth(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByMonth,sortDrawbleModels.get(position).getMontth());

            }
        });
        // Change-percent column. Its image is perantageImg, while the clickable area is
        // changePercentSort.
        holder.changePercentSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getChangePercent()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setChangePercent(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByChange,sortDrawbleModels.get(position).getChangePercent());

            }
        });


        // Net-change column, reported under SortByNetChange with the same null guard and cycle.
        holder.netChangeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getNetChange()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getNetChange()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getNetChange()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setNetChange(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByNetChange,sortDrawbleModels.get(position).getNetChange());
            }
        });


        // Day column. It follows the same cycle and reports under SortByDay.
        holder.daySort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getDay()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getDay()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getDay()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setDay(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByDay,sortDrawbleModels.get(position).getDay());

            }
        });

        // Week column, the last of the seven headers. Each header pairs a LinearLayout click area
        // with an ImageView painted at the top of this method.
        holder.weekSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortIndusrtyData==null){
                    return;
                }
                if (sortDrawbleModels.get(position).getWeek()==R.drawable.normal_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.up_black_arrow);

                }else if (sortDrawbleModels.get(position).getWeek()==R.drawable.up_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.down_black_arrow);

                }else if (sortDrawbleModels.get(position).getWeek()==R.drawable.down_black_arrow){
                    sortDrawbleModels.get(position).setWeek(R.drawable.normal_arrow);

                }
                sortIndusrtyData.sortId(AppConstant.SortByWeek,sortDrawbleModels.get(position).getWeek());
            }
        });


    }

    @Override
    public int getItemCount() {
        // Fixed at one row whatever the list size, because the whole header is a single item. This
        // is why every bound position is 0.
        return 1;
    }

    /**
     * Looks up the seven arrow images and seven clickable header containers once per inflated
     * view, so binding does not repeat findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Images painted in onBindViewHolder. fromFirstYearImg pairs with the fromFisrtYear
         * container below.
         */
        ImageView perantageImg,fromFirstYearImg,valueImge,netChangeImg,dayImg,weekImg,monthImage;
        /**
         * Click targets. Each one's listener cycles the model field shown by its matching image.
         */
        LinearLayout valueSort,changePercentSort,netChangeSort,daySort,weekSort,monthSort,fromFisrtYear;



        public ViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in adapter_industry_sort_mony_market. The field types also
            // require these views to be ImageView and the headers to be LinearLayout, or the
            // holder fails when it is built.
            perantageImg=itemView.findViewById(R.id.perantageImg);
            fromFirstYearImg=itemView.findViewById(R.id.fromFirstYearImg);
            valueImge=itemView.findViewById(R.id.valueImge);
            netChangeImg=itemView.findViewById(R.id.netChangeImg);
            dayImg=itemView.findViewById(R.id.dayImg);
            weekImg=itemView.findViewById(R.id.weekImg);
            monthImage=itemView.findViewById(R.id.monthImage);


            valueSort=itemView.findViewById(R.id.valueSort);
            changePercentSort=itemView.findViewById(R.id.changePercentSort);
            netChangeSort=itemView.findViewById(R.id.netChangeSort);
            daySort=itemView.findViewById(R.id.daySort);
            weekSort=itemView.findViewById(R.id.weekSort);
            monthSort=itemView.findViewById(R.id.monthSort);
            fromFisrtYear=itemView.findViewById(R.id.fromFisrtYear);


        }

    }

}
