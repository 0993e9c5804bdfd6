package com.allazo.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.allazo.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows push messages as system notifications. Each call posts a new notification whose title is
 * the message title, whose text is the message, and whose expanded view lists the two sub titles
 * above the message. A tap starts the given intent.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "push_messages";
    private static final String SILENT_CHANNEL_ID = "push_messages_silent";
    private static final AtomicInteger notificationIds = new AtomicInteger();

    private Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    /**
     * True unless one of the app's activities is started.
     */
    public static boolean isAppIsInBackground(Context context) {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * A plain notification; a non-empty sound plays the default notification sound.
     */
    public void showNotificationMessage(String title, String title1, String title2, String message, String timestamp, Intent intent, String sound) {
        NotificationCompat.Builder builder = prepareBuilder(title, title1, title2, message, timestamp, intent, sound);
        notify(builder);
    }

    /**
     * A silent notification carrying the badge number; a badge that is not a number is left off.
     */
    public void showNotificationMessage(String title, String title1, String title2, String message, String timestamp, Intent intent, String badgeNumber, boolean badge) {
        NotificationCompat.Builder builder = prepareBuilder(title, title1, title2, message, timestamp, intent, "");
        if (badge) {
            try {
                builder.setNumber(Integer.parseInt(badgeNumber.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        notify(builder);
    }

    /**
     * A notification whose expanded view is the picture at imageUrl. It blocks while the picture
     * downloads, so it runs off the main thread (as push messages arrive). Without the picture it
     * is a plain notification.
     */
    public void showNotificationMessage(String title, String title1, String title2, String message, String timestamp, Intent intent, String imageUrl, String sound) {
        NotificationCompat.Builder builder = prepareBuilder(title, title1, title2, message, timestamp, intent, sound);
        Bitmap picture = getBitmapFromURL(imageUrl);
        if (picture != null) {
            builder.setLargeIcon(picture);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message));
        }
        notify(builder);
    }

    private NotificationCompat.Builder prepareBuilder(String title, String title1, String title2, String message, String timestamp, Intent intent, String sound) {
        createChannel();

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationIds.incrementAndGet(), intent, flags);

        StringBuilder expanded = new StringBuilder();
        for (String line : new String[]{title1, title2, message}) {
            if (!TextUtils.isEmpty(line)) {
                if (expanded.length() > 0)
                    expanded.append('\n');
                expanded.append(line);
            }
        }

        // From Android 8 the channel decides the sound, so messages without one go to the silent
        // channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, TextUtils.isEmpty(sound) ? SILENT_CHANNEL_ID : CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_x4)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(expanded.toString()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        long when = getTimeMilliSec(timestamp);
        if (when > 0) {
            builder.setWhen(when);
            builder.setShowWhen(true);
        }
        if (!TextUtils.isEmpty(sound))
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        return builder;
    }

    private void notify(NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationIds.incrementAndGet(), builder.build());
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push messages", NotificationManager.IMPORTANCE_HIGH));
            }
            if (notificationManager.getNotificationChannel(SILENT_CHANNEL_ID) == null) {
                NotificationChannel silent = new NotificationChannel(SILENT_CHANNEL_ID, "Silent push messages", NotificationManager.IMPORTANCE_HIGH);
                silent.setSound(null, null);
                notificationManager.createNotificationChannel(silent);
            }
        }
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time in milliseconds, 0 when it is empty or in another form.
     */
    private static long getTimeMilliSec(String timestamp) {
        if (TextUtils.isEmpty(timestamp))
            return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The picture at the URL, or null when it cannot be loaded.
     */
    private static Bitmap getBitmapFromURL(String imageUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
