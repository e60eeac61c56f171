/*
 * Opens a director's photo in a title-less dialog built from popup_photo, containing a progress
 * bar and an image view. Picasso loads BASE_URL plus the photo path into the image view, and
 * PhotoLoadCallback decides what the dialog shows afterwards.
 */
package ui.adapters;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.Director;

import network.ApiClient;
import com.squareup.picasso.Picasso;

public final class DirectorPhotoClickListener implements View.OnClickListener {
    public final DirectorAdapter adapter;
    public final Director director;

    public DirectorPhotoClickListener(DirectorAdapter directorAdapter, Director director) {
        this.adapter = directorAdapter;
        this.director = director;
    }

    @Override
    public final void onClick(View view) {
        DirectorAdapter adapter = this.adapter;
        String photo = director.getPhoto();
        Dialog dialog = new Dialog(adapter.activity);
        // requestWindowFeature has to come before setContentView, otherwise Android rejects the
        // feature request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_photo);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.imgprogress);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imgphoto);
        // PhotoLoadCallback replaces the progress bar with the image on success, and on failure
        // shows a toast and cancels the dialog.
        Picasso.get().load(ApiClient.BASE_URL + photo).into(imageView, new PhotoLoadCallback(adapter, imageView, progressBar, dialog));
        // The dialog is shown right after the load starts, so the progress bar is visible while
        // Picasso fetches the photo.
        dialog.show();
    }
}
