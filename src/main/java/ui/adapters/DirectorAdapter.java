/*
 * Binds a list of Director objects to RecyclerView rows showing title, name and photo. Photos load
 * with Picasso from ApiClient.BASE_URL plus the director's photo path, and ChildHolderImageTag
 * marks each photo view as loaded or failed. Long presses on the title or name show a toast, and
 * tapping the photo opens it in a dialog through DirectorPhotoClickListener.
 */
package ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.Director;

import java.util.List;

import network.ApiClient;
import app.ui.UiHelper;
import com.squareup.picasso.Picasso;
import ui.holders.DirectorViewHolder;

public final class DirectorAdapter extends RecyclerView.Adapter {
    public final List<Director> directors;
    public final Activity activity;

    public DirectorAdapter(List<Director> directors, Activity activity) {
        this.directors = directors;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directorbody, parent, false);
        return new DirectorViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DirectorViewHolder directorViewHolder = (DirectorViewHolder) holder;
        Director director = this.directors.get(position);
        directorViewHolder.titleText.setText(director.getTitle());
        directorViewHolder.nameText.setText(director.getName());
        // tag "1" means the photo has already been loaded
        if (directorViewHolder.photo.getTag() == null || !directorViewHolder.photo.getTag().toString().equals("1")) {
            // On success ChildHolderImageTag sets the tag to "1", and on error to "2", so a photo
            // that failed to load is requested again on the next bind.
            Picasso.get().load(ApiClient.BASE_URL + director.getPhoto()).into(directorViewHolder.photo, new ChildHolderImageTag(directorViewHolder));
        }
        // Each bind attaches new listeners that capture this position's director, so a rebound
        // holder never acts on a stale one.
        UiHelper toastHelper = new UiHelper();
        directorViewHolder.titleText.setOnLongClickListener(new DirectorTitleLongClickListener(this, toastHelper, director));
        directorViewHolder.nameText.setOnLongClickListener(new DirectorNameLongClickListener(this, toastHelper, director));
        directorViewHolder.photo.setOnClickListener(new DirectorPhotoClickListener(this, director));
    }

    @Override
    public final int getItemCount() {
        return this.directors.size();
    }

    /**
     * Every position is its own view type, so a recycled holder is only reused for the same
     * position; this lets the "1" tag check skip reloading the same photo.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }
}
