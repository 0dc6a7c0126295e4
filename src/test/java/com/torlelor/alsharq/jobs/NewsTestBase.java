package com.torlelor.alsharq.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.AppTestBase;
import com.torlelor.alsharq.R;
import com.torlelor.alsharq.activities.MainActivity;

import java.util.List;

/** Reaches the rows of the home tab's lists, as a user scrolls to them. */
public abstract class NewsTestBase extends AppTestBase {

    /** Scrolls home to the row and waits until it shows every text. */
    protected static View homeRow(MainActivity main, int position, String... shown) {
        RecyclerView home = main.findViewById(R.id.homeRecycler);
        home.scrollToPosition(position);
        waitFor("home row " + position + " showing " + List.of(shown), () -> texts(row(home, position)).containsAll(List.of(shown)));
        return row(home, position);
    }

    /** The hero's list of the articles after the lead one: 1, 2 and 15 (paired), 16. */
    protected static RecyclerView heroList(MainActivity main) {
        return homeRow(main, 0, "كيف تؤثر أسعار الفائدة على المستهلك؟").findViewById(R.id.recycelerDetails);
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
