/*
 * Handles the reply to a news request. It closes the waiting dialog, saves the body through
 * UiHelper, and then either binds a NewsAdapter for the activity's type or passes the server's
 * error message on to UiHelper.
 */
package app.report.callbacks;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.ChairmanMessageActivity;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.NewsMessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.adapters.NewsAdapter;

/**
 * Callback for the messages of one type that ChairmanMessageActivity asks for: lists them in
 * rcvchairmanmessage, each opening its details.
 */
public final class NewsMessageCallback implements Callback<NewsMessageResponse> {
    public final ChairmanMessageActivity activity;
    public final AlertDialog dialog;
    public final UiHelper helper;
    public final Activity context;

    /**
     * The parameter types make both activity and context a ChairmanMessageActivity; context is
     * kept as a plain Activity for the UiHelper calls.
     */
    public NewsMessageCallback(ChairmanMessageActivity activity, AlertDialog dialog,
                               UiHelper helper, ChairmanMessageActivity context) {
        this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onResponse(Call<NewsMessageResponse> call, Response<NewsMessageResponse> response) {
        UiHelper.dismissSafely(dialog);

        if (response.isSuccessful()) {
            NewsMessageResponse body = response.body();
            // Saving comes before the success check, so a body reporting failure is saved as well.
            UiHelper.saveMainResponse(context, body);

            if (body.isSuccess()) {
                RecyclerView recyclerView = activity.findViewById(R.id.rcvchairmanmessage);
                // A one-column vertical grid lays the messages out as a single list, and every
                // successful reply replaces the adapter.
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
                layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new NewsAdapter(body.getItems(), activity, activity.type));
            } else {
                UiHelper.handleServerError(body.getErrorMessage(), context);
            }
        } else {
            // A non-2xx reply carries no parsed body, so the HTTP status message is shown instead.
            helper.showCustomToast(response.raw().message(), context, R.drawable.error);
        }
    }

    @Override
    public void onFailure(Call<NewsMessageResponse> call, Throwable t) {
        // A network or parsing failure shows only the fixed errorserver text, then closes the
        // dialog.
        helper.showCustomToast(activity.getResources().getString(R.string.errorserver), context, R.drawable.error);
        call.cancel();
        UiHelper.dismissSafely(dialog);
    }
}
