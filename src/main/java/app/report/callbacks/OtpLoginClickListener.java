/*
 * Click handler on the OTP screen that opens LoginActivity, passing the activity's mobileNo under
 * the "mobileno" extra, and then finishes the OTP screen so going back does not return to it.
 */
package app.report.callbacks;

import android.content.Intent;
import android.view.View;

import com.quavatro.scrsskapp.LoginActivity;
import com.quavatro.scrsskapp.OTPActivity;

public final class OtpLoginClickListener implements View.OnClickListener {
    public final OTPActivity activity;

    public OtpLoginClickListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("mobileno", activity.mobileNo);
        activity.startActivity(intent);
        activity.finish();
    }
}
