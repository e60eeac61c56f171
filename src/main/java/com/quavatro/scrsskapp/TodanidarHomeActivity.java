/*
 * Menu screen for the code and name received from its launching intent. Tapping an image or its
 * label opens the matching report screen, and every screen opened here receives the same code and
 * name as extras. onCreate registers each tappable view with the single onClick handler and sets
 * the toolbar title to the name.
 */
package com.quavatro.scrsskapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import app.ui.UiHelper;

import androidx.appcompat.app.AppCompatActivity;

public class TodanidarHomeActivity extends AppCompatActivity implements View.OnClickListener {
    public String code, name;

    @Override
    public void onClick(View view) {
        // Each image shares a case with its label, so either one opens the same screen. The
        // lltusvikas layout opens UsVikasHomeActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgtodnitanej:
            case R.id.txttodnitanej:
                intent = new Intent(this, TodanidarTonnageActivity.class);
                break;
            case R.id.imgtodnibill:
            case R.id.txttodnibill:
                intent = new Intent(this, TodanidarBillActivity.class);
                break;
            case R.id.imgtodnimessage:
            case R.id.txttodnimessage:
                intent = new Intent(this, ChairmanMessageActivity.class);
                // On top of the shared code and name, ChairmanMessageActivity receives the extra
                // "type" set to "5".
                intent.putExtra("type", "5");
                break;
            case R.id.lltusvikas:
                intent = new Intent(this, UsVikasHomeActivity.class);
                break;
        }
        // Code and name are forwarded so the next screen can set its title and send the same code
        // with its requests.
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todanidar_home);

        ImageView imgTodniTanej = (ImageView) findViewById(R.id.imgtodnitanej);
        ImageView imgTodniBill = (ImageView) findViewById(R.id.imgtodnibill);
        ImageView imgTodniMessage = (ImageView) findViewById(R.id.imgtodnimessage);

        TextView txtTodniTanej = (TextView) findViewById(R.id.txttodnitanej);
        TextView txtTodniBill = (TextView) findViewById(R.id.txttodnibill);
        TextView txtTodniMessage = (TextView) findViewById(R.id.txttodnimessage);

        LinearLayout llUsVikas = findViewById(R.id.lltusvikas);

        imgTodniTanej.setOnClickListener(this);
        imgTodniBill.setOnClickListener(this);
        imgTodniMessage.setOnClickListener(this);

        txtTodniTanej.setOnClickListener(this);
        txtTodniBill.setOnClickListener(this);
        txtTodniMessage.setOnClickListener(this);

        llUsVikas.setOnClickListener(this);

        Intent intent = getIntent();
        // Code and name are kept in fields because onClick forwards them later.
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        UiHelper uiHelper = new UiHelper();
        UiHelper.setToolbarTitle(this, name);
    }
}
