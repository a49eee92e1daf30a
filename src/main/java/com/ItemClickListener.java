/*
 * Callback that receives a clicked item's position and its text label.
 */
package com;

public interface ItemClickListener {
    void onItemClickListener(int position, String label);
}
