/*
 * Long-press handler for a director's title text. It reads getTitle() when pressed, shows it as an
 * info toast over the adapter's activity, and returns true to consume the press.
 */
package ui.adapters;

import android.view.View;

import com.quavatro.scrsskapp.pojo.Director;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.R;

public final class DirectorTitleLongClickListener implements View.OnLongClickListener {
    public final DirectorAdapter adapter;
    public final UiHelper uiHelper;
    public final Director director;

    public DirectorTitleLongClickListener(DirectorAdapter directorAdapter, UiHelper toastHelper, Director director) {
        this.adapter = directorAdapter;
        uiHelper = toastHelper;
        this.director = director;
    }

    @Override
    public final boolean onLongClick(View view) {
        uiHelper.showCustomToast(director.getTitle(), adapter.activity, R.drawable.ic_info);
        return true;
    }
}
