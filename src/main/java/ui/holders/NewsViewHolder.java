/*
 * Caches the views of one news row, found by id once when the holder is built, so binding a
 * recycled row only sets its texts and image.
 */
package ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

/**
 * One row of item_newsmessage: the tappable container, the item's texts and its image.
 */
public final class NewsViewHolder extends RecyclerView.ViewHolder {
    /**
     * NewsTest clicks this container (llnewsitem) to open the details screen for the row.
     */
    public final View container;
    public final TextView nameText;
    /**
     * NewsTest expects this view to be GONE: the row's id is kept for the adapter, not shown to
     * the reader.
     */
    public final TextView idText;
    public final TextView detailsText;
    public final TextView imageText;
    public final TextView pdfPathText;
    public final ImageView image;

    public NewsViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.llnewsitem);
        nameText = view.findViewById(R.id.txtnewsname);
        idText = view.findViewById(R.id.txtnewsid);
        detailsText = view.findViewById(R.id.txtnewsdetails);
        imageText = view.findViewById(R.id.txtnewsimage);
        // Bound to the view with id txtnewsnote.
        pdfPathText = view.findViewById(R.id.txtnewsnote);
        image = view.findViewById(R.id.imgnews);
    }
}
