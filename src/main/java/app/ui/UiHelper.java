/*
 * Shared UI and session helpers: custom toasts, progress dialogs, preference storage, date
 * pickers, network checks and server calls. The server calls follow one order. They read the
 * stored mobile number, check connectivity, get the cached device id, show a non-cancelable
 * progress dialog and enqueue the call; the callback then dismisses the dialog before acting on
 * the result. Server errors go to handleServerError, which for low codes wipes the whole
 * preference file and opens MainActivity. Date pickers report back through the static
 * AppState.dateMode, which onDateFieldClick sets and onDateChanged reads.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapters.SpinnerAdapter;
import adapters.UserSelectAdapter;

import com.google.gson.Gson;
import com.quavatro.scrsskapp.MainActivity;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.MainResponse;
import com.quavatro.scrsskapp.pojo.NameResponse;
import com.quavatro.scrsskapp.pojo.NewsMessageResponse;
import com.quavatro.scrsskapp.pojo.ServerError;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiService;

import util.StringUtils;

@SuppressWarnings("deprecation")
public final class UiHelper {

    /**
     * The toast is built inside runOnUiThread, so this can be called from any thread, including
     * network callbacks. It inflates custom_toast, sets the icon and message, and shows for the
     * long duration at the bottom center, 150 pixels up.
     */
    public void showCustomToast(final String message, final Activity activity, final int iconResId) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.custom_toast, null);

                ImageView image = layout.findViewById(R.id.customToastImage);
                TextView msgToast = layout.findViewById(R.id.customToastText);
                msgToast.setText(message);
                image.setImageResource(iconResId);
                Toast toast = new Toast(activity);
                toast.setView(layout);
                toast.setGravity(Gravity.CENTER | Gravity.BOTTOM, 0, 150);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();

            }
        });
    }

    /**
     * Keys and values are parallel arrays, and values must be at least as long as keys or the loop
     * throws ArrayIndexOutOfBoundsException. All pairs go into one editor, and apply() commits
     * them together. Later reads in this process see them at once, while the disk write happens in
     * the background.
     */
    public static void writePrefs(Context context, String[] keys, String[] values) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpref), Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keys.length; i++) {
            preferences.putString(keys[i], values[i]);
        }
        preferences.apply();
    }

    /**
     * Returns a new array with one normalized value per key, using defaultvalues[i] when key i is
     * missing. defaultvalues must be at least as long as keys.
     */
    public static String[] readPrefs(Context context, String[] keys, String[] defaultvalues) {
        SharedPreferences preferences = context.getSharedPreferences(context.getResources().getString(R.string.sharedpref), Context.MODE_PRIVATE);
        String[] values = new String[keys.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = StringUtils.normalize(preferences.getString(keys[i], defaultvalues[i]));
        }
        return values;
    }

    /**
     * Swallows any exception from show(), such as the one thrown when the activity's window is
     * already gone, so a late call does not crash the screen.
     */
    public static void showDialogSafely(AlertDialog progressDialog) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Dismisses only a dialog that is showing. It swallows IllegalArgumentException and
     * IllegalStateException, the kinds raised when the dialog's window is detached. The dialog
     * itself must not be null.
     */
    public static void dismissSafely(AlertDialog progressDialog) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id cached under prefdeviceuniqueid. On the first call, or after
     * handleServerError has cleared preferences, it asks TelephonyManager for the device id. It
     * falls back to Settings.Secure.ANDROID_ID when that gives null or throws, for example a
     * SecurityException without phone permission.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceIdkey = context.getResources().getString(R.string.prefdeviceuniqueid);
        String[] prefvalues = {deviceIdkey};
        String[] defaultvalues = {""};
        prefvalues = readPrefs(context, prefvalues, defaultvalues);
        if (prefvalues[0] != null && !prefvalues[0].equals("")) {
            return prefvalues[0];
        } else {
            String uniqueId;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                uniqueId = telephonyManager.getDeviceId();
                if (uniqueId == null) {
                    uniqueId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (Exception e) {
                uniqueId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            uniqueId = StringUtils.normalize(uniqueId);
            deviceIdkey = context.getResources().getString(R.string.prefdeviceuniqueid);
            prefvalues = new String[]{deviceIdkey};
            defaultvalues = new String[]{uniqueId};
            // The normalized id is written back, so later calls skip the telephony lookup.
            writePrefs(context, prefvalues, defaultvalues);
            return uniqueId;
        }
    }

    /**
     * Opens the picker for whichever of the two date buttons was clicked and returns true for
     * them, or false for any other view so the caller can handle it. Before showing the picker, it
     * sets AppState.dateMode so onDateChanged knows which button to fill, and it passes that
     * button's current text as the initial date.
     */
    public static Boolean onDateFieldClick(final FragmentManager supportFragmentManager, final Activity activity, View view) {
        Button fromdate = (Button) activity.findViewById(R.id.txtfromdate);
        Button todate = (Button) activity.findViewById(R.id.txttodate);
        DatePickerFragment picker = new DatePickerFragment();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.txtfromdate:
                AppState.dateMode = 2;
                bundle.putString(activity.getResources().getString(R.string.datepara), fromdate.getText().toString());
                picker.setArguments(bundle);
                picker.show(supportFragmentManager, activity.getResources().getString(R.string.datePicker));
                return true;
            case R.id.txttodate:
                String mindate = fromdate.getText().toString();

                // The to date needs a from date first. An empty from button gets an error instead
                // of a picker, but the click still counts as handled.
                if (!mindate.equals("")) {
                    AppState.dateMode = 3;

                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Calendar cal = Calendar.getInstance();
                    // The from date's millis become the picker's minimum. If parsing fails, cal
                    // stays at the current time, so that becomes the minimum.
                    try {
                        cal.setTime(dateFormat.parse(StringUtils.normalize(mindate)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    bundle.putString(activity.getResources().getString(R.string.datepara), todate.getText().toString());
                    bundle.putLong(activity.getResources().getString(R.string.mindate), cal.getTimeInMillis());
                    picker.setArguments(bundle);
                    picker.show(supportFragmentManager, activity.getResources().getString(R.string.datePicker));
                } else fromdate.setError(activity.getResources().getString(R.string.errorSelectFromDate));
                return true;
            default:
                return false;
        }
    }

    /**
     * Writes the picked date into the button chosen by AppState.dateMode. Any mode other than 2 or
     * 3 leaves both buttons as they are.
     */
    public static void onDateChanged(Activity activity, DatePicker datePicker, int year,
                                     int month, int dayOfMonth) {
        UiHelper util = new UiHelper();
        // Keeps the picker's upper bound at the current moment, matching the limit
        // DatePickerFragment set when it built the dialog.
        datePicker.setMaxDate(System.currentTimeMillis());
        Button dateButton;
        switch (AppState.dateMode) {
            case 2:
                dateButton = (Button) activity.findViewById(R.id.txtfromdate);
                Button toDateBtn = (Button) activity.findViewById(R.id.txttodate);
                Calendar calendar = Calendar.getInstance();
                // Picking a new from date resets the to date to today. Today lies at or after any
                // from date the picker allows, since both pickers are capped at today.
                setDateText(toDateBtn, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                break;
            case 3:
                dateButton = (Button) activity.findViewById(R.id.txttodate);
                break;
            default:
                return;
        }
        setDateText(dateButton, year, month, dayOfMonth);
    }

    public static void setDateText(Button btn, int year, int month, int dayOfMonth) {
        DecimalFormat mFormat = new DecimalFormat("00");
        // Day and month are padded to two digits, and the zero-based month is shifted by one. So
        // day 5 and month 0 give 05/01 followed by the year, before toDisplayDigits formats the
        // text.
        final String selectedDate = mFormat.format(dayOfMonth) + "/" + mFormat.format(month + 1) + "/" + year;
        btn.setText(StringUtils.toDisplayDigits(selectedDate));
    }

    /**
     * Stores each role block from the response as JSON under its own preference key, in one write.
     * An absent director is stored as "{}" and absent farmer, transporter, mukadam and todnidar
     * lists as "[]". Every key is therefore rewritten, and roles from an earlier response do not
     * linger.
     */
    public static void saveMainResponse(Activity activity, MainResponse mainResponse) {
        boolean isDirector = false, isFarmer = false, isMukadam = false, isTransporter = false, isTodnidar = false;
        Gson gson = new Gson();
        if (mainResponse.getDirector() != null) {
            isDirector = true;
        }
        if (mainResponse.getFarmer() != null) {
            isFarmer = true;
        }
        if (mainResponse.getTransporter() != null) {
            isTransporter = true;
        }
        if (mainResponse.getMukadam() != null) {
            isMukadam = true;
        }
        if (mainResponse.getTodnidar() != null) {
            isTodnidar = true;
        }

        String[] authorityKeys = {
                activity.getResources().getString(R.string.prefdirector),
                activity.getResources().getString(R.string.preffarmer),
                activity.getResources().getString(R.string.preftransporter),
                activity.getResources().getString(R.string.prefmukadam),
                activity.getResources().getString(R.string.preftodnidar)
        };
        // authorityValues pairs with authorityKeys by index, so the two orders must stay in step.
        String[] authorityValues = new String[5];
        authorityValues[0] = StringUtils.normalize(isDirector ? gson.toJson(mainResponse.getDirector()) : "{}");
        authorityValues[1] = StringUtils.normalize(isFarmer ? gson.toJson(mainResponse.getFarmer()) : "[]");
        authorityValues[2] = StringUtils.normalize(isTransporter ? gson.toJson(mainResponse.getTransporter()) : "[]");
        authorityValues[3] = StringUtils.normalize(isMukadam ? gson.toJson(mainResponse.getMukadam()) : "[]");
        authorityValues[4] = StringUtils.normalize(isTodnidar ? gson.toJson(mainResponse.getTodnidar()) : "[]");

        writePrefs(activity, authorityKeys, authorityValues);
    }

    /**
     * Fetches the years for the stored mobile number and this device into the spyear spinner.
     * While the call runs, a non-cancelable progress dialog is shown.
     */
    public void loadYearSpinner(final Activity activity) {
        String[] prefvalues = {activity.getResources().getString(R.string.prefmobile)};
        String[] defaultvalues = {""};
        final Spinner spinner = (Spinner) activity.findViewById(R.id.spyear);
        // The stored mobile number, or an empty string when none is saved, is sent to the server
        // together with the device id.
        prefvalues = readPrefs(activity, prefvalues, defaultvalues);
        if (isNetworkConnected(activity)) {
            Call<NewsMessageResponse> yearsCall = ((ApiService) ApiClient.getInstance().getService()).getYears(
                    prefvalues[0], getDeviceId(activity));
            final AlertDialog progressDialog = createProgressDialog(activity);
            showDialogSafely(progressDialog);
            yearsCall.enqueue(new Callback<NewsMessageResponse>() {

                @Override
                public void onResponse(Call<NewsMessageResponse> call, Response<NewsMessageResponse> response) {
                    // Retrofit delivers this callback on the main thread, so the dialog is
                    // dismissed first and the spinner can be set directly.
                    dismissSafely(progressDialog);
                    if (response.isSuccessful()) {
                        NewsMessageResponse body = response.body();
                        // saveMainResponse runs before isSuccess is checked, so the stored role
                        // data is rewritten even from an unsuccessful body. This call requires
                        // NewsMessageResponse to be a MainResponse.
                        saveMainResponse(activity, body);
                        if (body.isSuccess()) {
                            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, body.getItems());
                            spinner.setAdapter(spinnerAdapter);
                        } else {
                            handleServerError(body.getError(), activity);
                        }
                    } else {
                        // A non-2xx status shows the status message of the raw HTTP response.
                        showCustomToast(response.raw().message(), activity, R.drawable.ic_sad_face);
                    }

                }

                @Override
                public void onFailure(Call<NewsMessageResponse> call, Throwable t) {
                    showCustomToast(activity.getResources().getString(R.string.errorserver), activity, R.drawable.ic_sad_face);
                    call.cancel();
                    dismissSafely(progressDialog);
                }
            });
        } else {
            showCustomToast(activity.getResources().getString(R.string.errorNoInternet), activity, R.drawable.ic_sad_face);
        }
    }

    /**
     * Shows a dialog that lists the entries of the JSON array text in role, one per row, through
     * UserSelectAdapter. When enterCode is true, it also reveals a code entry row headed by title,
     * where the Done key and the view button both call fetchNameByCode with typerole. Text that is
     * not a JSON array stops the dialog from being built, and only a stack trace is printed.
     */
    public void showUserSelectionPopup(String role, final FragmentActivity supportActivity, Class targetClass, final String authno, final String todnidarcode, Boolean enterCode, String typerole, String title) {

        try {
            JSONArray authorities = new JSONArray(role);
            final Dialog dialog = new Dialog(supportActivity);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_select_user);

            LinearLayout lladminauthority = (LinearLayout) dialog.findViewById(R.id.lladminauthority);
            if (enterCode) {
                EditText edtadmincode = (EditText) dialog.findViewById(R.id.edtadmincode);
                ImageButton btnviewbycode = (ImageButton) dialog.findViewById(R.id.btnviewbycode);
                TextView userhead = (TextView) dialog.findViewById(R.id.userhead);
                userhead.setText(title);
                edtadmincode.setOnEditorActionListener(new CodeEditorActionListener(this, supportActivity, edtadmincode, targetClass, dialog, typerole));
                btnviewbycode.setOnClickListener(new CodeClickListener(this, supportActivity, edtadmincode, targetClass, dialog, typerole));
                lladminauthority.setVisibility(View.VISIBLE);
            } else {
                lladminauthority.setVisibility(View.GONE);
            }

            RecyclerView rcyselectuser = (RecyclerView) dialog.findViewById(R.id.rcyselectuser);
            // A one-column vertical grid, which lays the rows out like a plain list.
            RecyclerView.LayoutManager rcyUserLayoutManager = new GridLayoutManager(supportActivity.getApplicationContext(), 1);
            ((GridLayoutManager) rcyUserLayoutManager).setOrientation(GridLayoutManager.VERTICAL);
            rcyselectuser.setLayoutManager(rcyUserLayoutManager);

            RecyclerView.Adapter rcyUserAdapter = new UserSelectAdapter(authorities, supportActivity, authno, todnidarcode, dialog, targetClass);
            rcyselectuser.setAdapter(rcyUserAdapter);

            dialog.show();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the name for the typed code. Empty text does nothing, and no connection shows a
     * toast. Otherwise the code, role, stored mobile number and device id are sent, and
     * NameResponseCallback takes over while a progress dialog is shown.
     */
    public static void fetchNameByCode(UiHelper util, final Activity activity, EditText edtadmincode, Class targetClass, Dialog dialog, String role) {
        String code = edtadmincode.getText().toString();
        String[] prefvalues = {activity.getResources().getString(R.string.prefmobile)};
        String[] defaultvalues = {""};
        prefvalues = readPrefs(activity, prefvalues, defaultvalues);
        if (code.length() != 0) {
            if (isNetworkConnected(activity)) {
                Call<NameResponse> nameCall = ((ApiService) ApiClient.getInstance().getService()).getNameByCode(code,
                        role, prefvalues[0], UiHelper.getDeviceId(activity));
                final AlertDialog progressDialog = createProgressDialog(activity);
                showDialogSafely(progressDialog);
                nameCall.enqueue(new NameResponseCallback(util, progressDialog, dialog, activity, targetClass, code));
            } else {
                util.showCustomToast(activity.getResources().getString(R.string.errorNoInternet), activity, R.drawable.ic_sad_face);
            }
        }

    }

    /**
     * True when the network with type 0 (mobile) or type 1 (Wi-Fi) is in state CONNECTED. Other
     * network types are not queried.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Either network type may be absent on a device
        NetworkInfo mobileInfo = cm.getNetworkInfo(0);
        NetworkInfo wifiInfo = cm.getNetworkInfo(1);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Builds, but does not show, a dialog holding the progress_dialog layout. setCancelable(false)
     * stops back presses and outside taps from closing it, so it stays until it is dismissed in
     * code.
     */
    public static AlertDialog createProgressDialog(final Context context) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_dialog, null);
        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Two-press exit. The first press shows the backclick toast and sets AppState.exitPending for
     * waittimeexit milliseconds, and a second press in that window calls finishAffinity. With
     * 2000, presses at 0 and 1500 exit, while a press at 2500 only shows the toast again. new
     * Handler() binds to the calling thread's Looper, so this must run on the main thread.
     */
    public static void handleBackPress(final Activity activity) {
        int exittime = activity.getResources().getInteger(R.integer.waittimeexit);
        if (AppState.exitPending) {
            activity.finishAffinity();
            return;
        }

        UiHelper util = new UiHelper();
        util.showCustomToast(activity.getResources().getString(R.string.backclick), activity, R.drawable.ic_waiting);
        AppState.exitPending = true;
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                AppState.exitPending = false;
            }
        }, exittime);
    }

    /**
     * Shows the server's message. If there is none, it shows the text for codes 1 to 5, or the
     * generic server error for any other code; a null error object shows the generic error alone.
     * Any code of 5 or less, including zero and negatives, clears every stored preference and
     * opens MainActivity, even when the server sent its own message. The cleared preferences
     * include the mobile number, the roles and the cached device id.
     */
    public static void handleServerError(ServerError serverError, Activity activity) {
        UiHelper util = new UiHelper();
        if (serverError == null) {
            util.showCustomToast(activity.getResources().getString(R.string.errorserver), activity, R.drawable.ic_sad_face);
            return;
        }
        boolean relogin = false;
        String error = serverError.getMessage();
        if (error == null) {
            switch (serverError.getCode()) {
                case 1:
                    error = activity.getResources().getString(R.string.errorrelogin);
                    break;
                case 2:
                    error = activity.getResources().getString(R.string.errorreloginimei);
                    break;
                case 3:
                    error = activity.getResources().getString(R.string.errorrelogindeactive);
                    break;
                case 4:
                    error = activity.getResources().getString(R.string.errorreloginnotregister);
                    break;
                case 5:
                    error = activity.getResources().getString(R.string.errorreloginnotallow);
                    break;
                default:
                    error = activity.getResources().getString(R.string.errorserver);
                    break;
            }
        }
        // Codes up to 5 clear the stored session and send the user back to login
        if (serverError.getCode() <= 5) {
            SharedPreferences.Editor preferences = activity.getSharedPreferences(activity.getResources().getString(R.string.sharedpref), Context.MODE_PRIVATE).edit();
            preferences.clear();
            preferences.apply();
            relogin = true;
        }
        if (relogin) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        util.showCustomToast(error, activity, R.drawable.ic_sad_face);
    }

    /**
     * Every given view gets today's date as dd/MM/yyyy, passed through toDisplayDigits. One
     * Calendar instant is used for all of them, so they all show the same day.
     */
    public static void setTodayDate(TextView... tvs) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        for (TextView tv : tvs) {
            tv.setText(StringUtils.toDisplayDigits(dateFormat.format(cal.getTime())));
        }
    }

    /**
     * Converts dd/MM/yyyy text to yyyy-MM-dd, so day 05, month 01 and a year become year-01-05.
     * Parsing is lenient, so an out-of-range day such as 32 rolls into the next month. Any
     * failure, including a null input, silently yields today's date instead.
     */
    public static String toIsoDate(String dateStr) {
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dateStr = outputFormat.format(inputFormat.parse(dateStr));
        } catch (Exception e) {
            dateStr = outputFormat.format(new Date());
        }
        return StringUtils.normalize(dateStr);
    }

    /**
     * The activity must have a support action bar set, or there is nothing to title.
     */
    public static void setToolbarTitle(AppCompatActivity activity, String title) {
        activity.getSupportActionBar().setTitle(title);
    }

    /**
     * Returns false when the end date is at least maxdays whole days after the start. It returns
     * true otherwise, including when the end is earlier or either text fails to parse. With
     * maxdays 30, a 30-day span returns false and a 29-day span returns true.
     */
    public static boolean isWithinMaxDays(Activity activity, String startDateStr, String endDateStr) {
        boolean within = true;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate;
        Date endDate;
        try {
            startDate = sdf.parse(startDateStr);
            endDate = sdf.parse(endDateStr);

            long difference = endDate.getTime() - startDate.getTime();
            // 24 * 60 * 60 * 1000 is one day in milliseconds, and integer division drops any
            // partial day.
            long datediff = (difference / (24 * 60 * 60 * 1000));
            System.out.println(datediff);
            if (datediff >= activity.getResources().getInteger(R.integer.maxdays))
                within = false;

        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println("in error");
        }
        return within;
    }


    /**
     * Shows a server message that carries no error object; null gives the generic server error.
     */
    public static void handleServerError(String error, Activity activity) {
        new UiHelper().showCustomToast(error != null ? error : activity.getResources().getString(R.string.errorserver), activity, R.drawable.ic_sad_face);
    }

    /**
     * A dialog with the message and an OK button; null gives the generic server error.
     */
    public static void showAlert(String message, Activity activity) {
        // The OK button has no listener, so it only closes the alert.
        new AlertDialog.Builder(activity)
                .setMessage(message != null ? message : activity.getResources().getString(R.string.errorserver))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
