/*
 * Handles the reply to a member bill report request and fills the screen's list with its items.
 * Every outcome of onResponse first closes the progress dialog. A successful HTTP reply then goes
 * to UiHelper.saveMainResponse whatever its success flag says. A body flagged as success builds a
 * single-column list in R.id.rcvmemberbill backed by a ReportAdapter, while a body flagged as
 * failure passes its error message to UiHelper.handleServerError. Non-2xx replies and transport
 * failures each show an error toast instead.
 */
package app.report.callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.MemberBillActivity;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.ReportResponse;
import com.quavatro.scrsskapp.pojo.ReportResponseItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.adapters.ReportAdapter;

public final class MemberBillCallback implements Callback<ReportResponse> {
    public final MemberBillActivity activity;
    public final AlertDialog dialog;
    public final UiHelper helper;
    /**
     * Used for toasts, the adapter and server-error handling; the constructor only accepts a
     * MemberBillActivity for it.
     */
    public final Activity context;

    public MemberBillCallback(MemberBillActivity activity, AlertDialog dialog,
                              UiHelper helper, MemberBillActivity context) {
        this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ReportResponse> call,
                  Response<ReportResponse> response) {
        UiHelper.dismissSafely(dialog);

        if (response.isSuccessful()) {
            ReportResponse body = response.body();
            UiHelper.saveMainResponse(context, body);

            if (body.isSuccess()) {
                RecyclerView recyclerView = activity.findViewById(R.id.rcvmemberbill);
                // A span count of 1 puts one item per row, so the grid acts as a plain vertical
                // list; each successful reply replaces any earlier manager and adapter.
                GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 1);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);

                List<ReportResponseItem> items = body.getItems();
                ReportAdapter adapter = new ReportAdapter(items, context);
                recyclerView.setAdapter(adapter);
            } else {
                String errorMsg = body.getErrorMessage();
                UiHelper.handleServerError(errorMsg, context);
            }
        } else {
            // The toast text is the HTTP reason phrase from the raw reply.
            helper.showCustomToast(response.raw().message(), context, R.drawable.error);
        }
    }

    @Override
    public void onFailure(Call<ReportResponse> call, Throwable t) {
        // Shows the generic server-error string rather than the throwable's message; the dialog is
        // closed here because Retrofit calls either onResponse or onFailure for a call, never
        // both.
        helper.showCustomToast(activity.getResources().getString(R.string.errorserver), context, R.drawable.error);
        call.cancel();
        UiHelper.dismissSafely(dialog);
    }

}
