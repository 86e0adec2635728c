package co.go.ralterix;

import android.Manifest;
import android.content.Context;

import org.robolectric.Shadows;

import com.segment.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.utility.Constants2;

/**
 * The app as the tests run it: the real LumosApplication, pointed at the API server replacement (started
 * once on a free port of 127.0.0.1) through the saved base-URL settings that RestClient2 reads, with the
 * install-time permissions and the native library folder that a device gives and Robolectric leaves out.
 */
public class TestApp extends LumosApplication {

    private static ApiServer server;
    private static Map<Field, Object> locationAtStart;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0, new File("../stubs/apiserver/catalogue.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server().port() + "/";
    }

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                .putString("orbis_temp_url", baseUrl())
                .putString("avis_temp_url", baseUrl() + "avis/")
                .putString("episkey_temp_url", baseUrl() + "episkey/")
                .commit();
        // one process runs one app on a device; the tests start many in one JVM, and Segment keeps
        // its singleton and the tags of the clients made so far in statics,
        try {
            Field instances = Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            ((List<?>) instances.get(null)).clear();
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // and a new process starts with an empty event bus and no click remembered
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Constants2.mLastClickTime = 0;
            // and with the location LocationManager caches in its statics before anything is saved
            if (locationAtStart == null) {
                locationAtStart = new HashMap<>();
                for (Field field : LocationManager.class.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        locationAtStart.put(field, field.get(null));
                    }
                }
            }
            for (Map.Entry<Field, Object> initial : locationAtStart.entrySet()) {
                initial.getKey().set(null, initial.getValue());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
