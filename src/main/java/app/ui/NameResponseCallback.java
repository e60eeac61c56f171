/*
 * Handles the reply to the name-by-code lookup started in UiHelper.fetchNameByCode, and each
 * outcome dismisses the progress dialog. A successful lookup closes the selection popup and opens
 * targetClass with the code and a display name. A server-side failure, an HTTP error or a network
 * failure is reported through UiHelper instead.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.NameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.StringUtils;

public final class NameResponseCallback implements Callback<NameResponse> {

    public final UiHelper util;
    public final AlertDialog progressDialog;
    public final Dialog dialog;
    public final Activity activity;
    public final Class targetClass;
    public final String code;

    public NameResponseCallback(UiHelper util, final AlertDialog progressDialog, Dialog dialog, Activity activity, Class targetClass, String code) {
        this.util = util;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
        this.activity = activity;
        this.targetClass = targetClass;
        this.code = code;
    }

    @Override
    public void onResponse(Call<NameResponse> call, Response<NameResponse> response) {
        UiHelper.dismissSafely(progressDialog);
        if (response.isSuccessful()) {
            NameResponse nameresponse = response.body();
            // isSuccess is the server's own flag inside a 2xx body, and the popup closes only when
            // it is set.
            if (nameresponse.isSuccess()) {
                dialog.cancel();
                Intent intent = new Intent(activity, targetClass);
                intent.putExtra("code", code);
                // The name extra joins the code (through toDisplayDigits), a space and the
                // returned name. The code extra keeps the typed text unchanged.
                intent.putExtra("name", StringUtils.toDisplayDigits(code) + " " + nameresponse.getName());
                activity.startActivity(intent);
            } else {
                UiHelper.handleServerError(nameresponse.getError(), activity);
            }
        } else {
            // A non-2xx status shows the status message from the raw HTTP response.
            util.showCustomToast(response.raw().message(), activity, R.drawable.ic_sad_face);
        }
    }

    @Override
    public void onFailure(Call<NameResponse> call, Throwable t) {
        util.showCustomToast(activity.getResources().getString(R.string.errorserver), activity, R.drawable.ic_sad_face);
        call.cancel();
        UiHelper.dismissSafely(progressDialog);
    }
}
