/*
 * Keeps pay-at-store settings in one private SharedPreferences file, reached through a single
 * instance that is built lazily on the application context. Each setter writes one key and calls
 * apply(), so later reads in the process see the value at once while the disk write happens in the
 * background. Enum settings are stored by name() and read back with valueOf, so a stored name that
 * is not a constant of the enum makes the getter throw IllegalArgumentException.
 */
package co.go.ralterix.integrations.mswipe;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivanor.wisepad.sdk.ServerConnector;

import java.util.Hashtable;
import java.util.Map;

import co.go.ralterix.core.LumosApplication;

/**
 * The pay-at-store settings the app keeps between sessions: the gateway environment and network
 * source, the merchant session from the last login with the merchant's settings, and the card
 * reader's device information.
 */
public class AppSharedPrefrences {

    private static final String PREFERENCES = "mswipe_app_preferences";
    /**
     * Device-info keys carry this prefix so they can be told apart from the other settings and
     * removed together; a reader key k is stored as "deviceInfo." + k.
     */
    private static final String DEVICE_INFO_PREFIX = "deviceInfo.";

    private static AppSharedPrefrences instance;

    private final SharedPreferences preferences;

    private AppSharedPrefrences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call at the same time still create only
     * one instance.
     */
    public static synchronized AppSharedPrefrences getAppSharedPrefrencesInstace() {
        if (instance == null) {
            instance = new AppSharedPrefrences(LumosApplication.getApplicationContex());
        }
        return instance;
    }

    public void setGatewayEnvironment(ServerConnector.Environment2 environment) {
        preferences.edit().putString("gatewayEnvironment", environment.name()).apply();
    }

    public ServerConnector.Environment2 getGatewayEnvironment() {
        // Reads as LABS until an environment has been stored.
        return ServerConnector.Environment2.valueOf(preferences.getString("gatewayEnvironment", ServerConnector.Environment2.LABS.name()));
    }

    public ServerConnector.ConnectionMode getNetworkSource() {
        // Reads as SIM when the key is absent.
        return ServerConnector.ConnectionMode.valueOf(preferences.getString("networkSource", ServerConnector.ConnectionMode.SIM.name()));
    }

    public String getReferenceId() {
        // An empty string means no reference id has been stored.
        return preferences.getString("referenceId", "");
    }

    public void setReferenceId(String referenceId) {
        preferences.edit().putString("referenceId", referenceId).apply();
    }

    public String getSessionToken() {
        return preferences.getString("sessionToken", "");
    }

    public void setSessionToken(String sessionToken) {
        preferences.edit().putString("sessionToken", sessionToken).apply();
    }

    public void setCurrencyCode(String currencyCode) {
        preferences.edit().putString("currencyCode", currencyCode).apply();
    }

    public void setTipEnabled(boolean enabled) {
        preferences.edit().putBoolean("tipEnabled", enabled).apply();
    }

    public void setConveniencePercentage(float percentage) {
        preferences.edit().putFloat("conveniencePercentage", percentage).apply();
    }

    public void setServicePercentageOnConvenience(float percentage) {
        preferences.edit().putFloat("servicePercentageOnConvenience", percentage).apply();
    }

    public void setConvenienceEnabled(boolean enabled) {
        preferences.edit().putBoolean("convenienceEnabled", enabled).apply();
    }

    public void setPinBypass(boolean allowed) {
        preferences.edit().putBoolean("pinBypass", allowed).apply();
    }

    public boolean isPinBypassEnabled() {
        return preferences.getBoolean("pinBypass", false);
    }

    public void setReceiptEnabled(boolean enabled) {
        preferences.edit().putBoolean("receiptEnabled", enabled).apply();
    }

    public boolean isReceiptEnabled() {
        return preferences.getBoolean("receiptEnabled", false);
    }

    /**
     * Replaces the stored device information with the reader's latest.
     */
    public void setMsWisePadDeviceInfo(Hashtable<String, String> deviceInfo) {
        SharedPreferences.Editor editor = preferences.edit();
        // getAll() returns a snapshot, so removing keys through the editor while looping over it
        // is fine. Removals are always applied before puts when an editor commits, so a key that
        // is both removed and written keeps the new value.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(DEVICE_INFO_PREFIX)) {
                editor.remove(entry.getKey());
            }
        }
        // A null table clears the old entries and stores nothing. Hashtable holds no null values,
        // so every putString gets a real string.
        if (deviceInfo != null) {
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                editor.putString(DEVICE_INFO_PREFIX + entry.getKey(), entry.getValue());
            }
        }
        // One apply for all removals and puts, so readers never see the old and new entries mixed.
        editor.apply();
    }
}
