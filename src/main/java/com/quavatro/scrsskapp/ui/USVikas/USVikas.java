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

/**
 * Menu of US Vikas categories. Each tile opens the list screen filtered by one type code.
 */
public class USVikas extends Fragment implements HomeMenuListener {

    public View rootView;


    @Override
    public final void onItemClick(int tileId) {
        String pos;
        // Each view id maps to a type code "1" to "8" that UsVikasListActivity receives as the
        // "type" extra. Adding a tile needs a case here, or the default ignores the click.
        switch (tileId) {

            case R.id.trnacode:
                pos = "1";
                break;
            case R.id.trcode:
                pos = "2";
                break;
            case R.id.bulkartcode:
                pos = "3";
                break;
            case R.id.todnidarcode:
                pos = "4";
                break;
            case R.id.rcode:
                pos = "5";
                break;
            case R.id.rucode:
                pos = "6";
                break;
            case R.id.agreement:
                pos = "7";
                break;
            case R.id.common:
                pos = "8";
                break;
            default:
                return;
        }
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, UsVikasListActivity.class);
        intent.putExtra("type", pos);
        startActivity(intent);
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.activity_us_vikas_home, viewGroup, false);
        // The name and icon arrays are matched by index, so they must keep the same length and
        // order. An entry without an icon gets resource id 0.
        String[] stringArray = getResources().getStringArray(R.array.home_list_usvikas);
        TypedArray typedArray = getResources().obtainTypedArray(R.array.home_list_usvikas_tiles);
        int length = stringArray.length;
        ArrayList arrayList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            FTMBean ftmBean = new FTMBean();
            ftmBean.setName(stringArray[i]);
            ftmBean.setDrawable(typedArray.getResourceId(i, 0));
            arrayList.add(ftmBean);
        }
        typedArray.recycle();
        RecyclerView recyclerView = rootView.findViewById(R.id.rcvushome);
        // Two tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        FtmAdapter ftmAdapter = new FtmAdapter(arrayList);
        // This overwrites the static listener that FTM_TonnageFragment also sets. The most
        // recently created fragment receives all FtmAdapter clicks.
        FtmAdapter.menuListener = this;
        recyclerView.setAdapter(ftmAdapter);
        return rootView;
    }
}
