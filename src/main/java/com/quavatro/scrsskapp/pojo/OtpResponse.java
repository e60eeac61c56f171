/*
 * Adds the result of the OTP check. isValid reports verifiedotp, which is false until set, and
 * getValidationMessage returns the otpmessage text.
 */
package com.quavatro.scrsskapp.pojo;

public class OtpResponse extends MainResponse {

    private String otpmessage;
    private boolean verifiedotp;

    public final String getValidationMessage() {
        return otpmessage;
    }

    public void setOtpmessage(String otpmessage) {
        this.otpmessage = otpmessage;
    }

    public final boolean isValid() {
        return verifiedotp;
    }

    public void setVerifiedotp(boolean verifiedotp) {
        this.verifiedotp = verifiedotp;
    }
}
