package co.go.ralterix.configuration;

/**
 * Package-private, so only classes in this package can read the sender ID.
 */
class PushNotificationConfig {

    /**
     * Constants for gcm configurations
     */
    public static final String GOOGLE_PUSH_NOTIFICATION_APP_ID = "YOUR_GCM_SENDER_ID";
}
