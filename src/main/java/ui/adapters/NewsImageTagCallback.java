package ui.adapters;

import com.squareup.picasso.Callback;
import ui.holders.NewsViewHolder;

// Tags the image view "1" once loaded so the adapter does not load it again
public final class NewsImageTagCallback implements Callback {
    public final NewsViewHolder holder;

    public NewsImageTagCallback(NewsViewHolder newsViewHolder) {
        this.holder = newsViewHolder;
    }

    @Override
    public final void onError(Exception e) {
        this.holder.image.setTag("2");
    }

    @Override
    public final void onSuccess() {
        this.holder.image.setTag("1");
    }
}
