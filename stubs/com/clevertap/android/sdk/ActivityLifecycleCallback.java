// Stand-in for CleverTap's ActivityLifecycleCallback, which the registry does not serve: CleverTap is an
// analytics service, so registering accepts the application and does nothing else.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    public static void register(Application application) {
    }
}
