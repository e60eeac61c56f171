/*
 * Loads a member's share report as soon as the screen opens. onCreate takes the member code and
 * name from the intent, titles the toolbar and calls loadMemberShare. loadMemberShare sends the
 * code, the saved mobile number and the device id to the share endpoint, then hands the reply, a
 * progress dialog and the helper to MemberShareCallback. No year or date is chosen, so the request
 * runs once per creation.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import api.ApiService;

import app.report.callbacks.MemberShareCallback;

import com.quavatro.scrsskapp.pojo.ReportResponse;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;

import network.ApiClient;

import app.ui.UiHelper;

public class MemberShareActivity extends AppCompatActivity {

    public String memberCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_share);

        Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");
        String memberName = intent.getStringExtra("name");
        UiHelper.setToolbarTitle(this, memberName);

        loadMemberShare();
    }

    private void loadMemberShare() {

        UiHelper uiHelper = new UiHelper();
        final Activity context = this;

        // Parallel key and default arrays: index 0 is the mobile-number preference, "" when unset.
        String[] prefs = UiHelper.readPrefs(context, new String[]{getResources().getString(R.string.prefmobile)}, new String[]{""});
        String mobileNo = prefs[0];

        // Offline, only the no-internet toast appears and no dialog is created.
        if (UiHelper.isNetworkConnected(context)) {
            Call<ReportResponse> call =
                    ((ApiService) ApiClient.getInstance().getService())
                            .getMemberShare(memberCode, mobileNo, UiHelper.getDeviceId(context));

            AlertDialog progressDialog = UiHelper.createProgressDialog(context);
            UiHelper.showDialogSafely(progressDialog);

            call.enqueue(new MemberShareCallback(this, progressDialog, uiHelper, context));
        } else {
            String msg = getResources().getString(R.string.errorNoInternet);
            uiHelper.showCustomToast(msg, context, R.drawable.error);
        }
    }
}
