/*
 * Handles the reply to an OTP request for the OTP screen. The progress dialog is closed first on
 * every path. Unlike the report callbacks, a body is passed to UiHelper.saveMainResponse only when
 * it reports success, and the activity rather than context is given there. A body that reports
 * failure sends its message to UiHelper.handleServerError, while a failed call shows the generic
 * server-error toast.
 */
package app.report.callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import com.quavatro.scrsskapp.OTPActivity;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.MainResponse;

import app.ui.UiHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpCallback implements Callback<MainResponse> {
    public final OTPActivity activity;
    public final AlertDialog dialog;
    public final UiHelper helper;
    /**
     * Receives toasts and server-error handling; this class never uses it for saving.
     */
    public final Activity context;

    public OtpCallback(OTPActivity activity, AlertDialog dialog,
                       UiHelper helper, Activity context) {
        this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onResponse(Call<MainResponse> call,
                  Response<MainResponse> response) {
        UiHelper.dismissSafely(dialog);

        if (response.isSuccessful()) {
            MainResponse body = response.body();

            if (body.isSuccess()) {
                // Saving only on success means a rejected OTP leaves any previously saved response
                // untouched.
                UiHelper.saveMainResponse(activity, body);
            } else {
                String errorMsg = body.getErrorMessage();
                UiHelper.handleServerError(errorMsg, context);
            }
        } else {
            // This toast shows the error body object's toString(), while the sibling callbacks show response.raw().message()
            // here.
            helper.showCustomToast(response.errorBody().toString(), context, R.drawable.error);
        }
    }

    @Override
    public void onFailure(Call<MainResponse> call, Throwable t) {
        // The throwable is not shown; the user always sees the same server-error string, after
        // which the call is cancelled and the dialog closed.
        helper.showCustomToast(activity.getResources().getString(R.string.errorserver), context, R.drawable.error);
        call.cancel();
        UiHelper.dismissSafely(dialog);
    }

}
