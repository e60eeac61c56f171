/*
 * Robolectric tests of the list screens fed by the ServerTest server: news, role messages and the
 * management body, plus the details screen a row opens with either an image or a PDF pager. A test
 * saves a mobile number as login would, then either adds a fragment to a bare AppCompatActivity or
 * starts the message activity. It waits for the list's adapter and lays the RecyclerView out at a
 * fixed size so its rows exist. Image loads are awaited by advancing the main clock in steps. The
 * last tests cover an unknown number, no network, and a server failure that arrives after the
 * screen is gone.
 */
package com.quavatro.scrsskapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavatro.pdflib.RemotePDFViewPager;
import com.quavatro.scrsskapp.ui.ManagementBody.ManagementBodyFragment;
import com.quavatro.scrsskapp.ui.home.HomeFragment;
import com.quavatro.scrsskapp.ui.news.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.UiHelper;
import testsupport.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends ServerTest {

    /** Saves the mobile number as login does. */
    private static void login(String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        UiHelper.writePrefs(app, new String[]{app.getString(R.string.prefmobile)}, new String[]{mobile});
    }

    /**
     * With a fragment, adds it over the host's content view. With null, the activity already holds
     * the list. Either way it waits for the adapter and checks the row count.
     */
    private static RecyclerView list(Activity activity, Fragment fragment, int id, int count) {
        if (fragment != null) {
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        RecyclerView rcv = activity.findViewById(id);
        waitFor(() -> rcv.getAdapter() != null);
        assertEquals(count, rcv.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView creates no row views, and getChildAt would
        // return null. At 1080 by 4000 the first rows are laid out.
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 4000);
        return rcv;
    }

    /** Waits for Picasso, whose dispatcher hands finished images over after a delay on the (paused) clock. */
    private static void loaded(BooleanSupplier condition) {
        waitFor(() -> {
            // Each poll moves the paused main clock on by 250 ms before checking the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list and opens the details screen it asked for. */
    private static NewsMessageDetailsActivity open(Activity activity, RecyclerView rcv, int position) {
        // The position is a child index, which matches the adapter position only while the list is
        // scrolled to the top.
        rcv.getChildAt(position).findViewById(R.id.llnewsitem).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsMessageDetailsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewsMessageDetailsActivity.class, next).setup().get();
    }

    @Test
    public void newsListOpensDetailsWithImageOrPdf() {
        login("9822012345");
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rcv = list(host, new NewsFragment(), R.id.rcvnews, 2);
        assertEquals("Crushing season 2024-25 begins", text(rcv.getChildAt(0), R.id.txtnewsname));
        assertEquals(View.GONE, rcv.getChildAt(0).findViewById(R.id.txtnewsid).getVisibility()); // for the adapter, not the reader
        ImageView rowImage = rcv.getChildAt(0).findViewById(R.id.imgnews);
        // The test takes a tag of "1" on the row image as the image having loaded.
        loaded(() -> "1".equals(rowImage.getTag()));
        // The second news item has no image, so its image view is hidden.
        assertEquals(View.GONE, rcv.getChildAt(1).findViewById(R.id.imgnews).getVisibility());

        // The second item carries a PDF: the details image is hidden, the PDF pager is shown, and
        // its adapter reports a count of 1.
        NewsMessageDetailsActivity details = open(host, rcv, 1);
        assertEquals("Annual general meeting notice", text(details.getWindow().getDecorView(), R.id.txtheadmessagenews));
        assertEquals(View.GONE, details.findViewById(R.id.imgmessagenews).getVisibility());
        RemotePDFViewPager pager = details.findViewById(R.id.nmpdfviewer);
        assertEquals(View.VISIBLE, pager.getVisibility());
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void roleMessagesListTheirTypeAndShowTheImage() {
        login("9822012345");
        // The type and name extras are what the message screen reads to pick and title its list.
        Intent intent = new Intent().putExtra("type", "2").putExtra("name", "Chairman");
        ChairmanMessageActivity activity = Robolectric.buildActivity(ChairmanMessageActivity.class, intent).setup().get();
        // The activity holds the list itself, so no fragment is added. One message is expected.
        RecyclerView rcv = list(activity, null, R.id.rcvchairmanmessage, 1);
        NewsMessageDetailsActivity details = open(activity, rcv, 0);
        assertEquals("Please register your cane plantation on time.", text(details.getWindow().getDecorView(), R.id.txtmessagenews));
        // This message has an image and no PDF, so the pager stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.nmpdfviewer).getVisibility());
        ImageView image = details.findViewById(R.id.imgmessagenews);
        loaded(() -> image.getDrawable() != null);
    }

    @Test
    public void managementBodyListsDirectorsWithToastsAndPhotoPopup() {
        login("9822054321");
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // This number gets four directors from the server.
        RecyclerView rcv = list(host, new ManagementBodyFragment(), R.id.rcvmanagementbody, 4);
        View row = rcv.getChildAt(0);
        assertEquals("Prakash Ganpatrao Deshmukh", text(row, R.id.txtdirectorname));
        ImageView photo = row.findViewById(R.id.imgdirectorphoto);
        loaded(() -> "1".equals(photo.getTag()));

        // A long press on the name or the title shows that text in the custom toast.
        row.findViewById(R.id.txtdirectorname).performLongClick();
        assertEquals("Prakash Ganpatrao Deshmukh", text(ShadowToast.getLatestToast().getView(), R.id.customToastText));
        row.findViewById(R.id.txtdirectortitle).performLongClick();
        assertEquals("Chairman", text(ShadowToast.getLatestToast().getView(), R.id.customToastText));

        // Tapping the photo opens a popup. Its progress view gives way to the full image once that
        // loads.
        photo.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        loaded(() -> popup.findViewById(R.id.imgphoto).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, popup.findViewById(R.id.imgprogress).getVisibility());
    }

    @Test
    public void managementBodyOfflineOrUnknownNumberShowsToastOnly() {
        // An unknown number sends the user back to MainActivity, and the list gets no adapter.
        login("9000000000");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManagementBodyFragment()).commitNow();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, ((RecyclerView) host.findViewById(R.id.rcvmanagementbody)).getAdapter());

        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE));
        // With neither mobile nor Wi-Fi network info, a fresh management screen shows only the
        // no-internet toast.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new ManagementBodyFragment()).commitNow();
        assertEquals(host.getString(R.string.errorNoInternet), text(ShadowToast.getLatestToast().getView(), R.id.customToastText));
    }

    @Test
    public void aFailureArrivingAfterTheScreenIsLeftShowsTheToastAndClosesTheProgress() throws Exception {
        login("9822054321");
        Context app = RuntimeEnvironment.getApplication();
        // A saved director record, so HomeFragment also sends its figures request.
        UiHelper.writePrefs(app, new String[]{app.getString(R.string.prefdirector)}, new String[]{"{\"directorId\":\"1\"}"});
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        withServerDown(() -> {
            // Each screen is added, which shows a progress dialog and starts a request, then
            // removed before the failure comes back. The error toast must still show and the
            // dialog must close.
            for (Fragment screen : new Fragment[]{new NewsFragment(), new ManagementBodyFragment(), new HomeFragment()}) {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
                Dialog progress = ShadowDialog.getLatestDialog();
                host.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
                // Clears earlier toasts so the check sees only the one raised by this failure.
                ShadowToast.reset();
                waitFor(() -> !progress.isShowing());
                assertEquals(host.getString(R.string.errorserver), text(ShadowToast.getLatestToast().getView(), R.id.customToastText));
            }
        });
    }
}
