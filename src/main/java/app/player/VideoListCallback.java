/*
 * Retrofit callback for one page of the list. On every outcome it first drops the trailing
 * placeholder row added before the request and finally clears isLoading so scrolling can trigger
 * the next page. On success it appends the returned items and refreshes the total count and last
 * item id. Errors reported inside a successful HTTP response go to handleServerError, HTTP
 * failures toast the raw response message, and network failures toast a generic server error
 * string.
 */
package app.player;

import android.app.Activity;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.USVikasListResponse;
import com.quavatro.scrsskapp.usvikas.UsVikasListActivity;

import app.ui.UiHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VideoListCallback implements Callback<USVikasListResponse> {
    public final UsVikasListActivity activity;
    public final UiHelper uiHelper;
    public final Activity context;

    /**
     * LoadMoreScrollListener passes the same activity for both activity and context.
     */
    public VideoListCallback(UsVikasListActivity activity, UiHelper uiHelper, UsVikasListActivity context) {
        this.activity = activity;
        this.uiHelper = uiHelper;
        this.context = context;
    }

    @Override
    public void onResponse(Call<USVikasListResponse> call, Response<USVikasListResponse> response) {
        // Remove Loading Indicator
        activity.items.remove(activity.items.size() - 1);
        // Notifying at the size after removal targets the placeholder's former index.
        activity.adapter.notifyItemRemoved(activity.items.size());

        if (response.isSuccessful()) {
            USVikasListResponse listResponse = response.body();
            // The body is saved before isSuccess is checked, so responses that report an error are
            // saved too.
            UiHelper.saveMainResponse(context, listResponse);
            if (listResponse.isSuccess()) {
                activity.items.addAll(listResponse.getItems());
                // All rows are refreshed rather than only the inserted range.
                activity.adapter.notifyDataSetChanged();
                // A total count of zero or less stops LoadMoreScrollListener from sending further
                // requests.
                activity.totalCount = listResponse.getTotalCount();
                activity.updateLastItemId();
            } else {
                UiHelper.handleServerError(listResponse.getError(), context);
            }
        } else {
            uiHelper.showCustomToast(response.raw().message(), context, R.drawable.ic_sad_face);
        }
        activity.isLoading = false;
    }

    @Override
    public void onFailure(Call<USVikasListResponse> call, Throwable t) {
        // Remove Loading Indicator
        activity.items.remove(activity.items.size() - 1);
        activity.adapter.notifyItemRemoved(activity.items.size());

        String serverMsg = activity.getResources().getString(R.string.errorserver);

        uiHelper.showCustomToast(serverMsg, context, R.drawable.ic_sad_face);
        call.cancel();
        activity.isLoading = false;
    }
}
