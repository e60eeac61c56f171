/*
 * Binds a list that mixes item rows with null placeholders. getItemViewType picks the layout by
 * whether the element is null, onBindViewHolder fills only real items, and each item row gets its
 * own click listener. The list is held by reference, so changes made to it by whoever passed it in
 * show once the adapter is notified.
 */
package ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.UsVikasBean;
import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;
import com.quavatro.scrsskapp.usvikas.UsVikasListActivity;
import com.quavatro.scrsskapp.usvikas.UsVikasViewerActivity;

import java.util.List;

/**
 * Rows of one US Vikas category. A null item is the loading row shown while the next page loads.
 * A tap on a video (vptype "2") opens the player with the category "type" and the "videoid";
 * any other item opens the viewer with the item as "usbean".
 */
public final class UsVikasListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types: an item row, or the loading row for a null element.
     */
    private static final int VIEW_ITEM = 0, VIEW_LOADING = 1;
    /**
     * Static: the list screen sets itself here when it makes the adapter.
     */
    public static UsVikasListActivity activity;
    public final List<UsVikasBean> items;

    public UsVikasListAdapter(List<UsVikasBean> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_LOADING : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_LOADING) {
            // The loading row binds no data, so an empty anonymous ViewHolder is enough.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_usvikas_loading, parent, false)) {
            };
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_usvikas_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UsVikasBean bean = items.get(position);
        // Loading rows have nothing to fill and get no listener.
        if (bean == null) {
            return;
        }
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.title.setText(bean.getUvtitle());
        itemHolder.description.setText(bean.getUvdescription());
        // A fresh listener on each bind ties the click to the bean now at this position, as
        // recycled rows move between items.
        itemHolder.itemView.setOnClickListener(new ItemClickListener(bean));
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading row.
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView title, description;

        public ItemViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtusvikastitle);
            description = view.findViewById(R.id.txtusvikasdescription);
        }
    }

    public static final class ItemClickListener implements View.OnClickListener {
        public final UsVikasBean bean;

        public ItemClickListener(UsVikasBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            Intent intent;
            // vptype is compared as the exact string "2"; any other value, "02" included, goes to
            // the viewer.
            if (bean.getVptype().equals("2")) {
                intent = new Intent(activity, PlayYoutubeVideoActivity.class);
                // The category type is read from the static activity at click time, so that field
                // must be set before any row is tapped.
                intent.putExtra("type", activity.type);
                intent.putExtra("videoid", bean.getVideoId());
            } else {
                intent = new Intent(activity, UsVikasViewerActivity.class);
                intent.putExtra("usbean", bean);
            }
            activity.startActivity(intent);
        }
    }
}
