package core;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Draws a report table: each element of rows is one row, an array of cell texts. The server sends
 * the header row first and the Total row last; both are drawn bold.
 */
public final class TableRenderer {

    private TableRenderer() {
    }

    /**
     * Replaces whatever the table showed before, so an empty array leaves it empty.
     */
    public static void renderTable(Activity activity, JSONArray rows, TableLayout table) throws JSONException {
        table.removeAllViews();
        int padding = (int) (6 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < rows.length(); i++) {
            JSONArray cells = rows.getJSONArray(i);
            TableRow row = new TableRow(activity);
            for (int j = 0; j < cells.length(); j++) {
                TextView cell = new TextView(activity);
                cell.setText(cells.isNull(j) ? "" : cells.getString(j));
                cell.setPadding(padding, padding, padding, padding);
                if (i == 0 || i == rows.length() - 1) {
                    cell.setTypeface(null, Typeface.BOLD);
                }
                row.addView(cell);
            }
            table.addView(row);
        }
    }
}
