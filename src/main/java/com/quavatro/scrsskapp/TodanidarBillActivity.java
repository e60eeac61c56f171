/*
 * Shows a bill report, chosen by year, for the code and name passed in the launching intent.
 * onCreate fills the year spinner through UiHelper. On each selection, load sends the selected
 * row's id with the code, the stored mobile number and the device id to the bill call, and
 * TodanidarBillCallback handles the reply and the progress dialog.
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

import androidx.appcompat.app.AppCompatActivity;

import app.report.callbacks.TodanidarBillCallback;

import app.ui.UiHelper;

import retrofit2.Call;

import util.StringUtils;
import api.ApiService;
import network.ApiClient;

public class TodanidarBillActivity extends AppCompatActivity {
    /**
     * Code from the "code" extra, sent with every bill request.
     */
    public String code;
    public final static int firstIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todanidar_bill);

        UiHelper uiHelper = new UiHelper();
        uiHelper.loadYearSpinner(this);

        Spinner spyear = findViewById(R.id.spyear);

        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, name);

        spyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the spipkid text inside the chosen row view, not from the
                // adapter position.
                TextView txtipkid = view.findViewById(R.id.spipkid);
                String selspipkid = txtipkid.getText().toString();
                // A blank or "0" id is ignored, so such rows never trigger a request.
                if (selspipkid.trim().equals("") || selspipkid.trim().equals("0")) {
                } else {
                    TodanidarBillActivity.this.load(selspipkid);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void load(String pipkid) {
        UiHelper uiHelper = new UiHelper();
        pipkid = StringUtils.normalize(pipkid);
        // This is the mobile number OTPActivity saved after a valid code. It is an empty string
        // when nothing was saved.
        String[] pref = UiHelper.readPrefs(this, new String[] {getResources().getString(R.string.prefmobile)}, new String[] { "" });
        if (UiHelper.isNetworkConnected(this)) {
            Call<ReportResponse> mCall = ((ApiService) ApiClient.getInstance().getService()).getTodanidarBill(pipkid, code, pref[0], UiHelper.getDeviceId(this));
            AlertDialog pd = UiHelper.createProgressDialog(this);
            UiHelper.showDialogSafely(pd);
            mCall.enqueue(new TodanidarBillCallback(this, pd, uiHelper, this));
        } else
            uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.small_error);
    }
}
