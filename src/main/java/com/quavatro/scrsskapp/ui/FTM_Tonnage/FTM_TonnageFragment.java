/*
 * Builds the home tile grid. It reads five saved preference strings (member, transporter, mukadam,
 * director, todanidar) and derives an admin flag from the director JSON. It then adds a tile for
 * each role that has saved data, or for every role when the user is admin, plus a vikas tile that
 * is always added. FtmAdapter shows the tiles two per row and reports taps through its static
 * menuListener to onItemClick. That method opens a user-selection popup for the tapped role,
 * passing the role's saved string, its key names and a type string from "1" to "4", or starts
 * UsVikasHomeActivity. prefValues and isAdmin are filled in onCreateView and must be set before
 * any tap arrives.
 */
package com.quavatro.scrsskapp.ui.FTM_Tonnage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.BulkartHomeActivity;
import com.quavatro.scrsskapp.MemberHomeActivity;
import com.quavatro.scrsskapp.R;
import com.quavatro.scrsskapp.TodanidarHomeActivity;
import com.quavatro.scrsskapp.TransporterHomeActivity;
import com.quavatro.scrsskapp.pojo.FTMBean;
import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import ui.adapters.FtmAdapter;
import interfaces.HomeMenuListener;
import app.ui.UiHelper;

public class FTM_TonnageFragment extends Fragment implements HomeMenuListener {

    /**
     * Indexes follow the key order in onCreateView: 0 member, 1 transporter, 2 mukadam, 3
     * director, 4 todanidar; index 3 feeds only the admin check.
     */
    public String[] prefValues;
    /**
     * Null until onCreateView runs; after that it is always TRUE or FALSE, so the unboxing in the
     * tile checks cannot hit null.
     */
    public Boolean isAdmin;
    public View rootView;

    @Override
    public final void onItemClick(int tileId) {
        UiHelper uiHelper = new UiHelper();
        FragmentActivity activity = getActivity();

        if (tileId == R.id.farmer) {
            uiHelper.showUserSelectionPopup(
                    prefValues[0], activity, MemberHomeActivity.class,
                    "farmerCode", "farmerName", isAdmin, "1",
                    getResources().getString(R.string.member)
            );
        } else if (tileId == R.id.transporter) {
            uiHelper.showUserSelectionPopup(
                    prefValues[1], activity, TransporterHomeActivity.class,
                    "transporterCode", "transporterName", isAdmin, "2",
                    getResources().getString(R.string.transporter)
            );
        } else if (tileId == R.id.mukadam) {
            uiHelper.showUserSelectionPopup(
                    prefValues[2], activity, BulkartHomeActivity.class,
                    "mukadamCode", "mukadamName", isAdmin, "3",
                    getResources().getString(R.string.mukadam)
            );
        } else if (tileId == R.id.harvester) {
            // Harvester reads index 4 because index 3 holds the director JSON, not a role's data.
            uiHelper.showUserSelectionPopup(
                    prefValues[4], activity, TodanidarHomeActivity.class,
                    "harvesterCode", "harvesterName", isAdmin, "4",
                    getResources().getString(R.string.todanidar)
            );
        } else if (tileId == R.id.vikas) {
            // This tile opens its own screen directly, with no popup and no saved role data.
            startActivity(new Intent(activity, UsVikasHomeActivity.class));
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ftm_tonnage, container, false);
        // A missing key reads as "", so the checks below treat "" the same as an empty JSON object
        // or array.
        this.prefValues = (new UiHelper()).readPrefs(
                getActivity(), new String[]{
                        getResources().getString(R.string.preffarmer),
                        getResources().getString(R.string.preftransporter),
                        getResources().getString(R.string.prefmukadam),
                        getResources().getString(R.string.prefdirector),
                        getResources().getString(R.string.preftodnidar)
                }, new String[]{"", "", "", "", ""}
        );
        String[] prefs = this.prefValues;
        // Without director data the user is not admin; e.g. {"admin":"1"} gives TRUE, while
        // {"admin":"0"} or an object without the key gives FALSE.
        if (prefs[3].equals("{}") || prefs[3].equals("")) {
            this.isAdmin = Boolean.FALSE;
        } else {
            String directorJson = this.prefValues[3];
            try {
                JSONObject jsonObject = new JSONObject(directorJson);
                Boolean admin = Boolean.valueOf(jsonObject.has("admin") && jsonObject.getString("admin").equals("1"));
                this.isAdmin = admin;
            } catch (JSONException e) {
                e.printStackTrace();
                this.isAdmin =  false;
            }
        }

        ArrayList ftms = new ArrayList<>();
        // A role tile is shown when its saved string is neither "" nor "[]", or for any role when
        // admin; e.g. prefValues[0] = "[]" with isAdmin FALSE hides the member tile.
        if ((!prefValues[0].equals("[]") && !prefValues[0].equals("")) || isAdmin) {
            FTMBean ftm = new FTMBean();
            // The value passed to setDrawable is the same R.id constant that onItemClick tests for
            // this role, so the two must change together.
            ftm.setDrawable(R.id.farmer);
            ftm.setName(getResources().getString(R.string.member));
            ftms.add(ftm);
        }
        if ((!prefValues[1].equals("[]") && !prefValues[1].equals("")) || isAdmin) {
            FTMBean ftm = new FTMBean();
            ftm.setDrawable(R.id.transporter);
            ftm.setName(getResources().getString(R.string.transporter));
            ftms.add(ftm);
        }
        if ((!prefValues[2].equals("[]") && !prefValues[2].equals("")) || isAdmin) {
            FTMBean ftm = new FTMBean();
            ftm.setDrawable(R.id.mukadam);
            ftm.setName(getResources().getString(R.string.mukadam));
            ftms.add(ftm);
        }
        if ((!prefValues[4].equals("[]") && !prefValues[4].equals("")) || isAdmin) {
            FTMBean ftm = new FTMBean();
            ftm.setDrawable(R.id.harvester);
            ftm.setName(getResources().getString(R.string.todanidar));
            ftms.add(ftm);
        }
        // Added unconditionally and last, so the grid always has at least this tile and it always
        // sits at the end.
        FTMBean ftm = new FTMBean();
        ftm.setDrawable(R.id.vikas);
        ftm.setName(getResources().getString(R.string.usvikas));
        ftms.add(ftm);

        RecyclerView recyclerView = rootView.findViewById(R.id.rcvftmhome);
        // Two columns, filled row by row from the top.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        FtmAdapter ftmAdapter = new FtmAdapter(ftms);
        // menuListener is static, so whichever fragment set it last receives clicks from every
        // FtmAdapter; USVikas and UsVikasHomeActivity assign it too.
        FtmAdapter.menuListener = this;
        recyclerView.setAdapter(ftmAdapter);

        return rootView;
    }

    /** Shown again (back from another tile grid): this grid takes the tile clicks back. */
    @Override
    public void onResume() {
        super.onResume();
        FtmAdapter.menuListener = this;
    }
}
