// Stand-in for Fabric (io.fabric.sdk.android), which the registry does not serve: crash reporting is an
// outside service, so this accepts the kits and does nothing else.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
