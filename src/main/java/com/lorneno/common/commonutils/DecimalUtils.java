/*
 * Formats a double with at most two decimals, e.g. 3.14159 gives "3.14" and 2.0 gives "2".
 */
package com.lorneno.common.commonutils;

import java.text.DecimalFormat;

public class DecimalUtils {
    // 格式化为最多两位小数的字符串
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.##"); // 使用 "#.##" 格式化，最多两位小数，没有小数点时不显示多余的零
        return decimalFormat.format(value);
    }
}
