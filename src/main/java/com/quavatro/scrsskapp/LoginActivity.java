/*
 * Collects a mobile number and starts the login. Typing the tenth character, tapping the button or
 * pressing the keyboard's done action each call attemptLogin. That method accepts only exactly ten
 * digits, then, when online, asks the AuthComponent for its instance id. TokenListener continues
 * the login once that request completes.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import base.BaseActivity;

import core.AppRegistry;

import instanceid.AuthComponent;
import instanceid.AuthComponentKey;

import java.util.regex.Pattern;

import app.ui.UiHelper;

import util.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public static final int initialIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText edtmobile = findViewById(R.id.ltvmobile);
        ImageButton btnlogin = findViewById(R.id.btnlogin);
        Intent intent = getIntent();
        // A number passed back as the "mobileno" extra is prefilled; this runs before the watcher
        // is attached, so the prefill does not auto-submit.
        if (intent.hasExtra("mobileno")){
            edtmobile.setText(intent.getStringExtra("mobileno"));
        }
        edtmobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters, not digits, so "12345abcde" also triggers attemptLogin, which
                // then rejects it with the field error.
                if(s.length() == 10){
                        attemptLogin();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnlogin.setOnClickListener(this);
        edtmobile.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnlogin){
            attemptLogin();
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if(textView.getId() == R.id.ltvmobile
                && actionId == EditorInfo.IME_ACTION_DONE){
            attemptLogin();
            // Returns true only for the done action on the mobile field; other actions return
            // false and keep their default handling.
            return true;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        UiHelper.handleBackPress(this);
    }

    public final void attemptLogin() {
        EditText ltvmobileno = findViewById(R.id.ltvmobile);
        UiHelper uiHelper = new UiHelper();
        String formmobile = ltvmobileno.getText().toString();
        formmobile = StringUtils.sanitize(formmobile);
        String mobileno = formmobile.trim();
        // Needs exactly ten digits after sanitizing and trimming: "9876543210" passes, while
        // "+919876543210" or a nine-digit value shows the field error.
        Pattern pattern = Pattern.compile("\\d{10}");
        if (mobileno == null || !pattern.matcher(mobileno).matches()) {
            ltvmobileno.setError(getResources().getString(R.string.errorwrongmobile));
        } else {
            if (UiHelper.isNetworkConnected(this)) {
                // The token request is asynchronous; TokenListener gets formmobile, which is
                // sanitized but not trimmed.
                AppRegistry registry = AppRegistry.getInstance();
                registry.checkNotDeleted();
                ((AuthComponent) registry.components.get(AuthComponentKey.class)).getInstanceId()
                        .addOnCompleteListener(new TokenListener(LoginActivity.this, formmobile, uiHelper));
            } else {
                uiHelper.showCustomToast(getResources().getString(R.string.errorNoInternet),this,
                        R.drawable.ic_round_error_24);
            }
        }
    }
}
