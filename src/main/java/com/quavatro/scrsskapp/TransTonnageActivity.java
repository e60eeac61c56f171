/*
 * Requests a transporter tonnage report over a date range picked on two buttons, for the code from
 * the launching intent. Clicks on either button go through onClick to UiHelper.onDateFieldClick,
 * with this activity as the date listener, and each pick returns through onDateSet. When both
 * buttons hold text, a network is present and the range passes UiHelper.isWithinMaxDays, the dates
 * are converted to ISO form and sent with the code, the stored mobile number and the device id.
 * TransTonnageCallback then handles the reply and the progress dialog.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.quavatro.scrsskapp.pojo.ReportTableResponse;

import androidx.appcompat.app.AppCompatActivity;

import app.report.callbacks.TransTonnageCallback;

import app.ui.UiHelper;

import retrofit2.Call;

import api.ApiService;
import network.ApiClient;

public class TransTonnageActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Code from the "code" extra, sent with every transporter tonnage request.
     */
    public String code;

    @Override
    public void onClick(View view) {
        UiHelper uiHelper = new UiHelper();
        // The boolean result is ignored; the chosen date comes back through onDateSet.
        boolean ret = uiHelper.onDateFieldClick(getSupportFragmentManager(), this, view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_tonnage);

        Button btnFromDate = findViewById(R.id.txtfromdate);
        Button btnToDate = findViewById(R.id.txttodate);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);

        UiHelper uiHelper = new UiHelper();
        // Both date buttons are handed to UiHelper.setTodayDate before the user picks anything.
        UiHelper.setTodayDate(btnFromDate, btnToDate);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, name);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        UiHelper uiHelper = new UiHelper();
        // onDateChanged runs before the buttons are read, so the request uses whatever it set for
        // the new date.
        uiHelper.onDateChanged(this, view, year, month, dayOfMonth);

        Button fromDate = findViewById(R.id.txtfromdate);
        Button toDate = findViewById(R.id.txttodate);
        String fromDateValue = fromDate.getText().toString();
        String toDateValue = toDate.getText().toString();
        // With either end of the range blank, nothing is sent.
        if (fromDateValue.trim().equals("") || toDateValue.trim().equals(""))
            return;
        uiHelper = new UiHelper();
        if (UiHelper.isNetworkConnected(this)) {
            // Ranges longer than R.integer.maxdays get a message built by formatting that limit
            // into R.string.maxdaysallowed.
            if (UiHelper.isWithinMaxDays(this, fromDateValue, toDateValue)) {
                String isoFromDate = UiHelper.toIsoDate(fromDateValue);
                String isoToDate = UiHelper.toIsoDate(toDateValue);
                // The mobile number comes from the preference OTPActivity wrote after a valid
                // code. It defaults to an empty string.
                String[] pref = UiHelper.readPrefs(this, new String[] {getResources().getString(R.string.prefmobile)}, new String[] { "" });
                Call<ReportTableResponse> mCall = ((ApiService) ApiClient.getInstance().getService()).getTransporterTonnage(isoFromDate, isoToDate, code, pref[0], UiHelper.getDeviceId(this));
                AlertDialog pd = UiHelper.createProgressDialog(this);
                UiHelper.showDialogSafely(pd);
                mCall.enqueue(new TransTonnageCallback(this, pd, uiHelper, this));
            } else
                uiHelper.showCustomToast(String.format(getResources().getString(R.string.maxdaysallowed), getResources().getInteger(R.integer.maxdays)), this, R.drawable.small_error);
        } else
            uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.small_error);
    }
}
