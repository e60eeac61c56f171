/*
 * Shows a member's sugar report for a year picked from a spinner. onCreate fills the year spinner,
 * reads member code and name from the intent and titles the toolbar. Each selection with a usable
 * year code calls loadMemberSugar. That method builds the request from the normalized year,
 * memberCode, the saved mobile number and the device id, then passes the reply to
 * MemberSugarCallback with a progress dialog and a helper.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import api.ApiService;

import app.report.callbacks.MemberSugarCallback;

import com.quavatro.scrsskapp.pojo.ReportResponse;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;

import network.ApiClient;

import util.StringUtils;

import app.ui.UiHelper;

public class MemberSugarActivity extends AppCompatActivity {

    public String memberCode;
    public final static int defaultPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_sugar);
        // The spinner is filled before the listener is set; Android reports the initial selection
        // after layout, so opening the screen can already trigger a load.
        new UiHelper().loadYearSpinner(this);
        Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");
        String memberName = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, memberName);
        Spinner spYear = (Spinner) findViewById(R.id.spyear);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                TextView txtYearCode = (TextView) view.findViewById(R.id.spipkid);

                String yearCode = txtYearCode.getText().toString();

                // Trimmed codes of "" or "0" never reach the server; any other text, for example
                // "3", starts a request.
                if (!yearCode.trim().equals("") && !yearCode.trim().equals("0")) {
                    loadMemberSugar(yearCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void loadMemberSugar(final String yearCode) {

        final Activity context = this;
        UiHelper uiHelper = new UiHelper();
        // The server gets the normalized form of the spinner text.
        String year = StringUtils.normalize(yearCode);

        String[] prefs = UiHelper.readPrefs(context, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
        String mobileNo = prefs[0];

        // Without a connection nothing is enqueued and no dialog is created; only the no-internet
        // toast is shown.
        if (UiHelper.isNetworkConnected(context)) {
            Call<ReportResponse> call =
                    ((ApiService) ApiClient.getInstance().getService()).getMemberSugar(year, memberCode, mobileNo, UiHelper.getDeviceId(context));

            AlertDialog progressDialog = UiHelper.createProgressDialog(context);
            UiHelper.showDialogSafely(progressDialog);
            call.enqueue(new MemberSugarCallback(this, progressDialog, uiHelper, this));
        } else {
            String msg = getResources().getString(R.string.errorNoInternet);
            uiHelper.showCustomToast(msg, context, R.drawable.error);
        }
    }

}
