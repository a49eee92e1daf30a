// Stand-in for the Facebook SDK: only the app's context, which the platform holds from the app's
// start, so no initialising call is needed.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
