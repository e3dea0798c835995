/*
 * Final class with no members; it holds no state and defines no behaviour.
 */
package com.lorneno.talk.app;

public final class AppMarker {
}
