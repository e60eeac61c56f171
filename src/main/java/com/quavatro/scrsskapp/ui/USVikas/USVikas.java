/*
 * Builds a two-column tile grid whose names and ids come from two parallel resource arrays.
 * Tapping a tile opens UsVikasListActivity with a "type" extra from "1" to "8", chosen by which
 * tile was tapped. Taps arrive through FtmAdapter's static menuListener, which onCreateView points
 * at this fragment, replacing whichever grid set it before.
 */
package com.quavatro.scrsskapp.ui.USVikas;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.pojo.FTMBean;
import com.quavatro.scrsskapp.usvikas.UsVikasListActivity;

import java.util.ArrayList;

import ui.adapters.FtmAdapter;
import interfaces.HomeMenuListener;

public class USVikas extends Fragment implements HomeMenuListener {

    public View rootView;


    @Override
    public final void onItemClick(int tileId) {
        String type;
        // Each tile id maps to one type string: trnacode "1", trcode "2", bulkartcode "3",
        // todnidarcode "4", rcode "5", rucode "6", agreement "7", common "8"; e.g. tapping the
        // agreement tile starts the list with type "7".
        switch (tileId) {

            case R.id.trnacode:
                type = "1";
                break;
            case R.id.trcode:
                type = "2";
                break;
            case R.id.bulkartcode:
                type = "3";
                break;
            case R.id.todnidarcode:
                type = "4";
                break;
            case R.id.rcode:
                type = "5";
                break;
            case R.id.rucode:
                type = "6";
                break;
            case R.id.agreement:
                type = "7";
                break;
            case R.id.common:
                type = "8";
                break;
            // An unknown id, including 0 from an entry that is not a resource, starts nothing.
            default:
                return;
        }
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, UsVikasListActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_us_vikas_home, container, false);
        String[] names = getResources().getStringArray(R.array.home_list_usvikas);
        TypedArray tileIds = getResources().obtainTypedArray(R.array.home_list_usvikas_tiles);
        // The names array sets the count, and each tile id is read from the same index of the tile
        // array, with 0 when that entry is not a resource.
        int count = names.length;
        ArrayList tiles = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            FTMBean ftmBean = new FTMBean();
            ftmBean.setName(names[i]);
            ftmBean.setDrawable(tileIds.getResourceId(i, 0));
            tiles.add(ftmBean);
        }
        // Recycled only after the loop's last getResourceId; the array must not be read after
        // this.
        tileIds.recycle();
        RecyclerView recyclerView = rootView.findViewById(R.id.rcvushome);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        FtmAdapter ftmAdapter = new FtmAdapter(tiles);
        // This overwrites the static listener that FTM_TonnageFragment also sets. The most
        // recently set listener receives all FtmAdapter clicks.
        FtmAdapter.menuListener = this;
        recyclerView.setAdapter(ftmAdapter);
        return rootView;
    }
}
