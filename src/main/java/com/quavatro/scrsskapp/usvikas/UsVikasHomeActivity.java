/*
 * Builds a two-column grid of home tiles from two parallel resource arrays, one of names and one
 * of icons, and registers this activity as the adapter's menu listener. A tap on a tile arrives in
 * onItemClick as a view id. That id is mapped to a type code from "1" to "8" and sent as the
 * "type" extra to UsVikasListActivity. Ids outside the eight known ones do nothing.
 */
package com.quavatro.scrsskapp.usvikas;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.FTMBean;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ui.adapters.FtmAdapter;

import interfaces.HomeMenuListener;

public class UsVikasHomeActivity extends BaseActivity implements HomeMenuListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_us_vikas_home);
        String[] names = getResources().getStringArray(R.array.home_list_usvikas);
        // The icons are read at the same index as the names, so this array needs at least as many
        // entries. An entry with no resource gives 0.
        final TypedArray tileIds = getResources().obtainTypedArray(R.array.home_list_usvikas_icon);
        int count = names.length;
        final List<FTMBean> tiles = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            FTMBean bean = new FTMBean();
            bean.setName(names[i]);
            bean.setDrawable(tileIds.getResourceId(i, 0));
            tiles.add(bean);
        }
        // The TypedArray must not be read after recycle, which is why every icon id is copied into
        // its bean first.
        tileIds.recycle();
        final RecyclerView recyclerView = findViewById(R.id.rcvushome);
        // GridLayoutManager extends LinearLayoutManager, so the cast below is valid. Two spans in
        // vertical orientation give two tiles per row.
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final FtmAdapter adapter = new FtmAdapter(tiles);
        // menuListener is static, so it is shared by all adapter instances, and the home screen
        // created last receives the clicks.
        FtmAdapter.menuListener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int tileId) {
        String typeOfVideo;
        // Each tile id maps to a fixed code. For example, R.id.llNSS gives "6", which the player
        // screen treats as its fallback type.
        switch (tileId) {
            case R.id.llBJS:
                typeOfVideo = "1";
                break;
            case R.id.llSKS:
                typeOfVideo = "2";
                break;
            case R.id.llDHS:
                typeOfVideo = "3";
                break;
            case R.id.llHOS:
                typeOfVideo = "4";
                break;
            case R.id.llRPS:
                typeOfVideo = "5";
                break;
            case R.id.llNSS:
                typeOfVideo = "6";
                break;
            case R.id.llDBJS:
                typeOfVideo = "7";
                break;
            case R.id.llRSP:
                typeOfVideo = "8";
                break;
            default:
                return;
        }
        Intent i = new Intent(this, UsVikasListActivity.class);
        i.putExtra("type", typeOfVideo);
        startActivity(i);
    }
}
