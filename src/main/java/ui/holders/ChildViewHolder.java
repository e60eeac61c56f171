package ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

/**
 * One row of a report head (item_child): its title and its value.
 */
public final class ChildViewHolder extends RecyclerView.ViewHolder {
    public final TextView keyText;
    public final TextView valueText;

    public ChildViewHolder(View view) {
        super(view);
        keyText = view.findViewById(R.id.txtchildtitle);
        valueText = view.findViewById(R.id.txtchildbody);
    }
}
