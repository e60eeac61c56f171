package ui;

import android.app.Activity;
import android.content.Context;

import com.quavatro.scrsskapp.R;

/**
 * The session is the saved mobile number: the launcher opens the home screen while one is saved.
 * A new login drops it, so nobody is logged in until the OTP screen saves it again. The roles just
 * saved and the device id stay.
 */
public final class SessionHelper {

    public static void clearSession(Activity activity) {
        activity.getSharedPreferences(activity.getResources().getString(R.string.sharedpref), Context.MODE_PRIVATE).edit()
                .remove(activity.getResources().getString(R.string.prefmobile))
                .apply();
    }
}
