/*
 * Binds SpinnerItem news entries to RecyclerView rows showing name, id, description, image path
 * and PDF path as text. An item with an image path also gets its picture loaded through Picasso,
 * with NewsImageTagCallback tagging the view. Tapping a row opens NewsMessageDetailsActivity with
 * the item and this adapter's type string.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.SpinnerItem;

import java.util.List;

import network.ApiClient;
import com.squareup.picasso.Picasso;
import ui.holders.NewsViewHolder;

public final class NewsAdapter extends RecyclerView.Adapter {
    public final List<SpinnerItem> newsitems;
    public final Activity activity;
    /**
     * Passed unchanged to the detail screen as the "type" extra.
     */
    public final String type;

    public NewsAdapter(List items, FragmentActivity fragmentActivity, String type) {
        this.newsitems = items;
        this.activity = fragmentActivity;
        this.type = type;
    }

    /**
     * The id is simply the position, so it changes whenever items move within the list.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position means a holder is only reused at its own position, which keeps
     * the image tag check meaningful.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsmessage, parent, false));
    }

    private void setClickListener(NewsViewHolder newsViewHolder, SpinnerItem spinnerItem) {
        newsViewHolder.container.setOnClickListener(new NewsDetailsClickListener(this, spinnerItem));
    }

    /**
     * Every field goes to its own text view, including the raw image path and PDF path.
     */
    private void setTexts(NewsViewHolder newsViewHolder, SpinnerItem spinnerItem) {
        newsViewHolder.nameText.setText(spinnerItem.getName());
        newsViewHolder.idText.setText(spinnerItem.getId());
        newsViewHolder.detailsText.setText(spinnerItem.getDescription());
        newsViewHolder.imageText.setText(spinnerItem.getImage());
        newsViewHolder.pdfPathText.setText(spinnerItem.getPdfPath());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        SpinnerItem spinnerItem = this.newsitems.get(position);
        setTexts(newsViewHolder, spinnerItem);
        // A null or empty image path hides the image view entirely, rather than leaving an empty
        // space.
        if (spinnerItem.getImage() != null && !spinnerItem.getImage().isEmpty()) {
            newsViewHolder.image.setVisibility(View.VISIBLE);
            // tag "1" means the image has already been loaded
            if (newsViewHolder.image.getTag() == null || !newsViewHolder.image.getTag().toString().equals("1")) {
                // A failed load sets the tag to "2", so the image is requested again on the next
                // bind.
                Picasso.get().load(ApiClient.BASE_URL + spinnerItem.getImage()).into(newsViewHolder.image, new NewsImageTagCallback(newsViewHolder));
            }
        } else {
            newsViewHolder.image.setVisibility(View.GONE);
        }
        setClickListener(newsViewHolder, spinnerItem);
    }

    @Override
    public final int getItemCount() {
        return this.newsitems.size();
    }
}
