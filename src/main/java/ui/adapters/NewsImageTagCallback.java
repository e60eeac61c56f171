package ui.adapters;

import h6.e_2;
import ui.holders.NewsViewHolder;

// Tags the image view "1" once loaded so the adapter does not load it again
public final class NewsImageTagCallback implements e_2 {
    public final NewsViewHolder holder;

    public NewsImageTagCallback(NewsViewHolder newsViewHolder) {
        this.holder = newsViewHolder;
    }

    @Override
    public final void a() {
        this.holder.image.setTag("2");
    }

    @Override
    public final void b() {
        this.holder.image.setTag("1");
    }
}
