/*
 * Long-press handler for a director's name text. It reads getName() when pressed, shows it as an
 * info toast over the adapter's activity, and returns true to consume the press.
 */
package ui.adapters;

import android.view.View;

import com.quavatro.scrsskapp.pojo.Director;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.R;

public final class DirectorNameLongClickListener implements View.OnLongClickListener {
    public final DirectorAdapter adapter;
    public final UiHelper uiHelper;
    public final Director director;

    public DirectorNameLongClickListener(DirectorAdapter directorAdapter, UiHelper toastHelper, Director director) {
        this.adapter = directorAdapter;
        uiHelper = toastHelper;
        this.director = director;
    }

    @Override
    public final boolean onLongClick(View view) {
        uiHelper.showCustomToast(director.getName(), adapter.activity, R.drawable.ic_info);
        return true;
    }
}
