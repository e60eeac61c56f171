/*
 * Implements endless scrolling for the list activity. When the last row becomes fully visible and
 * no load is running, it appends a null placeholder row as a loading indicator and requests the
 * page after lastItemId. VideoListCallback handles the result, removes the placeholder and clears
 * isLoading. The activity's isLoading flag is the shared guard that stops repeated requests while
 * the user keeps scrolling.
 */
package app.player;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.usvikas.UsVikasListActivity;

import api.ApiService;
import network.ApiClient;
import app.ui.UiHelper;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final UsVikasListActivity activity;

    public LoadMoreScrollListener(UsVikasListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The cast assumes any layout manager set on the list is a LinearLayoutManager.
        if (activity.isLoading || layoutManager == null) {
            return;
        }

        int position = layoutManager.findLastCompletelyVisibleItemPosition();
        // The check passes only when the very last row is fully shown. With an empty list, size()
        // - 1 is -1, the same value the position lookup returns when no row is fully visible.
        if (position == activity.items.size() - 1) {
            if (activity.totalCount > 0) {
                // The null entry is the placeholder. Every removal path drops the last index, so
                // the placeholder must stay last until it is removed.
                activity.items.add(null);
                activity.adapter.notifyItemInserted(activity.items.size() - 1);

                UiHelper uiHelper = new UiHelper();
                // Page size and last item id are sent as strings, and only the first of the
                // activity's mobile numbers is sent.
                if (UiHelper.isNetworkConnected(activity)) {
                    ((ApiService) ApiClient.getInstance().getService())
                            .getUsVikasList("" + activity.pageSize,
                                    "" + activity.lastItemId, activity.type, activity.mobileNumbers[0],
                                    UiHelper.getDeviceId(activity))
                            .enqueue(new VideoListCallback(activity, uiHelper, activity));
                } else {
                    String networkMsg = activity.getResources().getString(R.string.errorNoInternet);
                    uiHelper.showCustomToast(networkMsg, activity, R.drawable.ic_sad_face);
                    // Notifying at the new size gives the removed index. For example, with 10 rows
                    // plus the placeholder, index 10 is removed and notifyItemRemoved(10) is sent.
                    activity.items.remove(activity.items.size() - 1);
                    activity.adapter.notifyItemRemoved(activity.items.size());
                    return;
                }
            }
            // Set even when no request was sent (totalCount <= 0), and
            // VideoListCallback resets it only after a request.
            activity.isLoading = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }
}
