/*
 * Caches the three views of one director card, found by id once when the holder is built, so an
 * adapter can bind designation, name and photo to a recycled card without searching its layout
 * again.
 */
package ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

/**
 * One card of item_directorbody: designation, name and photo.
 */
public final class DirectorViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView nameText;
    public final ImageView photo;

    public DirectorViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.txtdirectortitle);
        nameText = view.findViewById(R.id.txtdirectorname);
        photo = view.findViewById(R.id.imgdirectorphoto);
    }
}
