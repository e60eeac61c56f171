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

import n.h_2;

import v5.x_2;

import x.p_2;
import x.r_2;

/**
 * Turns every incoming message into one notification that opens MainActivity.
 */
public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public final void d(x_2 remoteMessage) {

        // These start empty, so a message with no data keeps blank text instead of null.
        String title = "",
                message = "",
                youtubeId = "",
                type = "";

        int i = ((h_2) remoteMessage.r()).m;
        System.out.println("Size "+i);
        // The data keys are read only when m is above zero. A key that is missing can still leave
        // a value null.
        if (((h_2) remoteMessage.r()).m > 0) {
            title = (String) ((h_2) remoteMessage.r()).getOrDefault("title", null);
            message = (String) ((h_2) remoteMessage.r()).getOrDefault("message", null);
            youtubeId = (String) ((h_2) remoteMessage.r()).getOrDefault("youtubeid", null);
            type = (String) ((h_2) remoteMessage.r()).getOrDefault("type", null);
        }

        // Non-null values from s() override the title and message taken from the data keys.
        if (remoteMessage.s() != null) {
            if (remoteMessage.s().a != null) {
                title = remoteMessage.s().a;
            }

            if (remoteMessage.s().b != null) {
                message = remoteMessage.s().b;
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once. CLEAR_TOP reuses an existing
        // MainActivity instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "test" must match the channel created for API 26 and above.
        p_2 notificationBuilder = new p_2(getApplicationContext(), "test");
        notificationBuilder.s.icon = R.mipmap.ic_launcher;
        notificationBuilder.d(defaultSoundUri);
        notificationBuilder.b(Notification.FLAG_AUTO_CANCEL, true);
        // Pattern 1000, 1000, 1000, 1000, 1000: wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s,
        // pause 1 s.
        notificationBuilder.s.vibrate = new long[]{1000L, 1000L, 1000L, 1000L, 1000L};
        notificationBuilder.b(Notification.FLAG_ONLY_ALERT_ONCE, true);
        notificationBuilder.g = pendingIntent;
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(),
                R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);

        notificationBuilder.s.contentView = remoteViews;
        NotificationManager notificationManager = (NotificationManager)(getSystemService(NOTIFICATION_SERVICE));
        // Channels exist only from API 26. There the channel's sound and importance apply, and
        // creating an existing id again does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("test", "Web App", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(defaultSoundUri, null);
            notificationManager.createNotificationChannel(channel);
        }
        r_2 notificationBuildHelper = new r_2(notificationBuilder);
        // Notification id 0 is fixed, so each new message replaces the one shown before.
        notificationManager.notify(0, notificationBuildHelper.a());

    }

    @Override
    public final void e() {
    }

}
