/*
 * Launcher that refreshes two saved values from the update call when online, then routes by the
 * saved mobile number. Both reply paths and the offline path end in openFirstScreen, which also
 * finishes this activity.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavatro.scrsskapp.pojo.UpdateReponse;

import app.ui.UiHelper;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. It asks the server for the update state, keeps its p1/p2 values for the video
 * player, then opens HomeActivity when a mobile number is saved, else LoginActivity.
 */
public class MainActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing mobile number reads as the empty default, which openFirstScreen treats as
        // logged out.
        String[] prefs = UiHelper.readPrefs(this, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
        if (!UiHelper.isNetworkConnected(this)) {
            openFirstScreen(prefs[0]);
            return;
        }
        ApiClient.getInstance().getService().getUpdate(prefs[0], UiHelper.getDeviceId(this))
                .enqueue(new Callback<UpdateReponse>() {
                    @Override
                    public void onResponse(Call<UpdateReponse> call, Response<UpdateReponse> response) {
                        UpdateReponse update = response.body();
                        // p1 and p2 are written under prefpfive and prefpeight only on a 2xx reply
                        // whose body reports success; otherwise the values saved earlier stay.
                        if (response.isSuccessful() && update != null && Boolean.TRUE.equals(update.getSuccess())) {
                            UiHelper.writePrefs(MainActivity.this, new String[]{getResources().getString(R.string.prefpfive),
                                    getResources().getString(R.string.prefpeight)}, new String[]{update.getP1(), update.getP2()});
                        }
                        openFirstScreen(prefs[0]);
                    }

                    @Override
                    public void onFailure(Call<UpdateReponse> call, Throwable t) {
                        openFirstScreen(prefs[0]);
                    }
                });
    }

    private void openFirstScreen(String mobile) {
        // An empty mobile opens LoginActivity and any other value opens HomeActivity; finish
        // removes the launcher from the back stack.
        startActivity(new Intent(this, mobile.isEmpty() ? LoginActivity.class : HomeActivity.class));
        finish();
    }
}
