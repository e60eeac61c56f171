/*
 * Picasso callback for the photo dialog opened by DirectorPhotoClickListener. It decides whether
 * the dialog reveals the loaded photo or closes with an error toast.
 */
package ui.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quavatro.scrsskapp.R;

import app.ui.UiHelper;
import com.squareup.picasso.Callback;

public final class PhotoLoadCallback implements Callback {
    public final DirectorAdapter adapter;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final Dialog dialog;

    public PhotoLoadCallback(DirectorAdapter directorAdapter, ImageView imageView, ProgressBar progressBar, Dialog dialog) {
        this.adapter = directorAdapter;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public final void onError(Exception e) {
        // The message is the errorPhotoLoading string with the sad-face icon, shown over the
        // adapter's activity before the dialog is cancelled.
        new UiHelper().showCustomToast(adapter.activity.getResources().getString(R.string.errorPhotoLoading), adapter.activity, R.drawable.ic_sad_face);
        dialog.cancel();
    }

    @Override
    public final void onSuccess() {
        // The image view is made visible only here, and the progress bar is removed in the same
        // step.
        imageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
}
