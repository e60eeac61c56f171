/*
 * A menu screen that opens one of four screens, choosing the target from the id of the clicked
 * view. The image and the label of an entry lead to the same screen. The "code" and "name" extras
 * it was started with are forwarded to whichever screen opens, so the sub-screens can use them for
 * their requests and titles.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import app.ui.UiHelper;

public class BulkartHomeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Copied from the launching intent in onCreate so that onClick can forward them.
     */
    public String code, name;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulkart_home);
        ImageView imgtanej = findViewById(R.id.imgbulkarttanej);
        ImageView imgbill = findViewById(R.id.imgbulkartbill);
        ImageView imgmessage = findViewById(R.id.imgbulkartmessage);
        TextView txttanejtxt = findViewById(R.id.txtbulkarttanej);
        TextView txtbilltxt = findViewById(R.id.txtbulkartbill);
        TextView txtmessagetxt = findViewById(R.id.txtbulkartmessage);
        LinearLayout llusvikas = findViewById(R.id.llbusvikas);

        // Both the icon and the label of each entry get this listener, so a tap on either is
        // handled.
        imgtanej.setOnClickListener(this);
        imgbill.setOnClickListener(this);
        txttanejtxt.setOnClickListener(this);
        txtbilltxt.setOnClickListener(this);
        llusvikas.setOnClickListener(this);
        imgmessage.setOnClickListener(this);
        txtmessagetxt.setOnClickListener(this);
        Intent intent = this.getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        UiHelper uiHelper = new UiHelper();
        UiHelper.setToolbarTitle(BulkartHomeActivity.this, name);
    }

    @Override
    public void onClick(View view) {
        // Every view registered in onCreate matches one of the cases below, so intent is set
        // before the extras are added.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgbulkarttanej:
            case R.id.txtbulkarttanej:
                intent = new Intent(BulkartHomeActivity.this, BulkartTonnageActivity.class);
                break;
            case R.id.imgbulkartbill:
            case R.id.txtbulkartbill:
                intent = new Intent(BulkartHomeActivity.this, BulkartBillActivity.class);
                break;
            case R.id.imgbulkartmessage:
            case R.id.txtbulkartmessage:
                intent = new Intent(BulkartHomeActivity.this, ChairmanMessageActivity.class);
                // ChairmanMessageActivity sends this type value, after sanitizing it, as the
                // message type of its news request.
                intent.putExtra("type", "4");
                break;
            case R.id.llbusvikas:
                intent = new Intent(BulkartHomeActivity.this, UsVikasHomeActivity.class);
                break;
        }
        // Every target gets the same code and name; ChairmanMessageActivity uses name for its
        // toolbar title.
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
