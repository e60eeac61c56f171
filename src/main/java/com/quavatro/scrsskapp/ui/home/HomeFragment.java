/*
 * Loads a daily management summary for the date shown on one button and fills about sixteen text
 * views with it. onCreateView first checks a stored director preference and, when it is empty or
 * "{}", swaps this screen for FTM_TonnageFragment; otherwise it sets the button to today and
 * fetches at once. Tapping the button opens a DatePickerFragment whose result comes back through
 * onDateSet, which writes the new date and fetches again. fetchManagementHome reads the button
 * text, sends it with the stored mobile and device id through Retrofit, and on success hands the
 * body to showManagementData.
 */
package com.quavatro.scrsskapp.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import util.StringUtils;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.ManagementHomeResponse;
import com.quavatro.scrsskapp.ui.FTM_Tonnage.FTM_TonnageFragment;

import java.text.DecimalFormat;
import java.text.Format;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.AppState;
import app.ui.DatePickerFragment;
import app.ui.UiHelper;

import api.ApiService;

import network.ApiClient;

/**
 * The fragment is both the click listener for the date button and the date-set listener for the
 * picker, so both callbacks land back in this instance.
 */
public class HomeFragment extends Fragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    /**
     * Set in onCreateView and used by every other method to find views, so onClick, onDateSet,
     * fetchManagementHome and showManagementData only work once onCreateView has run.
     */
    public View rootView;

    @Override
    public final void onClick(View v) {

        // Only the date button is handled; clicks on any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.txtgalapdate:
                // AppState.dateMode is a shared static flag; setting it to 1 here is what lets
                // onDateSet act on this screen when the picker returns.
                AppState.dateMode=1;
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                Button btngalapdate = (Button) rootView.findViewById(R.id.txtgalapdate);
                // The picker receives the button's current text under the datepara key, so the
                // text shown is what it is given to start from.
                bundle.putString(requireContext().getString(R.string.datepara), btngalapdate.getText().toString());
                datePickerFragment.setArguments(bundle);
                datePickerFragment.setShowsDialog(true);
                // The listener is assigned straight to the picker's field, so the chosen date is
                // delivered to this fragment's onDateSet.
                datePickerFragment.dateSetListener = this;
                datePickerFragment.show(requireActivity().getSupportFragmentManager(), requireContext().getString(R.string.datePicker));
                break;

        }
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        UiHelper uiHelper = new UiHelper();
        view.setMaxDate(System.currentTimeMillis());
        // A date is only applied while dateMode is still 1; with any other value the button and
        // data stay unchanged.
        if(AppState.dateMode == 1)
        {
            uiHelper.setDateText((Button) rootView.findViewById(R.id.txtgalapdate), year, month, day);
            // The request reads the date back from the button, so the text must be set on the line
            // above before fetching.
            fetchManagementHome();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mangement_home, container, false);
        String[] keys = new String[]{requireContext().getString(R.string.prefdirector)};
        // The default is an empty string, so a director preference that was never stored reads as
        // "" and takes the redirect branch below.
        String[] values = new String[]{""};
        String[] prefdetails = UiHelper.readPrefs(requireActivity(),keys,values);
        String strdirector = prefdetails[0];
        // Both "" and "{}" count as no director; either way this screen's button is not wired and
        // nothing is fetched.
        if(strdirector.equals("{}") || strdirector.equals("")) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.nav_host_fragment, new FTM_TonnageFragment());
            // Adding to the back stack lets Back return from FTM_TonnageFragment to this fragment.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        else{

        Button btngalapdate = (Button) rootView.findViewById(R.id.txtgalapdate);
        btngalapdate.setOnClickListener(this);
        // Today's date is written first because fetchManagementHome takes its date from this
        // button's text.
        UiHelper.setTodayDate(btngalapdate);
        fetchManagementHome();
    }
        return rootView;
    }

    //Management Home Data Sending to View Code Start
    public final void fetchManagementHome() {
        UiHelper uiHelper = new UiHelper();
        Button btngalapdate = (Button) rootView.findViewById(R.id.txtgalapdate);
        String strdate = btngalapdate.getText().toString();
        // The button holds the display format; toIsoDate turns it into the form sent to the
        // server.
        strdate = UiHelper.toIsoDate(strdate);

        final Activity fragmentActivity = requireActivity();
        String[] keys = new String[]{requireContext().getString(R.string.prefmobile)};
        String[] values = new String[]{""};
        String[] prefdetails = UiHelper.readPrefs(fragmentActivity,keys,values);
        // An empty string is sent as the mobile when the preference is missing.
        String mobile = prefdetails[0];

        // With no connection no call is made and only the no-internet toast appears.
        if (UiHelper.isNetworkConnected(fragmentActivity)) {

            final Call<ManagementHomeResponse> call = ((ApiService)ApiClient.getInstance().getService()).getManagementHome(strdate,mobile, UiHelper.getDeviceId(fragmentActivity));
            final AlertDialog dialog = UiHelper.createProgressDialog(fragmentActivity);
            // The progress dialog stays up until one of the two callbacks dismisses it.
            UiHelper.showDialogSafely(dialog);

            call.enqueue(new Callback<ManagementHomeResponse>() {
                @Override
                public void onResponse(Call<ManagementHomeResponse> call,
                                       Response<ManagementHomeResponse> response) {

                    // Dismissed before any branch, so every HTTP response closes the dialog
                    // whatever its outcome.
                    UiHelper.dismissSafely(dialog);

                    if (response.isSuccessful()) {
                        ManagementHomeResponse responseManagementHome = response.body();
                        // The body is saved before isSuccess is checked, so an error payload is
                        // stored as well.
                        uiHelper.saveMainResponse(fragmentActivity, responseManagementHome);

                        if (responseManagementHome.isSuccess()) { // server is ok

                            // Any exception while filling views is printed and swallowed; views
                            // set before it keep their new text and the rest keep their old text.
                            try {
                                showManagementData(responseManagementHome);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        } else { // server error
                            // A 2xx reply carrying a failure flag goes to the shared server-error
                            // handler with the server's message.
                            UiHelper.handleServerError(responseManagementHome.getErrorMessage(), fragmentActivity);
                        }
                    } else { // server error
                        // A non-2xx status shows the HTTP reason phrase as an error toast.
                        uiHelper.showCustomToast(response.message(), fragmentActivity, R.drawable.toast_error);
                    }
                }

                @Override
                public void onFailure(final Call<ManagementHomeResponse> call, final Throwable throwable) {
                    uiHelper.showCustomToast(fragmentActivity.getString(R.string.errorserver), fragmentActivity, R.drawable.toast_error);
                    // The call is cancelled and the dialog dismissed after the toast, on network
                    // or parsing failure.
                    call.cancel();
                    UiHelper.dismissSafely(dialog);
                }

            });


        } else { // No internet connection
            uiHelper.showCustomToast(requireContext().getString(R.string.errorNoInternet), fragmentActivity, R.drawable.toast_error);
        }
    }

    /**
     * Runs inside the response callback; DecimalFormat.format throws IllegalArgumentException for
     * null or non-Number values, which the caller's catch absorbs.
     */
    public void showManagementData(final ManagementHomeResponse data) {

        TextView txtshifta = (TextView)rootView.findViewById(R.id.txtshifta);
        TextView txtshiftb = (TextView)rootView.findViewById(R.id.txtshiftb);
        TextView txtshiftc = (TextView)rootView.findViewById(R.id.txtshiftc);
        TextView txtshifttotal = (TextView)rootView.findViewById(R.id.txtshifttotal);
        TextView txtlbltoday = (TextView)rootView.findViewById(R.id.txtlbltoday);
        TextView txtshiftodayttotal = (TextView)rootView.findViewById(R.id.txtshiftodayttotal);
        TextView txtprevdate = (TextView)rootView.findViewById(R.id.txtprevdate);
        TextView txtusgalittoday = (TextView)rootView.findViewById(R.id.txtusgalittoday);
        TextView txtusgalittodate = (TextView)rootView.findViewById(R.id.txtusgalittodate);
        TextView txtsugarprodtoday = (TextView)rootView.findViewById(R.id.txtsugarprodtoday);
        TextView txtsugarprodtodate = (TextView)rootView.findViewById(R.id.txtsugarprodtodate);
        TextView txtrecoverytoday = (TextView)rootView.findViewById(R.id.txtrecoverytoday);
        TextView txtrecoverytodate = (TextView)rootView.findViewById(R.id.txtrecoverytodate);
        TextView txtelectricitytoday = (TextView)rootView.findViewById(R.id.txtelectricitytoday);
        TextView txtelectricitytodate = (TextView)rootView.findViewById(R.id.txtelectricitytodate);
        TextView txtelectricityexporttoday = (TextView)rootView.findViewById(R.id.txtelectricityexporttoday);
        TextView txtelectricityexporttodate = (TextView)rootView.findViewById(R.id.txtelectricityexporttodate);

        // Three formats: "#0.000" keeps three decimals and a leading zero (0.5 gives "0.500"),
        // "#0" drops decimals (1234.6 gives "1235"), "#0.00" keeps two (9.876 gives "9.88").
        Format f3 = new DecimalFormat("#0.000");
        Format f0 = new DecimalFormat("#0");
        Format f2 = new DecimalFormat("#0.00");

        // Shift, today, crushing, electricity and export figures use three decimals.
        txtshifta.setText(StringUtils.nullToEmpty(f3.format(data.getShiftA())));
        txtshiftb.setText(StringUtils.nullToEmpty(f3.format(data.getShiftB())));
        txtshiftc.setText(StringUtils.nullToEmpty(f3.format(data.getShiftC())));
        txtshifttotal.setText(StringUtils.nullToEmpty(f3.format(data.getShiftTotal())));
        // todaytotal is used as a format template for the server's current time, as received; the
        // today total itself is formatted on the next line.
        txtlbltoday.setText(String.format(requireContext().getString(R.string.todaytotal), StringUtils.nullToEmpty(data.getCurenttime())));
        txtshiftodayttotal.setText(StringUtils.nullToEmpty(f3.format(data.getTodaytotal())));
        // The previous date is shown as received, without formatting.
        txtprevdate.setText(StringUtils.nullToEmpty(data.getPrevDate()));
        txtusgalittoday.setText(StringUtils.nullToEmpty(f3.format(data.getUsgaliToday())));
        txtusgalittodate.setText(StringUtils.nullToEmpty(f3.format(data.getUsgaliToDate())));
        // Sugar production is shown as whole numbers.
        txtsugarprodtoday.setText(StringUtils.nullToEmpty(f0.format(data.getSugarProdToday())));
        txtsugarprodtodate.setText(StringUtils.nullToEmpty(f0.format(data.getSugarProdToDate())));
        // Recovery is shown with two decimals.
        txtrecoverytoday.setText(StringUtils.nullToEmpty(f2.format(data.getRecoveryToday())));
        txtrecoverytodate.setText(StringUtils.nullToEmpty(f2.format(data.getRecoveryToDate())));
        txtelectricitytoday.setText(StringUtils.nullToEmpty(f3.format(data.getElectricityToday())));
        txtelectricitytodate.setText(StringUtils.nullToEmpty(f3.format(data.getElectricityToDate())));
        txtelectricityexporttoday.setText(StringUtils.nullToEmpty(f3.format(data.getElectricityExportToday())));
        txtelectricityexporttodate.setText(StringUtils.nullToEmpty(f3.format(data.getElectricityExportToDate())));



    }
    //Management Home Data Sending to View Code End

}
