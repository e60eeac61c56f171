/*
 * Requests a tonnage report over a date range picked on two buttons, for the code from the
 * launching intent. Both buttons send clicks to onClick, which passes them to
 * UiHelper.onDateFieldClick with this activity as the date listener, and each chosen date comes
 * back to onDateSet. A request goes out only when both buttons hold text, a network is present and
 * the range passes UiHelper.isWithinMaxDays. The dates are then converted to ISO form and sent
 * with the code, the stored mobile number and the device id, and TodanidarTonnageCallback handles
 * the reply and the progress dialog.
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

import app.report.callbacks.TodanidarTonnageCallback;

import app.ui.UiHelper;

import retrofit2.Call;

import api.ApiService;
import network.ApiClient;

public class TodanidarTonnageActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Code from the "code" extra, sent with every tonnage request.
     */
    public String code;

    @Override
    public void onClick(View view) {
        UiHelper uiHelper = new UiHelper();
        // The boolean result is not used; the picked date arrives later through onDateSet.
        boolean ret = uiHelper.onDateFieldClick(getSupportFragmentManager(), this, view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todanidar_tonnage);

        Button btnFromDate = findViewById(R.id.txtfromdate);
        Button btnToDate = findViewById(R.id.txttodate);
        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);

        UiHelper uiHelper = new UiHelper();
        // Both date buttons go to UiHelper.setTodayDate before any pick is made.
        UiHelper.setTodayDate(btnFromDate, btnToDate);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, name);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        UiHelper uiHelper = new UiHelper();
        // The buttons are read only after onDateChanged has handled the picked date, so the
        // request sees whatever that call set.
        uiHelper.onDateChanged(this, view, year, month, dayOfMonth);

        Button fromDate = findViewById(R.id.txtfromdate);
        Button toDate = findViewById(R.id.txttodate);
        String fromDateValue = fromDate.getText().toString();
        String toDateValue = toDate.getText().toString();
        // A request needs both ends of the range, so nothing is sent while either button is blank.
        if (fromDateValue.trim().equals("") || toDateValue.trim().equals(""))
            return;
        uiHelper = new UiHelper();
        if (UiHelper.isNetworkConnected(this)) {
            // A range longer than R.integer.maxdays is refused with a message that formats that
            // limit into R.string.maxdaysallowed.
            if (UiHelper.isWithinMaxDays(this, fromDateValue, toDateValue)) {
                String isoFromDate = UiHelper.toIsoDate(fromDateValue);
                String isoToDate = UiHelper.toIsoDate(toDateValue);
                // This is the mobile number OTPActivity saved after a valid code. It is empty if
                // none was saved.
                String[] pref = UiHelper.readPrefs(this, new String[] {getResources().getString(R.string.prefmobile)}, new String[] { "" });
                Call<ReportTableResponse> mCall = ((ApiService) ApiClient.getInstance().getService()).getTodanidarTonnage(isoFromDate, isoToDate, code, pref[0], UiHelper.getDeviceId(this));
                AlertDialog pd = UiHelper.createProgressDialog(this);
                UiHelper.showDialogSafely(pd);
                mCall.enqueue(new TodanidarTonnageCallback(this, pd, uiHelper, this));
            } else
                uiHelper.showCustomToast(String.format(getResources().getString(R.string.maxdaysallowed), getResources().getInteger(R.integer.maxdays)), this, R.drawable.small_error);
        } else
            uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.small_error);
    }
}
