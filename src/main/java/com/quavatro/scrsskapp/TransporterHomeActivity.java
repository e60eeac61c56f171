/*
 * Shows the transporter home screen and routes taps on its tiles to the next screens. onCreate
 * makes the activity itself the click listener for three image and caption pairs and one layout,
 * then stores the code and name from the starting intent. onClick reads those two fields when it
 * builds each outgoing intent, so every screen opened from here receives the same code and name.
 * An image and its caption share one case, so tapping either opens the same screen.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelper;

public class TransporterHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * code and name received with the intent and passed on to the next screens
     */
    public String code, name;


    /**
     * ui part of the transporter home screen
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter_home);

        final ImageView imgTransTanej = (ImageView) findViewById(R.id.imgtranstanej);
        final ImageView imgTransBill = (ImageView) findViewById(R.id.imgtransbill);
        final ImageView imgTransMessage = (ImageView) findViewById(R.id.imgtransmessage);
        final TextView txtTransTanej = (TextView) findViewById(R.id.txttranstanej);
        final TextView txtTransBill = (TextView) findViewById(R.id.txttransbill);
        final TextView txtTransMessage = (TextView) findViewById(R.id.txttransmessage);
        final LinearLayout lltUsvikas = (LinearLayout) findViewById(R.id.lltusvikas);

        // Both the image and the caption of a tile get this listener, so the whole tile responds;
        // onClick tells them apart only by view id.
        imgTransTanej.setOnClickListener(this);
        imgTransBill.setOnClickListener(this);
        imgTransMessage.setOnClickListener(this);
        txtTransTanej.setOnClickListener(this);
        txtTransBill.setOnClickListener(this);
        txtTransMessage.setOnClickListener(this);
        lltUsvikas.setOnClickListener(this);


        // A missing extra makes getStringExtra return null, and that null is then forwarded to the
        // next screen as is.
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        UiHelper uiHelper = new UiHelper();
        uiHelper.setToolbarTitle(TransporterHomeActivity.this, name);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.imgtranstanej:
            case R.id.txttranstanej:
                intent = new Intent(this, TransTonnageActivity.class);
                break;

            case R.id.imgtransbill:
            case R.id.txttransbill:
                intent = new Intent(this, TransporterBillActivity.class);
                break;

            case R.id.imgtransmessage:
            case R.id.txttransmessage:
                // The message screen also gets type "3", and its own startActivity and return skip
                // the shared code below; without the return the activity would be started a second
                // time.
                intent = new Intent(this, ChairmanMessageActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                startActivity(intent);
                return;

            case R.id.lltusvikas:
                intent = new Intent(this, UsVikasHomeActivity.class);
                break;

        }
        // Reached by the tonnage, bill and UsVikas cases, each of which only picks the target
        // class.
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        startActivity(intent);
    }

}
