/*
 * Requests a tonnage table for the code passed in by the launching screen, over a date range the
 * user picks. Both date buttons start at today's date. Each click opens a date picker through
 * UiHelper. Every date chosen may trigger a request, but only if both fields have text, the device
 * is online and the range is within the configured maximum number of days. The dates are converted
 * to ISO form just before getTableReport is called.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import api.ApiService;

import base.BaseActivity;

import app.report.callbacks.ReportTableCallback;

import network.ApiClient;

import com.quavatro.scrsskapp.pojo.ReportTableResponse;

import retrofit2.Call;

import app.ui.UiHelper;

public class BulkartTonnageActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Read from the "code" extra and sent with every table request.
     */
    public String code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulkart_tonnage);
        Button fromdate = findViewById(R.id.txtfromdate);
        Button todate = findViewById(R.id.txttodate);
        fromdate.setOnClickListener(this);
        todate.setOnClickListener(this);
        UiHelper uiHelper = new UiHelper();
        // Because both fields start filled, choosing the first date already passes the non-empty
        // check in onDateSet.
        UiHelper.setTodayDate(fromdate, todate);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this,name);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler, and UiHelper receives the clicked view to decide which
        // field the picker fills.
        UiHelper.onDateFieldClick(getSupportFragmentManager(), this, view);
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // This writes the chosen date into its field, so it must run before the fields are read;
        // reading first would send the old date.
        UiHelper.onDateChanged(this, datePicker, year, month, day);
        TextView fromdate = findViewById(R.id.txtfromdate);
        TextView todate = findViewById(R.id.txttodate);
        String strfromdate = fromdate.getText().toString();
        String strtodate = todate.getText().toString();
        if (!strfromdate.trim().equals("") && !strtodate.trim().equals("")) {
            UiHelper uiHelper = new UiHelper();
            if (UiHelper.isNetworkConnected(this)) {
                // The range is checked on the displayed date strings, before they are converted to
                // ISO form.
                if (UiHelper.isWithinMaxDays(this, strfromdate, strtodate)) {
                    strfromdate = UiHelper.toIsoDate(strfromdate);
                    strtodate = UiHelper.toIsoDate(strtodate);
                    String[] values = UiHelper.readPrefs(this, new String[]{getResources().getString(R.string.prefmobile)},
                            new String[]{""});
                    ApiService service = ApiClient.getInstance().getService();
                    Call<ReportTableResponse> call = service.getTableReport(strfromdate, strtodate, code, values[0],UiHelper.getDeviceId(this));
                    AlertDialog dialog = UiHelper.createProgressDialog(this);
                    UiHelper.showDialogSafely(dialog);
                    call.enqueue(new ReportTableCallback(this, dialog, uiHelper, this));
                } else {
                    // The maximum comes from R.integer.maxdays and is placed into the
                    // maxdaysallowed format string.
                    int maxDays = getResources().getInteger(R.integer.maxdays);
                    String message = String.format(getResources().getString(R.string.maxdaysallowed), maxDays);
                    uiHelper.showCustomToast(message, this, R.drawable.ic_round_error_24);
                }
            } else {
                // Offline, a toast is shown and nothing is sent.
                uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this,
                        R.drawable.ic_round_error_24);
            }
        }
    }
}
