/*
 * Holds a single shared constant, MODE_NONE, whose value is zero.
 */
package com.lorneno.talk;

public class DefaultValues {
    public static final int MODE_NONE = 0;
}
