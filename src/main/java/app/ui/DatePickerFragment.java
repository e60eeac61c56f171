/*
 * Builds a DatePickerDialog from the fragment arguments set in UiHelper.onDateFieldClick: an
 * initial date, an optional minimum, and today as the maximum. The chosen date reaches the host
 * activity only through the OnDateSetListener captured in onAttach, which runs before
 * onCreateDialog. Before the dialog is built, the default locale and the resources configuration
 * are switched to the "mr" locale.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.DialogFragment;

import com.quavatro.scrsskapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.StringUtils;

public class DatePickerFragment extends DialogFragment {
    /**
     * Null unless the host activity implements OnDateSetListener. When it is null, the picker
     * still shows but reports nothing.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    @SuppressLint("SimpleDateFormat")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String initialDate = getArguments().getString(getResources().getString(R.string.datepara));
        Long minDate = getArguments().getLong(getResources().getString(R.string.mindate), 0L);
        Calendar initial = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // A non-blank argument is parsed as dd/MM/yyyy. A blank argument or a parse failure leaves
        // the picker on today.
        if (!(initialDate.isEmpty() || initialDate.trim().equals(""))) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                initial.setTime(sdf.parse(StringUtils.normalize(initialDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = initial.get(Calendar.YEAR);
        int month = initial.get(Calendar.MONTH);
        int day = initial.get(Calendar.DAY_OF_MONTH);


        // Create Marathi locale
        Locale locale = new Locale("mr");
        // Locale.setDefault changes the default for the whole process, not just this dialog, so
        // default-locale date and number formatting elsewhere follows it too.
        Locale.setDefault(locale);
        // Create Marathi config

        Configuration config = getResources().getConfiguration();

        config.setLocale(locale);
        config.setLayoutDirection(locale);

        // On SDK levels above 24 the new configuration is passed to createConfigurationContext. On
        // older levels the application resources are updated in place, using the current display
        // metrics.
        if (Build.VERSION.SDK_INT > 24) {
            requireActivity().getApplicationContext().createConfigurationContext(config);
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();

            requireActivity().getApplicationContext().getResources().updateConfiguration(config, dm);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(), dateSetListener, year, month, day);

        // A minimum of 0 means the argument was absent, as it is for the from date, so no lower
        // bound is set.
        if (minDate != 0) {
            datePickerDialog.getDatePicker().setMinDate(minDate);
        }

        datePickerDialog.getDatePicker().setMaxDate(today.getTimeInMillis());// Latest selectable date is today
        final DatePickerDialog finalDatePickerDialog = datePickerDialog;
        // The dialog itself is the positive button's listener; this is how DatePickerDialog passes
        // the picked date on to dateSetListener.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.datepicker_positive_button_name), finalDatePickerDialog);
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.datepicker_negative_button_name), new EmptyClickListener());
        // The colors are set in onShow because the dialog's buttons do not exist until it is
        // shown.
        finalDatePickerDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Black text for both buttons
                finalDatePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.black));
                finalDatePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.black));
            }
        });

        return datePickerDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DatePickerDialog.OnDateSetListener) {
            dateSetListener = (DatePickerDialog.OnDateSetListener) activity;
        }
    }
}
