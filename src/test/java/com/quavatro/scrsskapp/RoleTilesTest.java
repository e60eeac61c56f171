/*
 * Robolectric tests of the role tile grid and the role home screens. A bare AppCompatActivity
 * hosts FTM_TonnageFragment after the login reply for a mobile number has been fetched through
 * ApiClient and saved, so the tiles follow that reply. Tapping a tile opens a dialog listing the
 * saved people for that role. For an admin, the dialog also shows a code field that the server
 * resolves. Picking a person or a resolved code starts that role's home activity with code and
 * name extras. The last test starts each home activity directly and checks what each of its tiles
 * forwards.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.scrsskapp.ui.FTM_Tonnage.FTM_TonnageFragment;
import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.ui.UiHelper;
import network.ApiClient;
import testsupport.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoleTilesTest extends ServerTest {
    /**
     * Kept in a field so a test can pause and resume the host after another activity has been
     * built.
     */
    private ActivityController<AppCompatActivity> controller;

    /** The tiles fragment, with the roles the server's login reply gives this mobile saved as login saves them. */
    private AppCompatActivity tiles(String mobile) throws Exception {
        controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // The theme is set before setup because AppCompat views need an AppCompat theme when they
        // are created.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        UiHelper.writePrefs(activity, new String[]{"prefmobile"}, new String[]{mobile});
        // execute() runs the login call on the test thread, so the roles are saved before the
        // fragment reads them.
        UiHelper.saveMainResponse(activity, ApiClient.getInstance().getService()
                .login(mobile, UiHelper.getDeviceId(activity), "token").execute().body());
        // commitNow adds the fragment at once. The idle then lets the grid lay out its rows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FTM_TonnageFragment()).commitNow();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only rows that are laid out are children, so titles lists the visible tiles in child
        // order, which matches the indices getChildAt uses.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtftmhome)).getText().toString());
        }
        return out;
    }

    private static Intent tap(Activity activity, View view) {
        view.performClick();
        shadowOf(activity.getMainLooper()).idle();
        // getNextStartedActivity returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Dialog openTile(Activity activity, String title) {
        RecyclerView grid = activity.findViewById(R.id.rcvftmhome);
        tap(activity, grid.getChildAt(titles(grid).indexOf(title)).findViewById(R.id.llftmhome));
        // Tiles that open a popup are checked through the latest dialog Robolectric saw shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tilesListSavedPeopleAndOpenTheChosenHome() throws Exception {
        AppCompatActivity activity = tiles("9822012345");
        RecyclerView grid = activity.findViewById(R.id.rcvftmhome);
        // This number's reply gives these three roles, in this order.
        assertEquals(List.of("Member", "Transporter", "US Vikas"), titles(grid));
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imgftmhome)).getDrawable());

        Dialog popup = openTile(activity, "Transporter");
        // The admin code panel is hidden for a non-admin login.
        assertEquals(View.GONE, popup.findViewById(R.id.lladminauthority).getVisibility());
        RecyclerView people = popup.findViewById(R.id.rcyselectuser);
        assertEquals(1, people.getChildCount());
        assertEquals("Om Sai Transport", ((TextView) people.getChildAt(0).findViewById(R.id.txtusername)).getText().toString());
        // Tapping a person both dismisses the popup and starts that role's home.
        Intent home = tap(activity, people.getChildAt(0));
        assertFalse(popup.isShowing());
        assertEquals(TransporterHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("501", home.getStringExtra("code"));
        // The code extra stays in ASCII digits, but the name extra puts the code in Devanagari
        // digits before the name.
        assertEquals("५०१ Om Sai Transport", home.getStringExtra("name"));
        AppCompatActivity screen = Robolectric.buildActivity(TransporterHomeActivity.class, home).setup().get();
        // The home screen uses the name extra as its action bar title.
        assertEquals("५०१ Om Sai Transport", screen.getSupportActionBar().getTitle().toString());

        // The US Vikas tile at index 2 starts its screen directly, with no popup.
        Intent vikas = tap(activity, grid.getChildAt(2).findViewById(R.id.llftmhome));
        assertEquals(UsVikasHomeActivity.class.getName(), vikas.getComponent().getClassName());
    }

    /** Another tile grid (US Vikas) takes the tile clicks; home takes them back when shown again. */
    @Test
    public void homeTilesAnswerAgainAfterUsVikas() throws Exception {
        AppCompatActivity activity = tiles("9822012345");
        Robolectric.buildActivity(UsVikasHomeActivity.class).setup();
        // Pausing and resuming the host stands for home being shown again. Both taps below must
        // then reach this grid.
        controller.pause().resume();
        assertTrue(openTile(activity, "Member").isShowing());
        Intent vikas = tap(activity, ((RecyclerView) activity.findViewById(R.id.rcvftmhome)).getChildAt(2).findViewById(R.id.llftmhome));
        assertEquals(UsVikasHomeActivity.class.getName(), vikas.getComponent().getClassName());
    }

    @Test
    public void directorWithoutAdminSeesOnlyOwnRoles() throws Exception {
        // A director number without admin rights gets only its own two roles.
        assertEquals(List.of("Member", "US Vikas"), titles(tiles("9822098765").findViewById(R.id.rcvftmhome)));
    }

    @Test
    public void adminTypesCodeThatServerResolves() throws Exception {
        // The admin number sees all five role tiles.
        AppCompatActivity activity = tiles("9822054321");
        assertEquals(List.of("Member", "Transporter", "Bullock cart", "Harvester", "US Vikas"),
                titles(activity.findViewById(R.id.rcvftmhome)));
        Dialog popup = openTile(activity, "Member");
        assertEquals(View.VISIBLE, popup.findViewById(R.id.lladminauthority).getVisibility());
        // The popup heading names the tile that opened it.
        assertEquals("Member", ((TextView) popup.findViewById(R.id.userhead)).getText().toString());
        EditText code = popup.findViewById(R.id.edtadmincode);

        code.setText("999");
        // The keyboard's done action submits the code just as the button does.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The lookup reply comes back later, so the test waits for the toast. For unknown code
        // 999, nothing is started and the popup stays open.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No record for code 999",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(popup.isShowing());

        code.setText("1204");
        popup.findViewById(R.id.btnviewbycode).performClick();
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in this
        // one-slot array rather than reading it again.
        Intent[] home = new Intent[1];
        waitFor(() -> (home[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MemberHomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertEquals("1204", home[0].getStringExtra("code"));
        assertEquals("१२०४ Anil Pandurang Kadam", home[0].getStringExtra("name"));
        assertFalse(popup.isShowing());
    }

    /** Each home screen's tiles (by view id) and the screen each opens, with the message type where one is sent. */
    @Test
    public void homeScreensOpenTheirReportsWithCodeAndName() {
        // Each row holds a home class, then alternating tile view ids and expected target classes,
        // then the type extra expected for ChairmanMessageActivity ("2" to "5").
        Object[][] homes = {
                {MemberHomeActivity.class, new Object[]{R.id.llusnodi, UsNondiActivity.class, R.id.llustanej, MemberTanejActivity.class,
                        R.id.llusbill, MemberBillActivity.class, R.id.llsugar, MemberSugarActivity.class, R.id.llmshare, MemberShareActivity.class,
                        R.id.llchairmanmessage, ChairmanMessageActivity.class, R.id.llmusvikas, UsVikasHomeActivity.class}, "2"},
                {TransporterHomeActivity.class, new Object[]{R.id.imgtranstanej, TransTonnageActivity.class, R.id.txttransbill, TransporterBillActivity.class,
                        R.id.imgtransmessage, ChairmanMessageActivity.class, R.id.lltusvikas, UsVikasHomeActivity.class}, "3"},
                {BulkartHomeActivity.class, new Object[]{R.id.txtbulkarttanej, BulkartTonnageActivity.class, R.id.imgbulkartbill, BulkartBillActivity.class,
                        R.id.txtbulkartmessage, ChairmanMessageActivity.class, R.id.llbusvikas, UsVikasHomeActivity.class}, "4"},
                {TodanidarHomeActivity.class, new Object[]{R.id.imgtodnitanej, TodanidarTonnageActivity.class, R.id.txttodnibill, TodanidarBillActivity.class,
                        R.id.imgtodnimessage, ChairmanMessageActivity.class, R.id.lltusvikas, UsVikasHomeActivity.class}, "5"},
        };
        for (Object[] home : homes) {
            // The same code and name serve every home, since only the forwarding of these extras
            // is checked.
            Intent start = new Intent().putExtra("code", "701").putExtra("name", "७०१ Sakharam Nana Pawar");
            @SuppressWarnings("unchecked")
            AppCompatActivity screen = Robolectric.buildActivity((Class<AppCompatActivity>) home[0], start).setup().get();
            assertEquals("७०१ Sakharam Nana Pawar", screen.getSupportActionBar().getTitle().toString());
            Object[] tiles = (Object[]) home[1];
            // Steps by two over the (view id, target class) pairs.
            for (int i = 0; i < tiles.length; i += 2) {
                Intent next = tap(screen, screen.findViewById((Integer) tiles[i]));
                assertEquals(((Class<?>) tiles[i + 1]).getName(), next.getComponent().getClassName());
                assertEquals("701", next.getStringExtra("code"));
                assertEquals("७०१ Sakharam Nana Pawar", next.getStringExtra("name"));
                // Only the chairman message screen receives a type. Every other target must have
                // none.
                assertEquals(tiles[i + 1] == ChairmanMessageActivity.class ? home[2] : null, next.getStringExtra("type"));
            }
        }
    }
}
