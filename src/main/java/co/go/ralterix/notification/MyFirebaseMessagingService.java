/*
 * Turns each incoming data-only push into a system notification. onMessageReceived copies the
 * message's data map into an Intent's extras, records a receipt event, and hands the Intent to
 * handleNotificationIntent. That method either builds the notification at once or first downloads
 * an image on a background task. buildNotification reads title and body through readInboundIntent
 * and wires two intents: a tap intent that opens the app with the same extras, and a delete intent
 * that broadcasts them to NotificationDeleteReceiver. Every posted notification gets a random ID,
 * so new pushes stack rather than replace one another.
 */
package co.go.ralterix.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.receiver.NotificationDeleteReceiver;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.commons.lang3.RandomUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data payload is read, so a message whose data map is empty produces no
        // notification here.
        Map<String, String> data = remoteMessage.getData();

        if (data != null && data.size() > 0) {

            // Failures on this thread are logged and swallowed, so one malformed message does not
            // end the callback with an exception.
            try {
                // Copying into a Bundle lets the payload travel as Intent extras, with every value
                // kept as a String.
                Bundle b = new Bundle();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    b.putString(entry.getKey(), entry.getValue());
                }

                Intent intent = new Intent();
                intent.putExtras(b);
                // Marks the extras so the screen opened from the tap can tell it came from a push;
                // the key string is also its own value.
                intent.putExtra(NotificationHelper.KEY_NOTIFICATION_CLICK, NotificationHelper.KEY_NOTIFICATION_CLICK);
                if (b != null) {
                    // Missing keys reach the tracker as null. Through string concatenation, a push
                    // with neither title nor body is tracked as the text "null null".
                    SegmentAnalyticsHelper.trackGCMNotificationReceived(b.getString("campaign_name"),
                            b.getString("campaign_id"), b.getString("medium"),
                            b.getString("title") + " " + b.getString("body"),
                            b.getString("source"));
                }
                handleNotificationIntent(getApplicationContext(), intent);
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
    }

    /**
     * Returns the launch intent of this app's own package, the Activity the launcher would open.
     */
    private Intent getDefaultIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Builds the display data. An absent or empty title or body falls back to a fixed text. Every
     * "Rs" in either is replaced by the R.string.Rs resource, so "Rs 499 off" becomes that
     * resource followed by " 499 off".
     */
    private NotificationData readInboundIntent(Context context, Intent data) {
        String title = data.getStringExtra("title");
        String description = data.getStringExtra("body");
        if (TextUtils.isEmpty(title)) {
            title = "Fynd";
        }
        if (TextUtils.isEmpty(description)) {
            description = "A message for you";
        }
        // The match is case-sensitive, so "rs" or "RS" is left as it is.
        String finalTitle = title.replaceAll("Rs", context.getResources().getString(R.string.Rs));
        String finalDescription = description.replaceAll("Rs", context.getResources().getString(R.string.Rs));
        // The tap target carries every extra of the inbound Intent, the click marker included.
        Intent myintent = makeMyNotificationIntent(context, data);

        return new NotificationData(R.drawable.fynd_logo_notification, finalTitle, finalDescription, myintent);
    }

    /**
     * Produces the Intent opened on tap: this package's launch intent with all extras of data
     * copied onto it.
     */
    private Intent makeMyNotificationIntent(Context context, Intent data) {
        Intent interIntent = null;
        if (interIntent == null) {
            interIntent = getDefaultIntent(context);
        } else {
            interIntent = new Intent(Intent.ACTION_VIEW, null);
        }
        // getExtras() is non-null on this path because onMessageReceived always puts extras on
        // data.
        interIntent.putExtras(data.getExtras());
        return interIntent;
    }

    /**
     * Returns null only if readInboundIntent does. A non-null image selects the big-picture style;
     * otherwise the full body is shown as expanded text.
     */
    private Notification buildNotification(Context context, Intent data, Bitmap image) {
        NotificationData intentData = readInboundIntent(context, data);
        if (intentData == null) {
            return null;
        }
        // A random request code in [0, 65000) keeps two notifications from usually sharing one
        // PendingIntent. PendingIntent matching ignores extras, so with FLAG_UPDATE_CURRENT a
        // shared one would overwrite the earlier notification's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, RandomUtils.nextInt(0, 65000), intentData.intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Dismissing the notification broadcasts the same extras to NotificationDeleteReceiver. It
        // gets its own random request code for the same reason.
        Intent intent = new Intent(MyFirebaseMessagingService.this, NotificationDeleteReceiver.class);
        Bundle bundleExtra = intentData.intent.getExtras();
        intent.putExtras(bundleExtra);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(getApplicationContext(), RandomUtils.nextInt(0, 65000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The small notification icon drawable is decoded again to serve as the large icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), intentData.icon);
        // The accent colour has alpha 0, so it is fully transparent.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(intentData.icon)
                .setWhen(System.currentTimeMillis())
                .setColor(Color.argb(0, 255, 255, 255))
                .setLargeIcon(largeIcon)
                .setDefaults(1)
                .setContentTitle(intentData.title)
                .setContentText(intentData.message)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingDeleteIntent);
        if (image != null) {
            NotificationCompat.BigPictureStyle notificationBigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .setSummaryText(intentData.message)
                    .setBigContentTitle(intentData.title);
            notificationBuilder.setStyle(notificationBigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle notificationBigTextStyle = new NotificationCompat.BigTextStyle().bigText(intentData.message);
            notificationBuilder.setStyle(notificationBigTextStyle);
        }
        Notification notification = notificationBuilder.build();
        // Auto-cancel is set on the built flags, so the notification is removed once the user taps
        // it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * With a non-empty image URL on API 16 or later, this hands off to GetBitmap, which posts the
     * notification when the download ends. Otherwise it builds and posts a text-only notification
     * right away, and below API 16 any image URL is ignored.
     */
    private void handleNotificationIntent(Context context, Intent data) {
        Context appContext = context.getApplicationContext();
        String imageUrl = "";
        // The key is checked first so that a push without an image keeps the empty default.
        if (data.getExtras().containsKey(NotificationHelper.KEY_IMAGE_URL)) {
            imageUrl = data.getExtras().getString(NotificationHelper.KEY_IMAGE_URL);
        }
        Log.d("image_url", imageUrl);
        if (!TextUtils.isEmpty(imageUrl) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            GetBitmap getBitmap = new GetBitmap(context, data);
            // The thread-pool executor lets several image downloads run at once instead of
            // queueing on AsyncTask's serial default.
            getBitmap.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageUrl);
        } else {
            Notification notification = buildNotification(appContext, data, null);
            if (notification != null) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A random ID in [0, 65000) gives each push its own notification instead of
                // replacing the previous one.
                notificationManager.notify(RandomUtils.nextInt(0, 65000), notification);
            }
        }
    }

    /**
     * Holds the icon resource, title, message and tap Intent read from one push.
     */
    static class NotificationData {
        public final int icon;
        public final CharSequence title;
        public final String message;
        public final Intent intent;

        private NotificationData(int icon, CharSequence title, String text, Intent intent) {
            this.icon = icon;
            this.title = title;
            this.message = text;
            this.intent = intent;
        }
    }

    /**
     * Downloads the image on a pool thread, then builds and posts the notification on the main
     * thread through the outer service's buildNotification.
     */
    private class GetBitmap extends AsyncTask<String, Void, Bitmap> {
        private Intent data;
        private Context context;

        GetBitmap(Context context, Intent data) {
            this.data = data;
            this.context = context;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                // Only the first URL passed to executeOnExecutor is used.
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                inputStream = connection.getInputStream();
                // decodeStream yields null for data that is not an image. Like a failed download,
                // that leads to a text-style notification.
                bitmap = BitmapFactory.decodeStream(inputStream);

            } catch (IOException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            } finally {
                // The stream and connection are released in finally, whether or not the download
                // succeeded.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        CodeReuseUtility.handledExceptionLogging(e);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap still posts a notification, just without the picture.
            Notification notification = buildNotification(context, data, bitmap);
            if (notification != null) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // A random ID is used, as on the synchronous path, so pushes do not replace each
                // other.
                notificationManager.notify(RandomUtils.nextInt(0, 65000), notification);
            }
        }
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param message message received.
     */
    private void sendNotification(String message) {
        Intent intent = new Intent(this, AppHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.fynd_logo_notification)
                .setContentTitle("FCM Message")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
