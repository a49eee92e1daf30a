package com.taltevan.utilities;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position, read once from the last known location of the GPS or network provider.
 * Latitude and longitude stay 0.0 when no location is known or location access is not granted.
 */
public class GPSTracker {
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
