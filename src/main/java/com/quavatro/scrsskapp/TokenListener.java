/*
 * Receives the result of the instance id request started by LoginActivity. On success it sends a
 * login request with the mobile number, the device id and the new token. It then shows a progress
 * dialog and hands that dialog to LoginResponseCallback, which reads this object's fields to reach
 * the activity.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.util.Log;

import api.ApiService;

import network.ApiClient;

import com.quavatro.scrsskapp.pojo.LoginResponse;

import retrofit2.Call;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import app.ui.UiHelper;

public final class TokenListener implements OnCompleteListener<InstanceIdResult> {
    /**
     * These three fields are package-private so that LoginResponseCallback can read them.
     */
    final LoginActivity activity;
    final String mobileNo;
    final UiHelper uiHelper;

    public TokenListener(LoginActivity activity, String mobileNo, UiHelper uiHelper) {
        this.activity = activity;
        this.mobileNo = mobileNo;
        this.uiHelper = uiHelper;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            // A failed token request is only logged; no dialog or toast appears and no login
            // request is sent.
            Log.w("d", "getInstanceId failed", task.getException());
            return;
        }
        String newToken = task.getResult().getToken();
        ApiService service = ApiClient.getInstance().getService();
        Call<LoginResponse> call = service.login(mobileNo, UiHelper.getDeviceId(activity), newToken);
        AlertDialog dialog = UiHelper.createProgressDialog(activity);
        UiHelper.showDialogSafely(dialog);
        call.enqueue(new LoginResponseCallback(this, dialog));
    }
}
