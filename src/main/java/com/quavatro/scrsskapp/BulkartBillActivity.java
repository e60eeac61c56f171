/*
 * Lets the user pick a year and, for each pick that carries a real year id, requests a bill
 * report. The request sends the year id, the code passed in by the launching screen, the mobile
 * number stored in preferences and the device id. A progress dialog is shown before the call is
 * queued, and ReportBillCallback receives the activity and that dialog.
 */
package com.quavatro.scrsskapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import api.ApiService;

import base.BaseActivity;

import app.report.callbacks.ReportBillCallback;

import network.ApiClient;

import com.quavatro.scrsskapp.pojo.ReportResponse;

import retrofit2.Call;

import app.ui.UiHelper;

import util.StringUtils;

public class BulkartBillActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    /**
     * Read from the "code" extra in onCreate and sent with every bill request; it stays null if
     * the launching intent has no such extra.
     */
    public String code;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulkart_bill);
        // Loads the year entries before the selection listener is attached.
        new UiHelper().loadYearSpinner(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String name = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this,name);
        Spinner spinner = findViewById(R.id.spyear);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The year id is read from the text of the selected row's R.id.spipkid view, not
                // from the adapter's data.
                TextView txtipkid = view.findViewById(R.id.spipkid);
                String ipkid = txtipkid.getText().toString();
                // A blank or "0" id, such as a placeholder row, sends no request; " 0 " also
                // counts, because both checks trim first.
                if (!ipkid.trim().equals("") && !ipkid.trim().equals("0")) {
                    BulkartBillActivity activity = BulkartBillActivity.this;
                    UiHelper uiHelper = new UiHelper();
                    ipkid = StringUtils.sanitize(ipkid);
                    // Falls back to "" when no mobile number has been saved.
                    String[] values = UiHelper.readPrefs(activity, new String[]{activity.getResources().getString(R.string.prefmobile)},
                            new String[]{""});
                    if (UiHelper.isNetworkConnected(activity)) {
                        ApiService service = ApiClient.getInstance().getService();
                        Call<ReportResponse> call = service.getBillReport(ipkid, activity.code, values[0],UiHelper.getDeviceId(activity));
                        AlertDialog dialog = UiHelper.createProgressDialog(activity);
                        UiHelper.showDialogSafely(dialog);
                        call.enqueue(new ReportBillCallback(activity, dialog, uiHelper, activity));

                    } else {
                        // Offline, only a toast is shown, and the user must pick the year again to
                        // retry.
                        uiHelper.showCustomToast(activity.getResources().getString(R.string.errorNoInternet),
                                activity, R.drawable.ic_round_error_24);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
