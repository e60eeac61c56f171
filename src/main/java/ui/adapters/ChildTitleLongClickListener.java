/*
 * Long-press handler for a child row's key text. It shows the captured text as a custom toast with
 * the info icon over the adapter's activity, and returns true to consume the press.
 */
package ui.adapters;

import android.view.View;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.R;

public final class ChildTitleLongClickListener implements View.OnLongClickListener {
    public final ChildAdapter adapter;
    public final UiHelper uiHelper;
    public final String text;

    public ChildTitleLongClickListener(ChildAdapter childAdapter, UiHelper toastHelper, String text) {
        this.adapter = childAdapter;
        uiHelper = toastHelper;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        uiHelper.showCustomToast(text, adapter.activity, R.drawable.ic_info);
        return true;
    }
}
