/*
 * Fetches news messages for the stored mobile number and device id, and lists them in a vertical
 * RecyclerView. onCreateView reads the mobile preference, checks the network, shows a progress
 * dialog and enqueues a Retrofit call. It then returns the inflated view at once, so the list is
 * filled later from the callback. On a successful reply the items go to a NewsAdapter. A failure
 * flag goes to the shared server-error handler, and HTTP or network failures each show an error
 * toast.
 */
package com.quavatro.scrsskapp.ui.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.NewsMessageResponse;
import com.quavatro.scrsskapp.pojo.SpinnerItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.adapters.NewsAdapter;

import app.ui.UiHelper;

import api.ApiService;

import network.ApiClient;

public class NewsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_news, container, false);

        UiHelper uiHelper = new UiHelper();
        final Activity fragmentActivity = requireActivity();
        String[] keys = new String[]{fragmentActivity.getResources().getString(R.string.prefmobile)};
        String[] values = new String[]{""};
        String[] prefdetails = UiHelper.readPrefs(fragmentActivity,keys,values);
        // An empty string is sent as the mobile when the preference is missing.
        String mobile = prefdetails[0];

        // With no connection no request is sent, and the list stays empty apart from the
        // no-internet toast.
        if (UiHelper.isNetworkConnected(fragmentActivity)) {

            final Call<NewsMessageResponse> call = ((ApiService)ApiClient.getInstance().getService()).getNewsMessages(mobile, UiHelper.getDeviceId(fragmentActivity));
            final AlertDialog dialog = UiHelper.createProgressDialog(fragmentActivity);
            UiHelper.showDialogSafely(dialog);

            call.enqueue(new Callback<NewsMessageResponse>() {
                @Override
                public void onResponse(Call<NewsMessageResponse> call,
                                       Response<NewsMessageResponse> response) {

                    // The dialog is closed first, so every HTTP response dismisses it whatever the
                    // outcome.
                    UiHelper.dismissSafely(dialog);

                    if (response.isSuccessful()) {
                        NewsMessageResponse responseNewsMessage = response.body();
                        // The body is saved before isSuccess is checked, so failure payloads are
                        // stored too.
                        uiHelper.saveMainResponse(fragmentActivity, responseNewsMessage);

                        if (responseNewsMessage.isSuccess()) { // server is ok

                            // The layout manager and adapter are only set here, on success; in
                            // every other path the RecyclerView has neither.
                            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.rcvnews);
                            Context context = fragmentActivity.getApplicationContext();
                            // A GridLayoutManager with span 1 is a LinearLayoutManager subclass,
                            // so the cast below is valid and gives a single vertical column.
                            RecyclerView.LayoutManager lm = new GridLayoutManager(context, 1);
                            ((LinearLayoutManager) lm).setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(lm);
                            List<SpinnerItem> dataset = responseNewsMessage.getItems();
                            FragmentActivity hostActivity = requireActivity();
                            // The list from the response is passed straight to the adapter along
                            // with the host activity and the literal "1".
                            NewsAdapter newsAdapter = new NewsAdapter(dataset,hostActivity,"1");
                            recyclerView.setAdapter(newsAdapter);

                        } else { // server error
                            // A 2xx reply carrying a failure flag goes to the shared handler with
                            // the server's message.
                            UiHelper.handleServerError(responseNewsMessage.getErrorMessage(), fragmentActivity);
                        }
                    } else { // server error
                        // A non-2xx status shows the HTTP reason phrase as an error toast.
                        uiHelper.showCustomToast(response.message(), fragmentActivity, R.drawable.toast_error);
                    }
                }

                @Override
                public void onFailure(final Call<NewsMessageResponse> call, final Throwable throwable) {
                    uiHelper.showCustomToast(fragmentActivity.getString(R.string.errorserver), fragmentActivity, R.drawable.toast_error);
                    // The call is cancelled and the dialog dismissed after the toast, on network
                    // or parsing failure.
                    call.cancel();
                    UiHelper.dismissSafely(dialog);
                }
            });


        } else { // No internet connection
            uiHelper.showCustomToast(requireContext().getString(R.string.errorNoInternet), fragmentActivity, R.drawable.toast_error);
        }

        return root;
    }
}
