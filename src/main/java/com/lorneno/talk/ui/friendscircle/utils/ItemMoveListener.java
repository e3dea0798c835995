/*
 * A single callback that receives an item's start and target positions.
 */
package com.lorneno.talk.ui.friendscircle.utils;

public interface ItemMoveListener {

    void onItemMove(int startPosition, int targetPosition);
}
