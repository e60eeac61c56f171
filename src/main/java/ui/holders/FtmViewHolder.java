package ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;

/**
 * One tile of a home menu: its icon, its title and the container that takes the tap.
 */
public final class FtmViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout container;

    public FtmViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.imgftmhome);
        this.title = view.findViewById(R.id.txtftmhome);
        this.container = view.findViewById(R.id.llftmhome);
    }
}
