/*
 * Shows report sections, each a title above a nested RecyclerView of key/value rows. A section's
 * data string is decoded with StringUtils.decode, parsed as a JSONArray of rows, and handed to a
 * new ChildAdapter.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.ReportResponseItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ui.holders.ReportViewHolder;
import util.StringUtils;

public final class ReportAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public List<ReportResponseItem> reportResponseItems;

    public ReportAdapter(List<ReportResponseItem> reportResponseItems, Activity activity) {
        this.reportResponseItems = reportResponseItems;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (reportResponseItems == null) {
            this.reportResponseItems = new ArrayList<>();
        }
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportViewHolder reportViewHolder = (ReportViewHolder) holder;
        ReportResponseItem reportResponseItem = this.reportResponseItems.get(position);
        reportViewHolder.titleText.setText(reportResponseItem.getTitle());
        // Every bind builds a new single-column vertical grid for the nested list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        reportViewHolder.childList.setLayoutManager(gridLayoutManager);
        try {
            // Null or empty data gives no child rows. Example: data that decodes to
            // [["Status","Open"],["Note",null]] gives two rows, the second with an empty value.
            JSONArray rows = (reportResponseItem.getData() == null || reportResponseItem.getData().equalsIgnoreCase("")) ? new JSONArray() : new JSONArray(StringUtils.decode(reportResponseItem.getData()));
            ChildAdapter childAdapter = new ChildAdapter(rows, this.activity);
            reportViewHolder.childList.setAdapter(childAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            reportViewHolder.childList.setAdapter(new ChildAdapter(new JSONArray(), this.activity));
        }
    }

    @Override
    public final int getItemCount() {
        return this.reportResponseItems.size();
    }
}
