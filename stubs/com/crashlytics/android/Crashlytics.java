// Stand-in for Crashlytics (com.crashlytics.android), which the registry does not serve: a crash-reporting
// service, so the kit exists and reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
