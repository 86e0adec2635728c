package co.go.ralterix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.utility.CodeReuseUtility;

/**
 * The delete intent of the push notifications built by MyFirebaseMessagingService: it receives
 * the push payload when the user swipes a notification away and reports the dismissal, with the
 * same fields the "received" event carries.
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent != null ? intent.getExtras() : null;
        if (b != null) {
            try {
                SegmentAnalyticsHelper.trackGCMNotificationDismissed(b.getString("campaign_name"),
                        b.getString("campaign_id"), b.getString("medium"),
                        b.getString("title") + " " + b.getString("body"),
                        b.getString("source"));
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
    }
}
