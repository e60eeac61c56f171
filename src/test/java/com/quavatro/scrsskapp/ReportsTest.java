/*
 * Robolectric tests of the per-role report screens. Each test saves a mobile number and role codes
 * into preferences, starts a screen with code and name extras, and compares what it draws against
 * the server's replies. The drawn text is flattened by walking the view tree depth-first into one
 * pipe-separated string with normalized digits, so assertions match prefixes, suffixes or
 * substrings of that string. Screens with a date range need a from-date before a to-date, and
 * pickSeason drives both pickers through the dialog they open. dateRules also calls UiHelper's
 * date helpers directly.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.ui.UiHelper;
import testsupport.ServerTest;
import util.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportsTest extends ServerTest {

    /** Saves the number and roles as login would, then opens the screen as the role homes do. */
    private static <T extends Activity> T open(Class<T> screen, String mobile, String code) {
        // Only 9822012345 gets the prefpfarmer/preftransporter lists (codes 1201 and 501). Any
        // other number gets prefmukadam/preftodnidar with codes 601 and 701.
        boolean member = mobile.equals("9822012345");
        // writePrefs pairs keys and values by index, so each role key and its JSON list must stay
        // at the same position in the two arrays.
        UiHelper.writePrefs(RuntimeEnvironment.getApplication(),
                new String[]{"prefmobile", member ? "preffarmer" : "prefmukadam", member ? "preftransporter" : "preftodnidar"},
                new String[]{mobile, member ? "[{\"farmerCode\":\"1201\"}]" : "[{\"mukadamCode\":\"601\"}]",
                        member ? "[{\"transporterCode\":\"501\"}]" : "[{\"harvesterCode\":\"701\"}]"});
        // The code extra decides whose data the screen fetches. The name extra is a fixed title
        // here.
        return open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("code", code).putExtra("name", "Report"));
    }

    private static <T extends Activity> T open(Intent intent) {
        // buildActivity needs the concrete class, which is read back from the intent's component.
        // That lets the same helper start intents captured with getNextStartedActivity, as the
        // tonnage detail test does.
        return Robolectric.buildActivity(ReportsTest.<T>classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> Class<T> classOf(Intent intent) {
        try {
            // Unchecked: if the caller's T does not match the intent's target, the
            // ClassCastException surfaces at the caller's assignment.
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an AssertionError instead of forcing a checked
            // exception on every caller.
            throw new AssertionError(e);
        }
    }

    /** The texts a view shows after a frame, children in order, digits in ASCII. */
    private static String shown(Activity a, int id) {
        // Advancing the main looper by 50 ms lets posted layout and adapter work run before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(a.findViewById(id));
    }

    private static String texts(View view) {
        // Every TextView, Buttons included, adds its text plus "|", even when empty. That is why
        // an empty cell appears as "||", as in "Total||82.875|".
        if (view instanceof TextView) return StringUtils.normalize(((TextView) view).getText().toString()) + "|";
        StringBuilder sb = new StringBuilder();
        // The instanceof check in the loop condition makes any view that is neither a TextView nor
        // a ViewGroup add nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps a date button and sets the date (month 0-based) in the picker it opens. */
    private static void pick(AppCompatActivity a, int button, int y, int m, int d) {
        a.findViewById(button).performClick();
        // Idle so the fragment transaction commits and the "datePicker" dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        dialog.updateDate(y, m, d);
        // The positive button delivers the chosen date to the screen. The idle that follows runs
        // the load or toast it triggers.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks 04/11/2024 (the to-date resets to today, refused as too long) then 03/12/2024. */
    private static void pickSeason(AppCompatActivity a) {
        // Month index 10 is November. The toast is read from the custom layout's text view, not
        // from ShadowToast's plain text.
        pick(a, R.id.txtfromdate, 2024, 10, 4);
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Select a range of less than 31 days", StringUtils.normalize(((TextView) toast.findViewById(R.id.customToastText)).getText().toString()));
        // 03/12/2024 is 29 days after 04/11/2024, under the 31-day limit that dateRules checks.
        pick(a, R.id.txttodate, 2024, 11, 3);
    }

    @Test
    public void memberBillListsTheHeadsOfTheChosenYear() {
        MemberBillActivity a = open(MemberBillActivity.class, "9822012345", "1201");
        // The lambda re-reads the list on each check, because the rows arrive from the server
        // after the screen starts.
        waitFor(() -> shown(a, R.id.rcvmemberbill).startsWith("Bill 1 (01/11/2024 - 15/11/2024)|Bill no|2411-0187|Cane (t)|71.580|"));
        System.setProperty("robolectric.useRealSpinnerSelection", "true"); // as a tap selects: with the row's view
        ((Spinner) a.findViewById(R.id.spyear)).setSelection(1);
        // Index 1 of the year spinner is the earlier season, whose list starts with a final bill.
        waitFor(() -> shown(a, R.id.rcvmemberbill).startsWith("Final bill 2023-24|Bill no|2324-1930|"));
        // Cleared so later tests get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void memberShareLoadsAtOnce() {
        MemberShareActivity a = open(MemberShareActivity.class, "9822012345", "1201");
        waitFor(() -> shown(a, R.id.rcvmembershare).startsWith("Share certificate 4471|Shares|3|"));
    }

    @Test
    public void memberTonnageSumsPerVehicleAndItsDetailsKeepTheRange() {
        MemberTanejActivity a = open(MemberTanejActivity.class, "9822012345", "1201");
        // Before a range is picked, the total reads zero.
        waitFor(() -> shown(a, R.id.txttotaltonnage).equals("0.000|"));
        pickSeason(a);
        // Matching on android.R.id.content checks the vehicle rows and the total together. The
        // tonnages 28.130+19.275+4.130+21.300+10.040 add up to the 82.875 total.
        waitFor(() -> shown(a, android.R.id.content).contains("Tractor|2|28.130|Truck|1|19.275|Bullock cart|2|4.130|"
                + "Machine|1|21.300|Tractor gadi|1|10.040|Total||82.875|"));
        a.findViewById(R.id.txtmembertanejdetails).performClick();
        // The details screen is built from the intent the tap started, so it receives the chosen
        // range.
        MemberTonnageDetailActivity detail = open(shadowOf(a).getNextStartedActivity());
        waitFor(() -> shown(detail, R.id.tbldata).startsWith("Date|Vehicle|Vehicle no|Weight (t)|04/11/2024|tractor|MH 10 AQ 4521|14.250|"));
        assertTrue(shown(detail, R.id.tbldata).endsWith("Total|||82.875|"));
        assertEquals("03/12/2024|", shown(detail, R.id.txttodate));
    }

    @Test
    public void transporterTonnageShowsTheTableAndVehicleNumber() {
        TransTonnageActivity a = open(TransTonnageActivity.class, "9822012345", "501");
        pickSeason(a);
        waitFor(() -> shown(a, R.id.tbldata).endsWith("Total|||88.470|"));
        assertEquals("Vehicle number: MH 10 AQ 4521|", shown(a, R.id.txtgadinumber));
        // Checks that the vehicle-number label is actually shown, not only filled.
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtgadinumber).getVisibility());
    }

    @Test
    public void bullockCartBillAndTonnage() {
        // The bullock-cart and harvester screens use the non-member number, which saves codes 601
        // and 701.
        BulkartBillActivity bill = open(BulkartBillActivity.class, "9822011111", "601");
        waitFor(() -> shown(bill, R.id.rcvbulkartbill).startsWith("Bullock cart bill 1|Trips|7|"));
        BulkartTonnageActivity a = open(BulkartTonnageActivity.class, "9822011111", "601");
        pickSeason(a);
        // These rows carry a member column (code and name) where the member screen has a vehicle
        // column.
        waitFor(() -> shown(a, R.id.tbldata).startsWith("Date|Member|Vehicle no|Weight (t)|04/11/2024|1201 Shankar Dattatray Patil|"));
        assertTrue(shown(a, R.id.tbldata).endsWith("Total|||128.195|"));
    }

    @Test
    public void harvesterBillAndTonnage() {
        TodanidarBillActivity bill = open(TodanidarBillActivity.class, "9822011111", "701");
        waitFor(() -> shown(bill, R.id.rcvtodanibill).startsWith("Harvesting bill 1|Tonnage|91.930|"));
        TodanidarTonnageActivity a = open(TodanidarTonnageActivity.class, "9822011111", "701");
        pickSeason(a);
        waitFor(() -> shown(a, R.id.tbldata).endsWith("Total|||85.295|"));
    }

    @Test
    public void dateRules() {
        Activity a = open(TodanidarTonnageActivity.class, "9822011111", "701");
        // 01/11 to 01/12 is 30 days and passes, while 02/12 is 31 days and is refused. An empty
        // from-date is not refused.
        assertTrue(UiHelper.isWithinMaxDays(a, "01/11/2024", "01/12/2024"));
        assertFalse(UiHelper.isWithinMaxDays(a, "01/11/2024", "02/12/2024"));
        assertTrue(UiHelper.isWithinMaxDays(a, "", "02/12/2024"));
        // toIsoDate accepts display digits and returns an ISO yyyy-MM-dd string.
        assertEquals("2024-11-04", UiHelper.toIsoDate(StringUtils.toDisplayDigits("04/11/2024")));
        // Text that cannot be parsed falls back to today's date in ISO form.
        assertEquals(StringUtils.normalize(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), UiHelper.toIsoDate("not a date"));

        // The to-date needs a from-date: the from button shows an error and no picker opens.
        Button from = a.findViewById(R.id.txtfromdate);
        // An empty from-date makes the to-date button refuse to open.
        from.setText("");
        a.findViewById(R.id.txttodate).performClick();
        assertEquals("Select the from date first", from.getError().toString());
        assertNull(((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("datePicker"));
        // Called directly with the root view, onDateFieldClick also returns false and opens
        // nothing.
        assertFalse(UiHelper.onDateFieldClick(((AppCompatActivity) a).getSupportFragmentManager(), a, from.getRootView()));
    }
}
