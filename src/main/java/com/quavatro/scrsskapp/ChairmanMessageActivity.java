/*
 * Requests news messages once in onCreate. The request uses the "type" extra, the stored mobile
 * number and the device id, and NewsMessageCallback is given the progress dialog. The screen has
 * no retry control.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import api.ApiService;

import base.BaseActivity;

import app.report.callbacks.NewsMessageCallback;

import network.ApiClient;

import com.quavatro.scrsskapp.pojo.NewsMessageResponse;

import retrofit2.Call;

import app.ui.UiHelper;

import util.StringUtils;

public class ChairmanMessageActivity extends BaseActivity {
    /**
     * type comes from the launching intent; the bulkart home screen sends "4".
     */
    public String type, name;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chairman_message);
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this,name);
        UiHelper uiHelper = new UiHelper();
        String[] values = UiHelper.readPrefs(this,
                new String[]{getResources().getString(R.string.prefmobile)},
                new String[]{""});
        // Only the sanitized type goes into the request.
        type = StringUtils.sanitize(type);
        // Offline, a toast is shown and no request is made.
        if(UiHelper.isNetworkConnected(this)) {
            ApiService service = ApiClient.getInstance().getService();
            Call<NewsMessageResponse> call = service.getNewsMessages(type, values[0],UiHelper.getDeviceId(this));
            AlertDialog dialog = UiHelper.createProgressDialog(this);
            UiHelper.showDialogSafely(dialog);
            call.enqueue(new NewsMessageCallback(this, dialog, uiHelper, this));
        }else {
            uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet),this,
                    R.drawable.ic_round_error_24);
        }
    }
}
