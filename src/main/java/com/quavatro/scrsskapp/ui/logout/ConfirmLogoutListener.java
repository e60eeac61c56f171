package com.quavatro.scrsskapp.ui.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.quavatro.scrsskapp.MainActivity;
import com.quavatro.scrsskapp.R;

import app.ui.UiHelper;

/**
 * Confirm on the logout popup: clears every saved value (mobile number and roles) and, as
 * UiHelper.handleServerError does, starts MainActivity in place of the home screen; it fetches the
 * update state again and opens login.
 */
public final class ConfirmLogoutListener implements View.OnClickListener {
    private final DialogFragment fragment;

    public ConfirmLogoutListener(DialogFragment fragment, UiHelper uiHelper) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = fragment.requireActivity();
        activity.getSharedPreferences(activity.getResources().getString(R.string.sharedpref), Context.MODE_PRIVATE).edit().clear().apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
