/*
 * Shows a member's bill for a chosen year. onCreate fills the year spinner, reads the member code
 * and name from the launching intent and titles the toolbar with the name. Each spinner selection
 * with a usable year code calls loadMemberBill. That method sends the normalized year, the stored
 * member code, the saved mobile number and the device id to the bill endpoint, then hands the
 * reply to MemberBillCallback. memberCode is set in onCreate before the listener exists and is
 * read by every request.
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

import app.report.callbacks.MemberBillCallback;

import com.quavatro.scrsskapp.pojo.ReportResponse;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;

import network.ApiClient;

import util.StringUtils;

import app.ui.UiHelper;

public class MemberBillActivity extends AppCompatActivity {

    public String memberCode;
    public final static int defaultPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_bill);
        new UiHelper().loadYearSpinner(this);
        Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");
        String memberName = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, memberName);
        Spinner spYear = (Spinner) findViewById(R.id.spyear);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The year code is read from the selected row's own view, the spipkid text, not
                // from the adapter item, so the row layout must contain that TextView.
                TextView txtYearCode = (TextView) view.findViewById(R.id.spipkid);

                String yearCode = txtYearCode.getText().toString();

                // Trimmed codes of "" or "0" send no request; for example " 0 " is skipped while
                // "2" is loaded.
                if (!yearCode.trim().equals("") && !yearCode.trim().equals("0")) {
                    loadMemberBill(yearCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void loadMemberBill(final String yearCode) {

        final Activity context = this;
        UiHelper uiHelper = new UiHelper();
        // The request carries the normalized form of the spinner text, not the displayed text.
        String year = StringUtils.normalize(yearCode);

        String[] prefs = UiHelper.readPrefs(context, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
        String mobileNo = prefs[0];

        // Offline, no request is built and only the no-internet toast is shown.
        if (UiHelper.isNetworkConnected(context)) {
            Call<ReportResponse> call =
                    ((ApiService) ApiClient.getInstance().getService()).getMemberBill(year, memberCode, mobileNo, UiHelper.getDeviceId(context));

            // The dialog is shown before enqueueing and handed to the callback with the activity
            // and the helper; this method keeps no other reference to it.
            AlertDialog progressDialog = UiHelper.createProgressDialog(context);
            UiHelper.showDialogSafely(progressDialog);
            call.enqueue(new MemberBillCallback(this, progressDialog, uiHelper, this));
        } else {
            String msg = getResources().getString(R.string.errorNoInternet);
            uiHelper.showCustomToast(msg, context, R.drawable.error);
        }
    }

}
