/*
 * Runs the one-time-code step of sign-in: the screen shows which mobile number the code went to,
 * counts down before a resend is offered, and sends the typed code for checking. onCreate reads
 * the number from the launching intent, starts the first countdown, shows a lasting snackbar whose
 * action leads back to login, and wires the buttons and the code field. verifyOtp is reached from
 * the verify button, the keyboard's done action and the fifth typed character. On an accepted code
 * it stores the number in preferences, where later report screens read it back, and opens
 * HomeActivity. Resends go through onClick, which restarts the countdown and hands the reply to
 * OtpCallback.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.quavatro.scrsskapp.pojo.MainResponse;
import com.quavatro.scrsskapp.pojo.OtpResponse;

import java.util.regex.Pattern;

import app.ui.UiHelper;
import app.report.callbacks.OtpCallback;
import app.report.callbacks.OtpLoginClickListener;

import androidx.appcompat.app.AppCompatActivity;


import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import util.StringUtils;
import api.ApiService;
import network.ApiClient;

public class OTPActivity extends AppCompatActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Mobile number the code was sent to. It is filled from the "mobileno" extra in onCreate,
     * normalized before each request, saved to preferences after a valid code, and handed back to
     * LoginActivity by the back link.
     */
    public String mobileNo = "";
    /**
     * Number of countdowns started, including the first one made in onCreate. startResendTimer
     * raises it on each call and stops offering resends once it reaches 4.
     */
    public int resendCount = 0;
    /**
     * Set on every onStart so other code can reach the screen in front, and cleared when that
     * instance is destroyed.
     */
    public static OTPActivity activeInstance;

    @Override
    public final void onStart() {
        super.onStart();
        activeInstance = this;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only when it still points here, so a newer instance that has
        // already run onStart keeps its place.
        if (activeInstance == this) {
            activeInstance = null;
        }
    }

    /**
     * Counts this attempt and, while fewer than four have been made, hides the resend link and
     * runs a countdown of R.integer.waitingsecond seconds that ticks once a second. Traced:
     * onCreate makes the count 1 and each resend tap raises it, so the first, second and third
     * calls start a countdown and the fourth shows the limit message at once.
     */
    public final void startResendTimer() {
        resendCount++;
        // set timer to enable resend button
        TextView txtlimitextended = findViewById(R.id.limitextended);
        ProgressBar pbOTPWait = findViewById(R.id.pbotpwait);
        TextView txtResend = findViewById(R.id.txtresendotp);
        TextView txtwaitotp = findViewById(R.id.txtwaitotp);
        if (resendCount < 4) {
            pbOTPWait.setVisibility(View.VISIBLE);
            txtResend.setVisibility(View.GONE);
            txtwaitotp.setVisibility(View.VISIBLE);
            final int waitingSecond = getResources().getInteger(R.integer.waitingsecond);
            new CountDownTimer(waitingSecond * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The millisecond value is cast to int before the division, so whole seconds
                    // are truncated; for example 29500 ms left gives 29.
                    int secondsLeft = (int) millisUntilFinished / 1000;
                    String waitingmsg = String.format(OTPActivity.this.getResources().getString(R.string.waitingotp), secondsLeft + "");
                    txtwaitotp.setText(waitingmsg);
                    // Progress counts the seconds already waited: with a 30-second wait and 29
                    // seconds left it is 1.
                    pbOTPWait.setProgress(waitingSecond - secondsLeft);
                }
                @Override
                public void onFinish() {
                    // The count is read again when the countdown ends. The resend link comes back
                    // only while the limit has not been reached; otherwise the limit text takes
                    // its place.
                    if (resendCount < 4) {
                        txtResend.setVisibility(View.VISIBLE);
                        txtlimitextended.setVisibility(View.GONE);
                    } else {
                        txtResend.setVisibility(View.GONE);
                        txtlimitextended.setVisibility(View.VISIBLE);
                    }
                    pbOTPWait.setVisibility(View.GONE);
                    txtwaitotp.setVisibility(View.GONE);
                }
            }.start();
        } else {
            // Limit reached: no countdown runs, and the limit text is the only one of these views
            // left visible.
            pbOTPWait.setVisibility(View.GONE);
            txtResend.setVisibility(View.GONE);
            txtwaitotp.setVisibility(View.GONE);
            txtlimitextended.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the typed code locally. If it passes and a network is present, it sends the code with
     * the number, a fixed "1" and the device id to the verify call, and the progress dialog stays
     * up until a callback dismisses it.
     */
    public final void verifyOtp() {
        UiHelper uiHelper = new UiHelper();
        EditText edtOtp = findViewById(R.id.otptext);
        String otp = StringUtils.normalize(edtOtp.getText().toString());
        mobileNo = StringUtils.normalize(mobileNo);
        CharSequence seq = otp.trim();
        // Accepts only codes that are all digits after trimming and longer than four characters.
        // "12345" passes, while "1234" or "12a45" puts the wrong-code error on the field and sends
        // no request.
        boolean isnumeric = seq != null && Pattern.matches("\\d+", seq);
        if (isnumeric && otp.length() > 4) {
            if (UiHelper.isNetworkConnected(this)) {
                Call<OtpResponse> mCall = ((ApiService) ApiClient.getInstance().getService()).verifyOtp(otp, "1", mobileNo, UiHelper.getDeviceId(this));
                AlertDialog pd = UiHelper.createProgressDialog(this);
                UiHelper.showDialogSafely(pd);
                Activity context = this;
                mCall.enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                        // The dialog is dismissed first so every reply path below leaves the
                        // screen usable.
                        UiHelper.dismissSafely(pd);
                        if (response.isSuccessful()) {
                            OtpResponse otpResponse = response.body();
                            // Acceptance has two levels. isSuccess decides whether the reply is
                            // used at all; if not, its error text is shown in an alert. Only after
                            // the reply is saved does isValid choose between moving on and showing
                            // the validation message.
                            if (otpResponse.isSuccess()) {
                                UiHelper.saveMainResponse(OTPActivity.this, otpResponse);
                                if (otpResponse.isValid()) {
                                    Intent intent = new Intent(OTPActivity.this, HomeActivity.class);
                                    // The bill and tonnage screens later read this stored number
                                    // back as the first preference entry.
                                    uiHelper.writePrefs(((Activity) context), new String[]{OTPActivity.this.getResources().getString(R.string.prefmobile)}, new String[]{mobileNo});
                                    startActivity(intent);
                                    // finish removes this screen, so going back from the home
                                    // screen does not return to code entry.
                                    finish();
                                } else {
                                    uiHelper.showCustomToast(otpResponse.getValidationMessage(), ((Activity) context), R.drawable.small_error);
                                }
                            } else {
                                UiHelper.showAlert(otpResponse.getErrorMessage(), ((Activity) context));
                            }
                        } else {
                            uiHelper.showCustomToast(response.errorBody().toString(), ((Activity) context), R.drawable.small_error);
                        }
                    }
                    @Override
                    public void onFailure(Call<OtpResponse> call, Throwable t) {
                        uiHelper.showCustomToast(OTPActivity.this.getResources().getString(R.string.errorserver), ((Activity) context), R.drawable.small_error);
                        call.cancel();
                        UiHelper.dismissSafely(pd);
                    }
                });
            } else
                uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.small_error);
        } else
            edtOtp.setError(getResources().getString(R.string.errorwrongotp));
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action on the code field starts verification. Returning true marks the
        // action as consumed, while false leaves other actions to the default handling.
        if (v.getId() == R.id.otptext && actionId == EditorInfo.IME_ACTION_DONE) {
            verifyOtp();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otpback:
                // The back link returns to LoginActivity with the current number so it can be
                // edited there, and closes this screen.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("mobileno", mobileNo);
                startActivity(intent);
                finish();
                break;
            case R.id.btnverifyotp:
                verifyOtp();
                break;
            case R.id.txtresendotp:
                // The countdown restarts before the network check, so the resend count rises even
                // when no request is sent.
                startResendTimer();
                UiHelper uiHelper = new UiHelper();
                mobileNo = StringUtils.normalize(mobileNo);
                if (UiHelper.isNetworkConnected(this)) {
                    // Asks the server to send a new code. The reply, and dismissing the dialog,
                    // are left to OtpCallback, which receives this activity and the dialog.
                    Call<MainResponse> mCall = ((ApiService) ApiClient.getInstance().getService()).sendOtp(mobileNo, "1", UiHelper.getDeviceId(this));
                    AlertDialog pd = UiHelper.createProgressDialog(this);
                    UiHelper.showDialogSafely(pd);
                    mCall.enqueue(new OtpCallback(OTPActivity.this, pd, uiHelper, this));
                } else
                    uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet), this, R.drawable.small_error);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        TextView txtBack = findViewById(R.id.otpback);
        TextView txtResend = findViewById(R.id.txtresendotp);
        FloatingActionButton btnVerifyOtp = findViewById(R.id.btnverifyotp);
        EditText edtOtp = findViewById(R.id.otptext);

        // Starts the first countdown, which makes the resend count 1.
        startResendTimer();

        CoordinatorLayout coordinatorLayout = findViewById(R.id.otplayout);
        Intent intent = getIntent();
        mobileNo = intent.getStringExtra("mobileno");
        // The number is formatted into the R.string.otpmobile text that the snackbar shows.
        String msg = String.format(getResources().getString(R.string.otpmobile), mobileNo);

        // find the parent the snackbar is attached to
        View candidate = coordinatorLayout;
        ViewGroup parentGroup = null;
        do {
            if (candidate instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) candidate;
                break;
            }
            if (candidate instanceof FrameLayout) {
                if (candidate.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) candidate;
                    break;
                }
                parentGroup = (ViewGroup) candidate;
            }
            if (candidate != null) {
                ViewParent parent = candidate.getParent();
                if (parent instanceof View) {
                    candidate = (View) parent;
                } else {
                    candidate = null;
                }
            }
        } while (candidate != null);
        // When no usable parent is found, for example when R.id.otplayout is absent, onCreate
        // stops with an exception.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        // build the indefinite snackbar with the mobile number message
        // Indefinite: the snackbar stays until it is dismissed or replaced.
        Snackbar snackbar = Snackbar.make(parentGroup, msg, Snackbar.LENGTH_INDEFINITE);

        // "edit" action goes back to the login screen
        String actionText = getResources().getString(R.string.edit);
        OtpLoginClickListener editListener = new OtpLoginClickListener(this);
        snackbar.setAction(actionText, editListener);
        int actionColor = getResources().getColor(R.color.white);
        snackbar.setActionTextColor(actionColor);

        // queue the snackbar with the snackbar manager
        snackbar.show();

        // The back link, verify button and resend link share onClick, which tells them apart by
        // view id.
        txtBack.setOnClickListener(this);
        txtResend.setOnClickListener(this);
        btnVerifyOtp.setOnClickListener(this);
        edtOtp.setOnEditorActionListener(this);

        // Verifies as soon as the field holds exactly five characters, so a five-digit code is
        // sent without pressing verify. A sixth character does not trigger it again, but deleting
        // back to five characters does.
        edtOtp.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 5) {
                    verifyOtp();
                }
            }
        });
    }
}
