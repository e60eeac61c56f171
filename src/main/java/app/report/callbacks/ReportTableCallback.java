/*
 * Handles the reply to the tonnage report request in the same way as the bill report, with one
 * difference. A successful body carries its table as JSON text, which is parsed here and then
 * drawn into the tbldata TableLayout by TableRenderer.
 */
package app.report.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TableLayout;

import app.ui.UiHelper;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.BulkartTonnageActivity;
import com.quavatro.scrsskapp.pojo.ReportTableResponse;

import core.TableRenderer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callback for the bullock-cart tonnage report. It renders the JSON data into the tbldata table
 * rather than into a list.
 */
public final class ReportTableCallback implements Callback<ReportTableResponse> {
    public final BulkartTonnageActivity activity;
    public final AlertDialog dialog;
    public final UiHelper helper;
    public final Activity context;

    public ReportTableCallback(BulkartTonnageActivity activity, AlertDialog dialog,
                               UiHelper helper, Activity context) {
        this.activity = activity;
        this.dialog = dialog;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ReportTableResponse> call,
                  Response<ReportTableResponse> response) {
        // Done before any branch, so the dialog closes whether the table is drawn, the server
        // reports an error or the status is an error.
        UiHelper.dismissSafely(dialog);

        if (response.isSuccessful()) {
            ReportTableResponse body = response.body();
            UiHelper.saveMainResponse(context, body);

            if (body.isSuccess()) {
                TableLayout tableLayout = activity.findViewById(R.id.tbldata);
                try {
                    JSONArray jArr;

                    // Both "[]" and an empty string give an empty array, and new JSONArray("")
                    // would throw, so the empty string is caught before parsing. An empty array
                    // makes renderTable clear the table.
                    if (body.getTableData().equals("[]")
                            || body.getTableData().equals("")) {
                        jArr = new JSONArray();
                    } else {
                        // For example "[["Date","Tons"],["Total","12"]]" gives two rows, both
                        // drawn bold as the first and the last.
                        jArr = new JSONArray(body.getTableData());
                    }

                    TableRenderer.renderTable(context, jArr, tableLayout);


                } catch (JSONException e) {
                    // The exception is only printed, with no toast. If parsing fails the table
                    // keeps its earlier rows; if a row is not an array, renderTable stops after
                    // the rows before it.
                    e.printStackTrace();
                }
            } else {
                String errorMsg = body.getErrorMessage();
                UiHelper.handleServerError(errorMsg, context);
            }
        } else {
            helper.showCustomToast(response.raw().message(), context, R.drawable.error);
        }
    }

    @Override
    public void onFailure(Call<ReportTableResponse> call, Throwable t) {
        helper.showCustomToast(activity.getResources().getString(R.string.errorserver), context, R.drawable.error);
        call.cancel();
        UiHelper.dismissSafely(dialog);
    }

}
