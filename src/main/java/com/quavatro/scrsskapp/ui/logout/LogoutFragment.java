/*
 * Shows a logout confirmation popup as a DialogFragment, built from the popup_logout layout. Its
 * two floating buttons are wired in onViewCreated: cancel goes to CancelLogoutListener, and
 * confirm goes to ConfirmLogoutListener together with a UiHelper.
 */
package com.quavatro.scrsskapp.ui.logout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavatro.scrsskapp.R;

import app.ui.UiHelper;

public class LogoutFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.popup_logout, container, false);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Both buttons are looked up in the inflated popup, so their ids must exist in
        // popup_logout.
        FloatingActionButton cancelBtn = view.findViewById(R.id.btnpcancellogout);
        FloatingActionButton confirmBtn = view.findViewById(R.id.btnplogout);
        cancelBtn.setOnClickListener(new CancelLogoutListener(this));
        UiHelper uiHelper = new UiHelper();
        confirmBtn.setOnClickListener(new ConfirmLogoutListener(this, uiHelper));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns the default dialog; the content comes from onCreateView.
        return super.onCreateDialog(savedInstanceState);
    }
}
