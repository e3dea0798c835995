/*
 * Formats amounts given in hundredths with exactly two decimals: "1234" is scaled to 1234.00,
 * divided by 100 and printed as "12.34".
 */
package com.fenretix.sdk.wepay.domain.extentions;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AmountX
{
    public static final String AMOUNT_PATTERN = "0.00";

    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat(AMOUNT_PATTERN);

    public static String format(double amount)
    {
        return format(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP));
    }

    public static String format(String amount)
    {
        return format(new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP));
    }

    public static String format(BigDecimal amount)
    {
        return DECIMAL_FORMAT.format(amount.doubleValue() / 100D);
    }

    public static String toAmount(double amount)
    {
        return format(amount);
    }

    public static String toAmount(String amount)
    {
        // Null or empty text returns the pattern "0.00" itself; other non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        return !TextUtils.isEmpty(amount) ? format(amount) : AMOUNT_PATTERN;
    }
}
