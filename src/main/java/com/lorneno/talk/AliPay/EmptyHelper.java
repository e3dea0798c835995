/*
 * Declares an empty final class with no members or behavior.
 */
package com.lorneno.talk.AliPay;

public final class EmptyHelper {
}
