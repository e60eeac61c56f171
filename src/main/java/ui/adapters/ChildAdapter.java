/*
 * Shows a JSONArray of rows in a RecyclerView, where each row is itself a JSONArray: index 0 holds
 * the key text and index 1 the value text. A long press on either text shows it as a toast through
 * ChildTitleLongClickListener or ChildBodyLongClickListener.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.ui.UiHelper;
import ui.holders.ChildViewHolder;

public final class ChildAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final JSONArray items;

    public ChildAdapter(JSONArray items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        try {
            JSONArray row = this.items.getJSONArray(position);
            String body = "";
            // isNull is also true for a missing index, so a short row still binds. Example:
            // ["Status"] gives the title "Status" and an empty body.
            String title = row.isNull(0) ? body : row.getString(0);
            if (!row.isNull(1)) {
                body = row.getString(1);
            }
            childViewHolder.keyText.setText(title);
            childViewHolder.valueText.setText(body);
            // A new UiHelper is made on each bind, and both listeners of this row share it.
            UiHelper toastHelper = new UiHelper();
            childViewHolder.keyText.setOnLongClickListener(new ChildTitleLongClickListener(this, toastHelper, title));
            childViewHolder.valueText.setOnLongClickListener(new ChildBodyLongClickListener(this, toastHelper, body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.length();
    }
}
