/*
 * Shows a member's tonnage records for a date range as a table. onCreate seeds the date buttons
 * from the "fromdate" and "todate" extras (dd/MM/yyyy text), titles the toolbar and calls
 * loadTonnageTable. Each later date pick goes through onDateSet, which updates the button and
 * loads again. loadTonnageTable reads the range from the button text, checks connectivity and the
 * allowed span, converts the dates with toIsoDate, requests the detail rows and hands the parsed
 * JSON array to TableRenderer.renderTable.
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
import android.widget.TableLayout;

import api.ApiService;

import com.quavatro.scrsskapp.pojo.ReportTableResponse;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;

import core.TableRenderer;

import app.ui.UiHelper;

public class MemberTonnageDetailActivity extends AppCompatActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public String memberCode;
    public String memberName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_tonnage_detail);

        Button btnFromDate = (Button) findViewById(R.id.txtfromdate);
        Button btnToDate = (Button) findViewById(R.id.txttodate);

        btnFromDate.setOnClickListener(this);
        btnToDate.setOnClickListener(this);

        final Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");
        memberName = intent.getStringExtra("name");

        // Both extras must be present, since a null here throws at the trim calls below; a blank
        // string leaves that button as the layout set it.
        String strfromDate = intent.getStringExtra("fromdate");
        String strtoDate = intent.getStringExtra("todate");


        // One Calendar is reused for both dates. A parse failure is only logged, and the button
        // then gets whatever date cal already held: the current date, or the date parsed just
        // before.
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        if (!strfromDate.trim().equals("")) {
            try {
                cal.setTime(df.parse(strfromDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Passes the zero-based Calendar.MONTH, the same convention DatePicker uses in
            // onDateSet; for example a date in March gives 2.
            UiHelper.setDateText(btnFromDate, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
        if (!strtoDate.trim().equals("")) {
            try {
                cal.setTime(df.parse(strtoDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            UiHelper.setDateText(btnToDate, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        }
        UiHelper.setToolbarTitle(this, memberName);
        loadTonnageTable();
    }

    public final void loadTonnageTable() {

        Button btnFromDate = (Button) findViewById(R.id.txtfromdate);
        Button btnToDate = (Button) findViewById(R.id.txttodate);

        String strfromDate = btnFromDate.getText().toString();
        String strtoDate = btnToDate.getText().toString();

        // Blank range text stops here without a request or message.
        if (strfromDate.trim().equals("") || strtoDate.trim().equals(""))
            return;
        final Activity context = this;

        final UiHelper uiHelper = new UiHelper();
        if (UiHelper.isNetworkConnected(context)) {
            // The span check uses the displayed text; a false result shows the maxdaysallowed
            // message with R.integer.maxdays filled in.
            if (UiHelper.isWithinMaxDays(this, strfromDate, strtoDate)) {
                strfromDate = UiHelper.toIsoDate(strfromDate);
                strtoDate = UiHelper.toIsoDate(strtoDate);

                String[] prefs = UiHelper.readPrefs(context, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
                String mobileNo = prefs[0];

                Call<ReportTableResponse> call =
                        ((ApiService) ApiClient.getInstance().getService()).getMemberTonnageDetail(strfromDate, strtoDate, memberCode, mobileNo, UiHelper.getDeviceId(context));
                final AlertDialog progressDialog = UiHelper.createProgressDialog(context);
                UiHelper.showDialogSafely(progressDialog);
                call.enqueue(new Callback<ReportTableResponse>() {
                    @Override
                    public void onResponse(Call<ReportTableResponse> call, Response<ReportTableResponse> response) {
                        // Dismissed before any branch, so every reply leaves the screen free of
                        // the progress dialog.
                        UiHelper.dismissSafely(progressDialog);
                        if (response.isSuccessful()) {
                            ReportTableResponse tableResponse = response.body();
                            // Saved before the success check, so error bodies are saved as well.
                            uiHelper.saveMainResponse(context, tableResponse);
                            if (tableResponse.isSuccess()) {
                                TableLayout tbl = (TableLayout) findViewById(R.id.tbldata);
                                JSONArray arr = null;

                                try {
                                    // "[]" or an empty string gives an empty array, so renderTable
                                    // still runs with no rows. A null table string would throw
                                    // here.
                                    if (tableResponse.getTableData().equals("[]") || tableResponse.getTableData().equals("")) {
                                        arr = new JSONArray();
                                    } else {
                                        // Anything other than "[]" or "" must parse as a JSON
                                        // array; on a JSON error renderTable is skipped, the error
                                        // is only logged and the table is left untouched.
                                        arr = new JSONArray(tableResponse.getTableData());
                                    }
                                    TableRenderer.renderTable(context, arr, tbl);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String msg = tableResponse.getErrorMessage();
                                // A failed body routes its error message to handleServerError and
                                // leaves the table as it was.
                                UiHelper.handleServerError(msg, context);
                            }
                        } else {
                            // Non-2xx HTTP replies show the raw status message as an error toast.
                            String msg = response.raw().message();
                            uiHelper.showCustomToast(msg, context, R.drawable.error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReportTableResponse> call, Throwable t) {
                        String msg = getResources().getString(R.string.errorserver);
                        uiHelper.showCustomToast(msg, context, R.drawable.error);
                        // The toast is shown, the call cancelled and the dialog dismissed, in that
                        // order.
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
        // Only the two date buttons are registered with this listener, so every click goes to
        // onDateFieldClick and its result is not needed.
        new UiHelper().onDateFieldClick(getSupportFragmentManager(), this, v);
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The new date is applied to the button first, because loadTonnageTable reads the range
        // from the button text.
        UiHelper.onDateChanged(this, view, year, month, dayOfMonth);
        loadTonnageTable();
    }
}
