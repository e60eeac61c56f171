/*
 * Shows a vertical list of items of one "type", fetched from the server a page at a time. onCreate
 * reads the type from the intent and the stored mobile number. When online, it requests the first
 * page with pageSize, lastItemId and the device id while a progress dialog is shown. A successful
 * reply fills items, builds the adapter, and records totalCount and the id of the last item. The
 * paging fields are public, and the activity itself is handed to the LoadMoreScrollListener
 * attached to the list.
 */
package com.quavatro.scrsskapp.usvikas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.USVikasListResponse;
import com.quavatro.scrsskapp.pojo.UsVikasBean;

import base.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.adapters.UsVikasListAdapter;

import app.player.LoadMoreScrollListener;
import app.ui.UiHelper;

import network.ApiClient;
import api.ApiService;

public class UsVikasListActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_vikas_list);
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        } else {
            // finish only schedules the close, so the rest of onCreate still runs, with type left
            // as "".
            finish();
        }
        items = new ArrayList<UsVikasBean>();
        recyclerView = findViewById(R.id.rcvusvikashome);
        final UiHelper ui = new UiHelper();
        String[] prefKeys = {getResources().getString(R.string.prefmobile)};
        String[] prefDefaults = {""};
        mobileNumbers = ui.readPrefs(this, prefKeys, prefDefaults);
        if (ui.isNetworkConnected(this)) {
            ApiService apiService = ApiClient.getInstance().getService();
            // Page size and cursor are sent as strings. The first request sends "10" and "0".
            Call<USVikasListResponse> call = apiService.getUsVikasList("" + pageSize, "" + lastItemId, type, mobileNumbers[0], ui.getDeviceId(this));
            // Held in a final local so the anonymous callback below can use it.
            final Activity listActivity = this;
            final AlertDialog dialog = ui.createProgressDialog(listActivity);
            ui.showDialogSafely(dialog);
            call.enqueue(new Callback<USVikasListResponse>() {
                @Override
                public void onResponse(Call<USVikasListResponse> call, Response<USVikasListResponse> response) {
                    // Dismissed first, so the dialog closes on every response path, whether it
                    // succeeded or not.
                    ui.dismissSafely(dialog);
                    if (response.isSuccessful()) {
                        final USVikasListResponse responseObj = response.body();
                        // Runs before the success flag is checked, so the response is saved even
                        // when the server reports an error.
                        ui.saveMainResponse((Activity) listActivity, responseObj);
                        if (responseObj.isSuccess()) {
                            // A grid with a single span behaves as a one-column list.
                            final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(UsVikasListActivity.this, 1);
                            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            items.addAll(responseObj.getItems());
                            adapter = new UsVikasListAdapter(items);
                            // A static field, so the adapter reaches the activity that loaded it
                            // most recently.
                            UsVikasListAdapter.activity = UsVikasListActivity.this;
                            recyclerView.setAdapter(adapter);
                            totalCount = responseObj.getTotalCount();
                            // Must come after addAll, since it reads the last entry of items.
                            updateLastItemId();
                        } else {
                            final String errorMsg = responseObj.getErrorMessage();
                            ui.handleServerError(errorMsg, (Activity) listActivity);
                        }
                    } else {
                        // On a non-2xx HTTP reply, the toast shows the status message of the raw
                        // response.
                        String errorMessage = response.raw().message();
                        ui.showCustomToast(errorMessage, (Activity) listActivity, R.drawable.ic_warning_yellow_24dp);
                    }
                }

                @Override
                public void onFailure(Call<USVikasListResponse> call, Throwable t) {
                    ui.showCustomToast(getResources().getString(R.string.errorserver), listActivity, R.drawable.ic_warning_yellow_24dp);
                    call.cancel();
                    ui.dismissSafely(dialog);
                }
            });
        } else {
            ui.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.ic_warning_yellow_24dp);
        }
        // Attached whether or not a request was sent, and before any reply arrives.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Takes the uvId of the last loaded item as the next cursor. For example, a list ending with
     * uvId "57" sets lastItemId to 57. An empty or null list leaves the cursor unchanged, and a
     * non-numeric id throws NumberFormatException.
     */
    public final void updateLastItemId() {
        if (items != null) {
            final int lastIndex = items.size() - 1;
            if (lastIndex != -1) {
                lastItemId = Integer.parseInt(items.get(lastIndex).getUvId());
            }
        }
    }

    public RecyclerView recyclerView;
    /**
     * Not changed anywhere in this class.
     */
    public boolean isLoading = false;
    public ArrayList<UsVikasBean> items;
    public UsVikasListAdapter adapter;
    public int pageSize = 10, lastItemId = 0, totalCount = 0;
    public String type = "", mobileNumbers[];
}
