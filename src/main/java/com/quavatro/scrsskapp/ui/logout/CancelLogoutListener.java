package com.quavatro.scrsskapp.ui.logout;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Cancel on the logout popup: closes the dialog and leaves the user logged in.
 */
public final class CancelLogoutListener implements View.OnClickListener {
    private final DialogFragment fragment;

    public CancelLogoutListener(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.dismiss();
    }
}
