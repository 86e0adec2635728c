// Stand-in for AppsFlyerLib, which the registry does not serve at the API the app calls: AppsFlyer is an
// attribution service, so tracking accepts the calls and sends nothing.
package com.appsflyer;

import android.app.Application;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String devKey) {
    }

    public void setCustomerUserId(String id) {
    }
}
