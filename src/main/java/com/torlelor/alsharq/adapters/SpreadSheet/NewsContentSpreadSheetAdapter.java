package com.torlelor.alsharq.adapters.SpreadSheet;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlelor.alsharq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the table block of an article. mTableAdapter.initData fills the table with the block's
 * rows, one text cell for each value.
 */
public class NewsContentSpreadSheetAdapter extends RecyclerView.ViewHolder {
    public final TableAdapter mTableAdapter;

    public NewsContentSpreadSheetAdapter(View itemView) {
        super(itemView);
        mTableAdapter = new TableAdapter(itemView.findViewById(R.id.spreadSheetTable));
    }

    public static class TableAdapter {
        private final TableLayout table;

        TableAdapter(TableLayout table) {
            this.table = table;
        }

        /**
         * rows is a list of rows, each a list of cell values.
         */
        public void initData(ArrayList rows) {
            table.removeAllViews();
            for (Object row : rows) {
                TableRow tableRow = new TableRow(table.getContext());
                for (Object cell : (List<?>) row) {
                    TextView cellView = new TextView(table.getContext());
                    cellView.setText(String.valueOf(cell));
                    cellView.setPadding(16, 8, 16, 8);
                    tableRow.addView(cellView);
                }
                table.addView(tableRow);
            }
        }
    }
}
