/*
 * Robolectric tests of the US Vikas content screens: the category grids, the paged item list, the
 * viewer for text, image and PDF items, the YouTube player screen and the video-title request.
 * Each test starts from preferences saved before it runs. It taps rows through their view holders
 * and builds the started activity from the captured intent. list() sets the page size on the
 * activity before setup and waits for the first page. Player tests wait until the player view has
 * cued or loaded the expected video before reading its DefaultPlayerUi.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.quavatro.pdflib.RemotePDFViewPager;
import com.quavatro.scrsskapp.ui.USVikas.USVikas;
import com.quavatro.scrsskapp.usvikas.PlayYoutubeVideoActivity;
import com.quavatro.scrsskapp.usvikas.UsVikasHomeActivity;
import com.quavatro.scrsskapp.usvikas.UsVikasListActivity;
import com.quavatro.scrsskapp.usvikas.UsVikasViewerActivity;
import com.quavatro.youtube.player.YouTubePlayerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.UiHelper;
import playerui.DefaultPlayerUi;
import testsupport.ServerTest;
import title.VideoTitleRequest;
import ui.holders.FtmViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class UsVikasTest extends ServerTest {

    /**
     * Runs before each test, so every screen finds a saved mobile number.
     */
    @Before
    public void saveMobile() {
        // The mobile number, and the update state as MainActivity stores the stand-in's reply.
        UiHelper.writePrefs(RuntimeEnvironment.getApplication(), new String[]{"prefmobile", "prefpfive", "prefpeight"},
                new String[]{"9822012345", "nCb9dBMWvZA/SsPkTFQYay2CQFl6fMZb8pOGQIm5+yk=", "c3RhbmRpbmtleTAwMDAwMQ=="});
    }

    /** Taps the tile or row at position and returns the activity it starts. */
    private static Intent tap(Activity activity, RecyclerView list, int position) {
        // The row must already be bound at that adapter position. Tile holders (FtmViewHolder)
        // take the click on their container, other rows on itemView.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        (holder instanceof FtmViewHolder ? ((FtmViewHolder) holder).container : holder.itemView).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static UsVikasListActivity list(Intent intent, int pageSize) {
        ActivityController<UsVikasListActivity> controller = Robolectric.buildActivity(UsVikasListActivity.class, intent);
        // Set before setup so that the first load in onCreate already uses this page size.
        controller.get().pageSize = pageSize;
        UsVikasListActivity list = controller.setup().get();
        // Waits for an adapter, no null loading row, and at least min(pageSize, totalCount) items.
        // For example, page size 2 with 5 items waits for 2, and a category with one item waits
        // for 1.
        waitFor(() -> list.adapter != null && !list.items.contains(null) && list.items.size() >= Math.min(pageSize, list.totalCount));
        return list;
    }

    private static String title(UsVikasListActivity list, int position) {
        // Works only for rows the RecyclerView has bound.
        return ((TextView) list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtusvikastitle)).getText().toString();
    }

    @Test
    public void bothCategoryScreensOpenTheTappedCategory() {
        UsVikasHomeActivity home = Robolectric.buildActivity(UsVikasHomeActivity.class).setup().get();
        // Position 0 of the home grid opens type "1".
        Intent first = tap(home, home.findViewById(R.id.rcvushome), 0);
        assertEquals("1", first.getStringExtra("type"));
        assertEquals("Soil testing before planting", title(list(first, 10), 0));

        // USVikas is hosted on a plain FragmentActivity and reached through its rootView field.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        USVikas fragment = new USVikas();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = tap(host, fragment.rootView.findViewById(R.id.rcvushome), 1);
        assertEquals(UsVikasListActivity.class.getName(), second.getComponent().getClassName());
        UsVikasListActivity list = list(second, 10);
        // The category at position 1 holds exactly one item.
        assertEquals(1, list.items.size());
        assertEquals("Seed cane selection", title(list, 0));
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheTotal() {
        // Offline at the end of the list: the loading row goes again and the list stays free to load
        // later.
        UsVikasListActivity offline = list(new Intent().putExtra("type", "1"), 2);
        // Lets the first page settle before the connection is cut, so the item count below is
        // stable.
        waitFor(() -> !offline.isLoading && !offline.items.contains(null));
        int loaded = offline.items.size();
        ConnectivityManager cm = (ConnectivityManager) offline.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network infos are kept so the connection can be restored for the second
        // half.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        ShadowConnectivityManager connectivity = shadowOf(cm);
        // With no mobile and no wifi info, the list sees no connection.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Scrolls to the last item on each check, so the list tries to load the next page until
        // the no-internet toast appears.
        waitFor(() -> {
            offline.recyclerView.scrollToPosition(offline.items.size() - 1);
            return ShadowToast.getLatestToast() != null;
        });
        assertEquals(offline.getString(R.string.errorNoInternet), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToastText)).getText().toString());
        // The failed load keeps the items and drops the loading row. It also clears isLoading, so
        // a later scroll can load again.
        assertEquals(loaded, offline.items.size());
        assertFalse(offline.items.contains(null));
        assertFalse(offline.isLoading);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);

        UsVikasListActivity list = list(new Intent().putExtra("type", "1"), 2);
        // Each scroll to the end makes the next page load, until lastItemId reaches 15 with no
        // loading row left.
        waitFor(() -> {
            list.recyclerView.scrollToPosition(list.items.size() - 1);
            return list.lastItemId == 15 && !list.items.contains(null);
        });
        list.recyclerView.scrollToPosition(0);
        // Scrolling back and then to position 4 binds that row so its title can be read. It must
        // not start another load.
        list.recyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Loading stops at the total of five items, with no extra loading row.
        assertEquals(5, list.adapter.getItemCount());
        assertFalse(list.items.contains(null));
        assertEquals("Trash mulching", title(list, 4));
    }

    @Test
    public void itemsOpenInTheViewerAsTheirTypeSays() {
        UsVikasListActivity list = list(new Intent().putExtra("type", "1"), 10);
        // Position 0 is a text item, so the viewer hides both the image and the PDF views.
        UsVikasViewerActivity text = Robolectric.buildActivity(UsVikasViewerActivity.class, tap(list, list.recyclerView, 0)).setup().get();
        assertEquals("Soil testing before planting", ((TextView) text.findViewById(R.id.txtlisttitle)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.imglistimage).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.pdfviewer).getVisibility());

        UsVikasViewerActivity image = Robolectric.buildActivity(UsVikasViewerActivity.class, tap(list, list.recyclerView, 2)).setup().get();
        // Picasso hands its results over in batches 200 ms later: let the main looper's clock run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The image view's tag is set only once the image has loaded.
            return image.findViewById(R.id.imglistimage).getTag() != null;
        });
        assertEquals("2", image.findViewById(R.id.imglistimage).getTag());
        assertEquals(View.GONE, image.findViewById(R.id.pdfviewer).getVisibility());

        UsVikasViewerActivity pdf = Robolectric.buildActivity(UsVikasViewerActivity.class, tap(list, list.recyclerView, 3)).setup().get();
        RemotePDFViewPager pager = pdf.findViewById(R.id.pdfviewer);
        // The PDF pager's adapter appears after the file is fetched, and it must hold one page.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, pdf.findViewById(R.id.imglistimage).getVisibility());
    }

    @Test
    public void aVideoIsLoadedAndItsTitleFetched() {
        UsVikasListActivity list = list(new Intent().putExtra("type", "1"), 10);
        Intent intent = tap(list, list.recyclerView, 1);
        assertEquals(PlayYoutubeVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Xq3dTz81aBc", intent.getStringExtra("videoid"));
        DefaultPlayerUi ui = player(intent, "Xq3dTz81aBc");
        // Ready while the screen is resumed: the video is loaded, so it plays, not only cued.
        assertEquals("Xq3dTz81aBc", ((PlayYoutubeVideoActivity) ui.fullscreenButton.getContext()).<YouTubePlayerView>findViewById(R.id.youtube_player_view).player.loadedVideoId);
        // The title is fetched separately from the player, so the test waits for it.
        waitFor(() -> ui.videoTitle.getText().toString().equals("Drip irrigation for sugarcane"));
        assertEquals(View.VISIBLE, ui.fullscreenButton.getVisibility());

        PlayYoutubeVideoActivity activity = (PlayYoutubeVideoActivity) ui.fullscreenButton.getContext();
        // A real touch at the button's drawn position, not performClick, so the touch goes through
        // window dispatch. The first tap switches to landscape fullscreen and the second back to
        // portrait.
        tapWhereDrawn(activity, ui.fullscreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        tapWhereDrawn(activity, ui.fullscreenButton);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void typeSixTakesTheFallbackPath() {
        // Type "6" hides the fullscreen button and the seek bar, keeps pause visible and shows no
        // title.
        DefaultPlayerUi ui = player(new Intent().putExtra("type", "6").putExtra("videoid", "pL7mW2kR9sE"), "pL7mW2kR9sE");
        assertEquals(View.INVISIBLE, ui.fullscreenButton.getVisibility());
        assertEquals(View.INVISIBLE, ui.seekBar.getVisibility());
        assertEquals(View.VISIBLE, ui.pauseButton.getVisibility());
        assertEquals("", ui.videoTitle.getText().toString());
    }

    /** Touches the window at the middle of the view as it is laid out, as a finger would. */
    private static void tapWhereDrawn(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the laid-out view: a view at window position (100, 40) and size 48×48 is
        // touched at (124, 64).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap, with no meta keys.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idle so the click handlers posted by the touch run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DefaultPlayerUi player(Intent intent, String videoId) {
        PlayYoutubeVideoActivity activity = Robolectric.buildActivity(PlayYoutubeVideoActivity.class, intent).setup().get();
        YouTubePlayerView view = activity.findViewById(R.id.youtube_player_view);
        // Either a cued or a loaded id counts as ready, since which one is set depends on whether
        // the screen was resumed.
        waitFor(() -> videoId.equals(view.player.cuedVideoId) || videoId.equals(view.player.loadedVideoId));
        return (DefaultPlayerUi) view.getPlayerUIController();
    }

    @Test
    public void anErrorReplyBecomesAnException() throws Exception {
        try {
            // An unknown video id gets an error reply, which call() surfaces as a
            // GoogleJsonResponseException with status 404 and a message naming the id.
            new VideoTitleRequest("unknownVideo", "standin-youtube-api-key").call();
            // Reached only if call() returned without throwing.
            fail();
        } catch (GoogleJsonResponseException e) {
            assertEquals(404, e.getStatusCode());
            assertTrue(e.getDetails().getMessage().contains("unknownVideo"));
        }
    }
}
