/*
 * Handles the server's reply to the login request. It dismisses the progress dialog on every path.
 * On success it saves the response, clears the session, stores "1" under the firebase-register
 * preference and opens OTPActivity with the mobile number. A server-side failure goes to
 * UiHelper.handleServerError, and a non-2xx reply or a network failure shows a toast.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.content.Intent;

import com.quavatro.scrsskapp.pojo.LoginResponse;
import com.quavatro.scrsskapp.pojo.MainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.SessionHelper;
import app.ui.UiHelper;

public final class LoginResponseCallback implements Callback<LoginResponse> {
    /**
     * Gives access to the activity, the mobile number and the UiHelper that TokenListener holds in
     * package-private fields.
     */
    private final TokenListener tokenListener;
    private final AlertDialog dialog;

    public LoginResponseCallback(TokenListener tokenListener, AlertDialog dialog) {
        this.tokenListener = tokenListener;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        tokenListener.uiHelper.showCustomToast(tokenListener.activity.getResources().getString(R.string.errorserver),
                tokenListener.activity,R.drawable.ic_round_error_24);
        // On failure the call is cancelled and the dialog dismissed after the toast.
        call.cancel();
        UiHelper.dismissSafely(dialog);
    }

    @Override

    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // Dismissing first means each branch below leaves the dialog closed.
        UiHelper.dismissSafely(dialog);
        if (response.isSuccessful()) {
            MainResponse loginResponse = response.body();
            if (loginResponse.isSuccess()) {
                Intent intent = new Intent(tokenListener.activity, OTPActivity.class);
                intent.putExtra("mobileno", tokenListener.mobileNo);
                // The response is saved and the preferences are updated before OTPActivity starts.
                UiHelper.saveMainResponse(tokenListener.activity, loginResponse);
                SessionHelper.clearSession(tokenListener.activity);
                UiHelper.writePrefs(tokenListener.activity, new String[]{tokenListener.activity.getResources().getString(R.string.preffirebaseregister)},
                        new String[]{"1"});
                tokenListener.activity.startActivity(intent);
            } else {
                // An HTTP 2xx reply whose isSuccess() is false is passed to handleServerError with
                // the error from the body.
                UiHelper.handleServerError(loginResponse.getError(), tokenListener.activity);
            }
        } else {
            // A non-2xx status shows the raw HTTP status message.
            tokenListener.uiHelper.showCustomToast(response.raw().message(),tokenListener.activity,R.drawable.ic_round_error_24);
        }
    }
}
