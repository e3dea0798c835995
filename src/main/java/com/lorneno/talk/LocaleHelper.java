/*
 * Its only method, warmUp, has an empty body and does nothing.
 */
package com.lorneno.talk;

public final class LocaleHelper {
  public static void warmUp() {
    // nop
  }
}
