/*
 * Callback that gives the position of a cart row to remove.
 */
package com.taltevan.Interface;

public interface RemoveCartInterface {
    void RemovePostion(int positon);
}
