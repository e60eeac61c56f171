/*
 * Shows a year picker and loads the server report for the chosen year. onCreate fills the year
 * spinner through UiHelper, keeps the code from the starting intent and sets the toolbar title.
 * Each selection reads the id text from the selected row's spipkid view and passes it to
 * loadReport. loadReport adds the stored mobile number and device id, shows a progress dialog and
 * hands the request to UsNondiCallback. The code field is set in onCreate before the listener is
 * attached, so it is in place before loadReport can run.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavatro.scrsskapp.pojo.ReportResponse;

import api.ApiService;

import app.report.callbacks.UsNondiCallback;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;

import network.ApiClient;

import app.ui.UiHelper;

import util.StringUtils;

public class UsNondiActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public String code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_nondi);

        UiHelper uiHelper = new UiHelper();
        uiHelper.loadYearSpinner(UsNondiActivity.this);

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(UsNondiActivity.this, name);

        final Spinner spinner = findViewById(R.id.spyear);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the row view, not from adapter data, so every spinner row
                // layout must contain a spipkid TextView.
                TextView textView = view.findViewById(R.id.spipkid);
                String pkid = textView.getText().toString();

                // Ids that are blank or "0" after trimming send no request; for example " 0 " is
                // skipped, while "12" loads the report.
                if (!pkid.trim().equals("") && !pkid.trim().equals("0")) {
                    loadReport(pkid);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Loads the report for the selected year
     *
     * @param yearPkid pkid of the selected year
     */
    private void loadReport(String yearPkid) {
        UiHelper uiHelper = new UiHelper();
        UsNondiActivity activity = UsNondiActivity.this;
        String pkid = StringUtils.sanitize(yearPkid);
        // The mobile number is read from preferences under the key named by prefmobile, with ""
        // passed as the default; that value still goes into the request.
        String[] keys = {getResources().getString(R.string.prefmobile)};
        String[] defaults = {""};
        String[] retrievedValues = UiHelper.readPrefs(activity, keys, defaults);
        String mobile = retrievedValues[0];
        // Without a connection no call is made, and only the no-internet toast is shown.
        if (UiHelper.isNetworkConnected(activity)) {
            ApiService apiService = ApiClient.getInstance().getService();
            Call<ReportResponse> call = apiService.getReport(pkid, code, mobile,
                    UiHelper.getDeviceId(activity));
            // The dialog is shown before enqueue, so it is on screen while the request runs, and
            // the callback receives that same dialog instance.
            AlertDialog alertDialog = UiHelper.createProgressDialog(activity);
            UiHelper.showDialogSafely(alertDialog);
            call.enqueue(new UsNondiCallback(activity, alertDialog, uiHelper, activity));
        } else {
            uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet),
                    activity, R.drawable.ic_sad_face);
        }

    }
}
