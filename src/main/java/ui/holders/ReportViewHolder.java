package ui.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

/**
 * One report head (item_parent): its title and the list of its title/value rows.
 */
public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final RecyclerView childList;

    public ReportViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.txtmainhead);
        childList = view.findViewById(R.id.rcvchild);
    }
}
