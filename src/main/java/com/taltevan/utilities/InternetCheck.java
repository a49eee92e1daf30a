package com.taltevan.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check of the given context, done the way utils.NetworkConnection does it, but
 * without keeping the context of the first caller.
 */
public class InternetCheck {
    private Context context;

    public InternetCheck(Context context) {
        this.context = context;
    }

    public boolean isConnect() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }
}
