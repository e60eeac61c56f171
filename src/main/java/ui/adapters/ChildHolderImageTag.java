package ui.adapters;

import com.squareup.picasso.Callback;
import ui.holders.DirectorViewHolder;

// Tags the photo view "1" once loaded so the adapter does not load it again
public final class ChildHolderImageTag implements Callback {
    public final DirectorViewHolder holder;

    public ChildHolderImageTag(DirectorViewHolder directorViewHolder) {
        this.holder = directorViewHolder;
    }

    @Override
    public final void onError(Exception e) {
        // Any tag other than "1" makes DirectorAdapter request the photo again on its next bind.
        this.holder.photo.setTag("2");
    }

    @Override
    public final void onSuccess() {
        this.holder.photo.setTag("1");
    }
}
