/*
 * Two no-argument callbacks that bracket a drag, one at its start and one at its end.
 */
package com.lorneno.talk.ui.friendscircle.utils;

public interface ItemDragStateListener {

    void onDragStart();

    void onDragEnd();
}
