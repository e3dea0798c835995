/*
 * Every public method turns its arguments into BigDecimal through toDecimal and then returns the
 * exact result, rounds it with setScale, or compares the two values with compareTo.
 */
package com.lorneno.talk.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic and comparisons on decimal strings. add, the four-argument subtract and
 * divide give plain strings; the two-argument subtract(a, b) is b - a (a taken from b).
 */
public class AmountUtils {
    /**
     * Null, empty or all-blank input counts as 0, so a missing amount never throws here; any other
     * text that is not a decimal number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private static BigDecimal toDecimal(Object o) {
        String s = o == null ? "" : o.toString().trim();
        return new BigDecimal(s.isEmpty() ? "0" : s);
    }

    public static String add(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).toPlainString();
    }

    public static String subtract(String a, String b) {
        return toDecimal(b).subtract(toDecimal(a)).toPlainString();
    }

    /**
     * roundingMode is mapped by RoundingMode.valueOf(int), which takes the BigDecimal.ROUND_*
     * values and throws IllegalArgumentException for others: "10.005", "0", 2, ROUND_HALF_UP gives
     * "10.01".
     */
    public static String subtract(String a, String b, int scale, int roundingMode) {
        return toDecimal(a).subtract(toDecimal(b)).setScale(scale, RoundingMode.valueOf(roundingMode)).toPlainString();
    }

    public static BigDecimal multiply(String a, String b) {
        return toDecimal(a).multiply(toDecimal(b));
    }

    public static String multiply(String a, String b, int scale, int roundingMode) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(scale, RoundingMode.valueOf(roundingMode)).toPlainString();
    }

    public static BigDecimal multiplyDecimal(String a, String b) {
        return multiply(a, b);
    }

    /** a / b to two places, rounded half up. */
    public static String divide(String a, String b) {
        // A zero divisor throws ArithmeticException; "10" / "3" gives "3.33".
        return toDecimal(a).divide(toDecimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * compareTo ignores scale, so "1.0" and "1.00" compare equal; the arguments may be any objects
     * whose toString is a number.
     */
    private static int cmp(Object a, Object b) {
        return toDecimal(a).compareTo(toDecimal(b));
    }

    public static boolean isGreaterThan(Object a, Object b) {
        return cmp(a, b) > 0;
    }

    public static boolean isGreater(Object a, Object b) {
        return cmp(a, b) > 0;
    }

    public static boolean greaterThan(Object a, Object b) {
        return cmp(a, b) > 0;
    }

    public static boolean isGreaterOrEqual(Object a, Object b) {
        return cmp(a, b) >= 0;
    }

    public static boolean isAtLeast(Object a, Object b) {
        return cmp(a, b) >= 0;
    }

    public static boolean notLessThan(Object a, Object b) {
        return cmp(a, b) >= 0;
    }

    public static boolean isLessThan(Object a, Object b) {
        return cmp(a, b) < 0;
    }

    public static boolean isLess(Object a, Object b) {
        return cmp(a, b) < 0;
    }

    public static boolean lessThan(Object a, Object b) {
        return cmp(a, b) < 0;
    }

    public static boolean isLessOrEqual(Object a, Object b) {
        return cmp(a, b) <= 0;
    }
}
