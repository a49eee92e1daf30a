/*
 * Callback that gives the position of a cart row to update.
 */
package com.taltevan.Interface;

public interface UpdateCartInterface {
    void UpdatePostion(int positon);
}
