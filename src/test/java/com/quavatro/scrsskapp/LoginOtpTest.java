/*
 * Robolectric tests of login and OTP, run against the ServerTest server. Login checks that the
 * number has ten digits, saves the roles the server returns, clears any saved number and opens
 * OTPActivity with the number as the mobileno extra. OTPActivity shows a snackbar whose edit
 * action goes back to login. It verifies a code that is typed or read from an incoming SMS, then
 * saves the number and opens home. Resends are limited and each follows a 30-second countdown. The
 * tests read the server's last issued code to build right and wrong inputs.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.UiHelper;
import testsupport.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginOtpTest extends ServerTest {
    private static final String MOBILE = "9822012345";

    /**
     * Reads one saved preference, with "" as the default when the key is absent.
     */
    private static String pref(Activity a, String key) {
        return UiHelper.readPrefs(a, new String[]{key}, new String[]{""})[0];
    }

    /** Types the number on the login screen (the tenth digit logs in) and returns the intent it starts. */
    private static Intent login(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.ltvmobile)).setText(mobile);
        // A one-slot array, because the lambda can only write through an effectively final
        // variable. Each poll takes the next started intent until one appears.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    private static OTPActivity otpScreen(String mobile) {
        // Opens the OTP screen directly, skipping login, with only the mobileno extra.
        return Robolectric.buildActivity(OTPActivity.class, new Intent().putExtra("mobileno", mobile)).setup().get();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loginChecksNumberOpensOtpWithSnackbarAndEditReturns() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number left from an earlier session, so the test can see login clear it.
        UiHelper.writePrefs(login, new String[]{"prefmobile"}, new String[]{"9822099999"});
        EditText mobile = login.findViewById(R.id.ltvmobile);
        // Nine digits: the click sets the field error and starts nothing.
        mobile.setText("982201234");
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.errorwrongmobile), mobile.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        Intent otp = login(login, MOBILE);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals(MOBILE, otp.getStringExtra("mobileno"));
        // The roles are saved, while the old session's number is gone until the OTP is verified.
        assertTrue(pref(login, "preffarmer").contains("1201"));
        assertEquals("", pref(login, "prefmobile"));
        // Login also stores "1" under preffirebaseregister.
        assertEquals("1", pref(login, "preffirebaseregister"));

        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, otp).setup().get();
        // Runs the posted main-thread work so the snackbar appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("OTP sent to " + MOBILE, ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString());
        TextView edit = screen.findViewById(R.id.snackbar_action);
        assertEquals("edit", edit.getText().toString());
        assertEquals(Color.WHITE, edit.getCurrentTextColor());

        // Edit finishes the OTP screen and returns to login, which refills the field with the
        // number.
        edit.performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MOBILE, ((EditText) again.findViewById(R.id.ltvmobile)).getText().toString());
        // Refilling the field there does not log in again, unlike typing the tenth digit.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void wrongCodeStaysAndSmsWithRightCodeOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OTPActivity screen = Robolectric.buildActivity(OTPActivity.class, login(login, MOBILE)).setup().get();
        // The code the test server last sent to this number.
        String code = SERVER.lastOtp(MOBILE);
        EditText otp = screen.findViewById(R.id.otptext);

        // A four-digit code is rejected on the spot with the field error.
        otp.setText("1234");
        screen.findViewById(R.id.btnverifyotp).performClick();
        assertEquals(screen.getString(R.string.errorwrongotp), otp.getError().toString());

        // Changes only the first digit (9 becomes 0, any other digit becomes 9), so the code has
        // the right length but is wrong. Setting a full-length code submits it with no click, and
        // the server's rejection shows as a toast.
        otp.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong OTP", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText)).getText().toString());
        assertFalse(screen.isFinishing());
        // A wrong code saves no number.
        assertEquals("", pref(screen, "prefmobile"));

        // A simulated SMS_RECEIVED broadcast carrying one PDU. The screen takes the code from the
        // message text, fills the field and verifies it.
        screen.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{smsPdu("Your OTP is " + code)}));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(code, otp.getText().toString());
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(MOBILE, pref(screen, "prefmobile"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resendCountsDownAndStopsAtLimit() {
        OTPActivity screen = otpScreen(MOBILE);
        TextView wait = screen.findViewById(R.id.txtwaitotp);
        ProgressBar bar = screen.findViewById(R.id.pbotpwait);
        // Three rounds of waiting and then resending.
        for (int resend = 1; resend <= 3; resend++) {
            assertFalse(shown(screen, R.id.txtresendotp));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // Ten seconds in, the bar shows the seconds waited and the text the ones left.
            assertEquals("Resend OTP in " + (30 - bar.getProgress()) + " seconds", wait.getText().toString());
            // The bounds allow one second of slack in when the timer ticks.
            assertTrue(bar.getProgress() >= 10 && bar.getProgress() <= 11);
            // Another 21 seconds passes the 30-second mark, so the wait text gives way to the
            // resend link.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertTrue(shown(screen, R.id.txtresendotp));
            assertFalse(shown(screen, R.id.txtwaitotp));
            screen.findViewById(R.id.txtresendotp).performClick();
            // Each resend's dialog must close before the round is checked.
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // After the third resend no countdown starts again.
            if (resend < 3) {
                assertTrue(shown(screen, R.id.txtwaitotp));
            }
        }
        // Three resends leave resendCount at 4. At that point the limit message replaces both the
        // resend link and the progress bar.
        assertEquals(4, screen.resendCount);
        assertTrue(shown(screen, R.id.limitextended));
        assertFalse(shown(screen, R.id.txtresendotp));
        assertFalse(shown(screen, R.id.pbotpwait));
        // Even 60 seconds later the resend link stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(shown(screen, R.id.txtresendotp));
    }

    /** A GSM SMS-DELIVER PDU carrying the text in the 7-bit default alphabet. */
    private static byte[] smsPdu(String text) {
        byte[] head = {0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x00,
                0x42, 0x11, (byte) 0x81, 0x01, 0x00, 0x00, 0x00, (byte) text.length()};
        // Seven bits per character, rounded up to whole bytes: (n * 7 + 7) / 8, so 12 characters
        // need 91 / 8 = 11 bytes.
        byte[] pdu = java.util.Arrays.copyOf(head, head.length + (text.length() * 7 + 7) / 8);
        for (int i = 0; i < text.length(); i++) {
            // Character i starts at bit i * 7. Its low bits go into byte bit / 8, shifted left by
            // bit % 8.
            int bit = i * 7, at = head.length + bit / 8, c = text.charAt(i);
            pdu[at] |= (byte) (c << (bit % 8));
            // When bit % 8 is 2 or more, the seven bits cross into the next byte, which gets the
            // rest shifted right by 8 - bit % 8. For i = 2, bit 14 falls at offset 6 of byte 1: 2
            // bits stay in that byte and 5 go to the next.
            if (bit % 8 > 1) {
                pdu[at + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return pdu;
    }
}
