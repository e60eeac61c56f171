/*
 * Member home menu that opens one report screen per tapped tile. onCreate reads the member code
 * and name from the intent, titles the toolbar with the name and registers the activity itself as
 * click listener on seven layouts. onClick maps the tapped layout's id to a target activity and
 * forwards the same code and name, so every screen opened here receives the member identity as
 * "code" and "name" extras.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.UiHelper;

public class MemberHomeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Held as fields because onClick, not onCreate, builds the outgoing intents.
     */
    public String memberCode;
    public String memberName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_home);

        Intent intent = getIntent();
        memberCode = intent.getStringExtra("code");
        memberName = intent.getStringExtra("name");

        UiHelper.setToolbarTitle(this, memberName);

        LinearLayout llUsNondi = (LinearLayout) findViewById(R.id.llusnodi);
        LinearLayout llUsTanej = (LinearLayout) findViewById(R.id.llustanej);
        LinearLayout llUsBill = (LinearLayout) findViewById(R.id.llusbill);
        LinearLayout llSugar = (LinearLayout) findViewById(R.id.llsugar);
        LinearLayout llChairMan = (LinearLayout) findViewById(R.id.llchairmanmessage);
        LinearLayout llUsVikas = (LinearLayout) findViewById(R.id.llmusvikas);
        LinearLayout llMShare = (LinearLayout) findViewById(R.id.llmshare);

        // All seven tiles share this one listener, so a tile added to the layout needs both a
        // registration here and a case in onClick.
        llUsNondi.setOnClickListener(this);
        llUsTanej.setOnClickListener(this);
        llUsBill.setOnClickListener(this);
        llSugar.setOnClickListener(this);
        llChairMan.setOnClickListener(this);
        llUsVikas.setOnClickListener(this);
        llMShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llusnodi:
                intent = new Intent(this, UsNondiActivity.class);
                break;
            case R.id.llustanej:
                intent = new Intent(this, MemberTanejActivity.class);
                break;
            case R.id.llusbill:
                intent = new Intent(this, MemberBillActivity.class);
                break;
            case R.id.llsugar:
                intent = new Intent(this, MemberSugarActivity.class);
                break;
            // Only the chairman message screen gets an extra, "type" set to "2", on top of the
            // code and name added below.
            case R.id.llchairmanmessage:
                intent = new Intent(this, ChairmanMessageActivity.class);
                intent.putExtra("type", "2");
                break;
            case R.id.llmusvikas:
                intent = new Intent(this, UsVikasHomeActivity.class);
                break;
            case R.id.llmshare:
                intent = new Intent(this, MemberShareActivity.class);
                break;
        }

        // A view id with no case leaves intent null, so the tap does nothing.
        if (intent != null){
            intent.putExtra("code", memberCode);
            intent.putExtra("name", memberName);
            startActivity(intent);
        }
    }
}
