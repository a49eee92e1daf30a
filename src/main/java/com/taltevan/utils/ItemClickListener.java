/*
 * Callback that reports a clicked view with its position and an int flag.
 */
package com.taltevan.utils;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position, int flag);
}
