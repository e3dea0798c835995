/*
 * Integer constants one to five, readable through this interface.
 */
package com.lorneno.talk.ui.personal.model;

public interface IntConstants {

    int VALUE_ONE = 0x1;
    int VALUE_TWO = 0x2;
    int VALUE_THREE = 0x3;
    int VALUE_FOUR = 0x4;
    int VALUE_FIVE = 0x5;

}
