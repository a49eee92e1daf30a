/*
 * Callback that reports a clicked row's position together with an id string.
 */
package com.taltevan.Interface;

public interface FilterInterface {
    void onClickListener(int position, String id);
}
