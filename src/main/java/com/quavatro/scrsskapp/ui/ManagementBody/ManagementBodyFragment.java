/*
 * Shows the management body list. It reads the saved mobile number and, when a network is
 * available, sends it with the device id to the getManagementBody endpoint asynchronously, keeping
 * a progress dialog open during the call. A successful HTTP response is passed whole to
 * saveMainResponse. When that body reports success, its directors fill a one-column list through
 * DirectorAdapter; otherwise the server's error or the HTTP message is shown. The view is returned
 * at once and filled later, when the callback runs.
 */
package com.quavatro.scrsskapp.ui.ManagementBody;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.Director;
import com.quavatro.scrsskapp.pojo.ManagementBodyResponse;

import java.util.List;

import ui.adapters.DirectorAdapter;
import network.ApiClient;
import app.ui.UiHelper;

public class ManagementBodyFragment extends Fragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_management_body, container, false);
        final UiHelper uiHelper = new UiHelper();
        final FragmentActivity activity = getActivity();
        String[] prefValues = uiHelper.readPrefs(
                activity, new String[]{
                        activity.getResources().getString(R.string.prefmobile)
                }, new String[]{""});
        // Empty string when no mobile was saved; it is still sent as is.
        String mobile = prefValues[0];
        if (uiHelper.isNetworkConnected(activity)) {
            Call<ManagementBodyResponse> call = ApiClient.getInstance().getService().getManagementBody(
                    mobile, uiHelper.getDeviceId(activity)
            );

            AlertDialog progressDialog = uiHelper.createProgressDialog(activity);
            // Shown before enqueue, and both callback paths dismiss it, so it never outlives the
            // request.
            UiHelper.showDialogSafely(progressDialog);

            call.enqueue(new Callback<ManagementBodyResponse>() {
                @Override
                public final void onResponse(Call<ManagementBodyResponse> call,
                        Response<ManagementBodyResponse> response) {
                    // Dismissed before any branching, so success, server error and HTTP error all
                    // close the dialog.
                    UiHelper.dismissSafely(progressDialog);
                    if (response.isSuccessful()) {
                        ManagementBodyResponse body = response.body();
                        // Called before isSuccess is checked, so bodies that report an error are
                        // passed on too.
                        uiHelper.saveMainResponse(activity, body);
                        if (body.isSuccess()) {
                            RecyclerView recyclerView = rootView.findViewById(R.id.rcvmanagementbody);
                            // A one-column grid lays out rows the same way a vertical list would.
                            LinearLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
                            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(gridLayoutManager);
                            List<Director> list = body.getDirectors();
                            recyclerView.setAdapter(new DirectorAdapter(list, activity));
                        } else {
                            UiHelper.handleServerError(body.getError(), activity);
                        }
                    } else {
                        // Retrofit gives no parsed body for a non-2xx reply, so the HTTP status
                        // message is shown instead.
                        uiHelper.showCustomToast(response.raw().message(), activity, R.drawable.toast_error);
                    }
                }

                @Override
                public final void onFailure(Call<ManagementBodyResponse> call, Throwable th) {
                    // Network and conversion failures both show the generic server error, not the
                    // exception text.
                    uiHelper.showCustomToast(activity.getResources().getString(R.string.errorserver), activity, R.drawable.toast_error);
                    call.cancel();
                    UiHelper.dismissSafely(progressDialog);
                }
            });
        } else {
            // Without a connection no request is sent and no dialog is shown, so the list stays
            // empty.
            uiHelper.showCustomToast(
                    getResources().getString(R.string.errorNoInternet), activity,
                    R.drawable.toast_error
            );
        }
        return rootView;
    }
}
