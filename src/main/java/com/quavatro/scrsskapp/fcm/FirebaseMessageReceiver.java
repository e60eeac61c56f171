/*
 * Turns each incoming push message into a system notification that opens MainActivity. Title and
 * message are first taken from the data map and can then be replaced from the notification
 * payload. The notification uses a custom layout filled with these two texts, plus the default
 * notification sound and a vibration pattern. Every notification goes to channel "test" with id 0,
 * so a new message replaces the one already in the tray instead of adding another.
 */
package com.quavatro.scrsskapp.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quavatro.scrsskapp.MainActivity;
import com.quavatro.scrsskapp.R;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        // Starting as empty strings means a message with neither data nor notification text shows
        // blank text.
        String title = "",
                message = "",
                youtubeId = "",
                type = "";

        int dataSize = remoteMessage.getData().size();
        System.out.println("Size "+dataSize);
        // The data keys are read only when the data is not empty. A key that is missing can still leave
        // a value null.
        if (remoteMessage.getData().size() > 0) {
            title = remoteMessage.getData().getOrDefault("title", null);
            message = remoteMessage.getData().getOrDefault("message", null);
            youtubeId = remoteMessage.getData().getOrDefault("youtubeid", null);
            type = remoteMessage.getData().getOrDefault("type", null);
        }

        // Non-null values from the notification part override the title and message taken from the data keys.
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }

            if (remoteMessage.getNotification().getBody() != null) {
                message = remoteMessage.getNotification().getBody();
            }
        }

        // CLEAR_TOP removes any activities above an existing MainActivity instead of stacking
        // another copy on top.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With ONE_SHOT the pending intent can be sent only once; IMMUTABLE declares its
        // mutability, which newer platform levels require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This channel id must match the channel created below, because on Android O and later a
        // notification posted to a channel that does not exist is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "test");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setAutoCancel(true);
        // The pattern is in milliseconds: wait 1000, vibrate 1000, pause 1000, vibrate 1000, pause
        // 1000.
        notificationBuilder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
        // Because the id is always 0, a message that arrives while the previous notification is
        // still showing updates it without sound or vibration.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentIntent(pendingIntent);
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);

        notificationBuilder.setContent(remoteViews);
        NotificationManager notificationManager = (NotificationManager)(getSystemService(NOTIFICATION_SERVICE));
        // From Android O the channel's sound and importance apply instead of the builder's.
        // Creating a channel that already exists leaves those settings unchanged, so they take
        // effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("test", "Web App", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(defaultSoundUri, null);
            notificationManager.createNotificationChannel(channel);
        }
        // The notification is posted only after the channel exists, which Android O and later need
        // for it to appear.
        notificationManager.notify(0, notificationBuilder.build());

    }

    @Override
    public final void onDeletedMessages() {
    }

}
