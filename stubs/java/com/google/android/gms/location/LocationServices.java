// Stand-in for the Play services location API entry that the splash screen's client is built with.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();
}
