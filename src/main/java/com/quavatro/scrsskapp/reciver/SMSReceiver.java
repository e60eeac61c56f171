/*
 * Receives incoming SMS broadcasts, decodes each PDU from the intent's "pdus" extra with
 * SmsMessage, and writes the digits of its text into the OTP field of the activity held in
 * OTPActivity.activeInstance.
 */
package com.quavatro.scrsskapp.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.quavatro.scrsskapp.OTPActivity;
import com.quavatro.scrsskapp.R;

public class SMSReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        int pduCount;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                // A wrongly typed extra, or a null activeInstance, throws inside this try and is
                // only printed, so the broadcast ends without touching the field.
                Object[] pdus = (Object[]) extras.get("pdus");
                if (pdus != null) {
                    pduCount = pdus.length;
                } else {
                    pduCount = 0;
                }
                int index = 0;
                // Each PDU overwrites the field, so in a multi-part message only the last part's
                // digits remain; e.g. "Your OTP is 4821" leaves "4821".
                while (index < pduCount) {
                    String displayMessageBody = SmsMessage.createFromPdu((byte[]) pdus[index]).getDisplayMessageBody();
                    EditText otptext = OTPActivity.activeInstance.findViewById(R.id.otptext);
                    // Keep only the digits of the message as the OTP
                    otptext.setText(displayMessageBody.replaceAll("[^0-9]", ""));
                    index++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
