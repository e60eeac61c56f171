/*
 * Shows a member's tonnage summary for a date range and opens the detailed list for the same
 * range. onCreate wires the from-date, to-date and details buttons to this activity, puts today's
 * date on both date buttons, reads member code and name from the intent and calls loadTonnage
 * once. Picking a date goes through onDateSet, which updates the button and calls loadTonnage
 * again, so every date change triggers a new request. loadTonnage reads the range from the button
 * text, checks connectivity and the allowed span, converts both dates with toIsoDate and fills the
 * count and weight fields from the reply.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import api.ApiService;

import com.quavatro.scrsskapp.pojo.MemberTonnageResponse;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.Format;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import network.ApiClient;

import util.StringUtils;

import app.ui.UiHelper;

public class MemberTanejActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public String memberCode;
    public String memberName;

    public final static int defaultPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_tanej);

        Button btnFromDate = (Button) findViewById(R.id.txtfromdate);
        Button btnToDate = (Button) findViewById(R.id.txttodate);
        Button btnDetails = (Button) findViewById(R.id.txtmembertanejdetails);

        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);
        btnDetails.setOnClickListener(this);

        // Both date buttons get a value before loadTonnage runs below, which returns early when
        // either text is blank.
        UiHelper.setTodayDate(btnFromDate, btnToDate);

        Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");

        memberName = intent.getStringExtra("name");

        UiHelper.setToolbarTitle(this, memberName);

        loadTonnage();

    }

    /**
     * The date buttons are read as TextViews and their text is the only source of the range, so
     * any change to that text's format must still be accepted by isWithinMaxDays and toIsoDate.
     */
    public final void loadTonnage() {

        TextView fromDateView = (TextView) findViewById(R.id.txtfromdate);
        TextView toDateView = (TextView) findViewById(R.id.txttodate);

        String strfromDate = fromDateView.getText().toString();
        String strtoDate = toDateView.getText().toString();

        // A blank from or to date ends the call with no request and no message.
        if (strfromDate.trim().equals("") || strtoDate.trim().equals(""))
            return;
        final Activity context = this;

        final UiHelper uiHelper = new UiHelper();
        if (UiHelper.isNetworkConnected(context)) {

            // isWithinMaxDays gets the displayed text, before conversion; when it returns false
            // the toast below shows the maxdaysallowed string with R.integer.maxdays filled in.
            if (UiHelper.isWithinMaxDays(this, strfromDate, strtoDate)) {

                // The server gets the converted dates, while the buttons keep their displayed
                // text.
                strfromDate = UiHelper.toIsoDate(strfromDate);
                strtoDate = UiHelper.toIsoDate(strtoDate);

                String[] prefs = UiHelper.readPrefs(context, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
                String mobileNo = prefs[0];

                Call<MemberTonnageResponse> callTonnage =
                        ((ApiService) ApiClient.getInstance().getService()).getMemberTonnage(strfromDate, strtoDate, memberCode, mobileNo, UiHelper.getDeviceId(context));

                final AlertDialog progressDialog = UiHelper.createProgressDialog(context);
                UiHelper.showDialogSafely(progressDialog);
                callTonnage.enqueue(new Callback<MemberTonnageResponse>() {
                    @Override
                    public void onResponse(Call<MemberTonnageResponse> call, Response<MemberTonnageResponse> response) {
                        // The dialog is dismissed first, so each outcome below, errors included,
                        // leaves no progress dialog on screen.
                        UiHelper.dismissSafely(progressDialog);
                        if (response.isSuccessful()) {
                            MemberTonnageResponse tonnage = response.body();
                            // The body is saved before its success flag is checked, so
                            // unsuccessful replies are saved too.
                            uiHelper.saveMainResponse(context, tonnage);
                            if (tonnage.isSuccess()) {
                                TextView txtTractorCount = (TextView) findViewById(R.id.txttracktorcount);
                                TextView txtTractorTonnage = (TextView) findViewById(R.id.txttracktortanej);
                                TextView txtTruckCount = (TextView) findViewById(R.id.txttruckcount);
                                TextView txtTruckTonnage = (TextView) findViewById(R.id.txttrucktanej);
                                TextView txtBulkartCount = (TextView) findViewById(R.id.txtbulkartcount);
                                TextView txtBulkartTonnage = (TextView) findViewById(R.id.txtbulkarttanej);

                                TextView txtMachineTonnageCount = (TextView) findViewById(R.id.txtmachinecount);
                                TextView txtMachineTonnageWeight = (TextView) findViewById(R.id.txtmachinetanej);

                                TextView txtMachineTractorTonnageCount = (TextView) findViewById(R.id.txttractergadicount);
                                TextView txtMachineTractorTonnage = (TextView) findViewById(R.id.txttractergaditanej);

                                TextView txtTotalTonnage = (TextView) findViewById(R.id.txttotaltonnage);

                                // Weights always show three decimals and counts none: 12.5 becomes
                                // "12.500" and 0 becomes "0.000", while a count of 7.0 becomes "7"
                                // and 2.5 becomes "2" under DecimalFormat's default half-even
                                // rounding.
                                Format formatWt = new DecimalFormat("#0.000");
                                Format formatCount = new DecimalFormat("#0");

                                // Each formatted string passes through StringUtils.toDisplayDigits
                                // before it is set on its field.
                                txtTractorCount.setText(StringUtils.toDisplayDigits(formatCount.format(tonnage.getTractorCount())));
                                txtTruckCount.setText(StringUtils.toDisplayDigits(formatCount.format(tonnage.getTruckCount())));
                                txtBulkartCount.setText(StringUtils.toDisplayDigits(formatCount.format(tonnage.getBulkartCount())));

                                txtTractorTonnage.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getTractorTonnage())));
                                txtTruckTonnage.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getTruckTonnage())));
                                txtBulkartTonnage.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getBulkartTonnage())));
                                txtTotalTonnage.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getTotalTonnage())));

                                txtMachineTonnageCount.setText(StringUtils.toDisplayDigits(formatCount.format(tonnage.getMachineCount())));
                                txtMachineTonnageWeight.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getMachineTonnage())));

                                txtMachineTractorTonnageCount.setText(StringUtils.toDisplayDigits(formatCount.format(tonnage.getTractorGadiCount())));
                                txtMachineTractorTonnage.setText(StringUtils.toDisplayDigits(formatWt.format(tonnage.getTractorGadiTonnage())));

                            } else {
                                // An unsuccessful body hands its error message to
                                // handleServerError instead of filling the fields, so values from
                                // an earlier load stay visible.
                                String msg = tonnage.getErrorMessage();
                                UiHelper.handleServerError(msg, context);
                            }
                        } else {
                            // A non-2xx HTTP reply shows the raw status message, for example "Not
                            // Found", as an error toast.
                            String msg = response.raw().message();
                            uiHelper.showCustomToast(msg, context, R.drawable.error);
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberTonnageResponse> call, Throwable t) {
                        // A transport failure, such as a timeout, shows the errorserver string as
                        // an error toast.
                        String msg = getResources().getString(R.string.errorserver);
                        uiHelper.showCustomToast(msg, context, R.drawable.error);

                        // Request did not receive a response. Cancel the request
                        call.cancel();
                        UiHelper.dismissSafely(progressDialog);
                    }
                });
            } else {
                String msg = String.format(getResources().getString(R.string.maxdaysallowed)
                        , getResources().getInteger(R.integer.maxdays));
                uiHelper.showCustomToast(msg, context, R.drawable.error);
            }
        } else {
            String msg = getResources().getString(R.string.errorNoInternet);
            uiHelper.showCustomToast(msg, context, R.drawable.error);
        }
    }

    @Override
    public void onClick(View v) {
        // onDateFieldClick is tried first; a click it reports as unhandled falls through to the
        // switch, where only the details button has a case.
        boolean handled = new UiHelper().onDateFieldClick(getSupportFragmentManager(), this, v);

        Button btnFromDate = (Button) findViewById(R.id.txtfromdate);
        Button btnToDate = (Button) findViewById(R.id.txttodate);
        if (!handled) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.txtmembertanejdetails:
                    intent = new Intent(this, MemberTonnageDetailActivity.class);
                    intent.putExtra("code", memberCode);
                    intent.putExtra("name", memberName);
                    // The dates go on as the buttons' displayed text, unconverted; the detail
                    // screen parses them with the dd/MM/yyyy pattern.
                    intent.putExtra("fromdate", btnFromDate.getText().toString());
                    intent.putExtra("todate", btnToDate.getText().toString());
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The changed date is applied before reloading, so loadTonnage reads the new button text.
        UiHelper.onDateChanged(this, view, year, month, dayOfMonth);
        loadTonnage();
    }
}
