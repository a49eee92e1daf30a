package com.taltevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkConnection {
    private static Context context;
    private static NetworkConnection instance = null;
    boolean connected = false;
    ConnectivityManager connectivityManager;
    NetworkInfo wifiInfo, mobileInfo;

    private NetworkConnection(Context context) {
        NetworkConnection.context = context;
    }

    /**
     * Only the first call's context is kept. Later callers get the same instance whatever context
     * they pass, until onDestroy; the next call after it starts a new instance with its context.
     */
    public static synchronized NetworkConnection getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkConnection(context);
        }
        return instance;
    }

    public boolean isConnected() {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when there is no active network, which counts as
            // not connected.
            connected = activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
            return connected;
        } catch (Exception e) {
            // On any failure, including a null context after onDestroy, the result of the previous
            // check is returned.
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }

    public void onDestroy() {
        // Clears the shared context and the instance, so the next getInstance keeps its caller's
        // context.
        if (context != null) {
            context = null;
        }
        instance = null;
    }
}
