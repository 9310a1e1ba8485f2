/*
 * Callback for taps and long presses on a list item, identified by its position.
 */
package com.garviza.ecoalmall.listener;

public interface OnItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
