/*
 * Robolectric tests of FirebaseMessageReceiver. Each test builds a RemoteMessage from a Bundle and
 * delivers it to a freshly created service. The receive helper checks that exactly one
 * notification was posted on channel "test", with an immutable PendingIntent that opens
 * MainActivity. It then inflates the notification's custom view so the test can compare its title
 * and message texts.
 */
package com.quavatro.scrsskapp.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;
import com.quavatro.scrsskapp.MainActivity;
import com.quavatro.scrsskapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {

    /** Gives the message to the service and returns the one notification it posted, as shown. */
    private View receive(Bundle message) {
        Robolectric.buildService(FirebaseMessageReceiver.class).create().get()
                .onMessageReceived(new RemoteMessage(message));
        Context context = RuntimeEnvironment.getApplication();
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Robolectric resets the notification manager's shadow between tests, so only this
        // message's notification is counted.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("test", notification.getChannelId());
        // The flags are masked with FLAG_IMMUTABLE; a nonzero result means the bit is set,
        // whatever other flags accompany it.
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // contentView is a RemoteViews; apply inflates it into a real View under a throwaway
        // FrameLayout parent, so its TextViews can be read.
        return notification.contentView.apply(context, new FrameLayout(context));
    }

    private static void assertTexts(View shown, String title, String message) {
        assertEquals(title, ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(message, ((TextView) shown.findViewById(R.id.message)).getText().toString());
    }

    /**
     * Builds a data-only payload under the "title" and "message" keys, which the first test
     * expects the service to show as they are.
     */
    private static Bundle data(String title, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        return bundle;
    }

    @Test
    public void dataMessagePostsNotificationOpeningMainActivity() {
        assertTexts(receive(data("Cane bill", "Bill for 2024 is paid")), "Cane bill", "Bill for 2024 is paid");
    }

    @Test
    public void notificationPartOverridesData() {
        Bundle bundle = data("Cane bill", "Bill for 2024 is paid");
        // The gcm.n.* keys make RemoteMessage report a notification part, and "gcm.n.e" set to "1"
        // marks the bundle as carrying one. The test expects its title and body to replace the
        // data texts.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Factory news");
        bundle.putString("gcm.n.body", "Crushing starts Monday");
        assertTexts(receive(bundle), "Factory news", "Crushing starts Monday");
    }

    @Test
    public void messageWithoutDataKeepsBlankTexts() {
        // An empty bundle has neither data nor a notification part, yet one notification is still
        // expected, with both texts empty rather than null.
        assertTexts(receive(new Bundle()), "", "");
    }
}
