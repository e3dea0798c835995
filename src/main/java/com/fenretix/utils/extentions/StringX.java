/*
 * Provides small string helpers: null fallbacks, a case-insensitive YES check, concatenation that
 * skips empty pieces, grouping of characters in fours and a default-message picker. It also has
 * overloads that attach one span over a range of a SpannableStringBuilder and return the builder.
 */
package com.fenretix.utils.extentions;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.fenretix.utils.function.Supplier;

public class StringX {

    /**
     * True only for "YES" in any letter case; null, empty or other text gives false.
     */
    public static Boolean yesOrNoToBool(String data) {
        return !TextUtils.isEmpty(data) && "YES".equalsIgnoreCase(data);
    }

    public static String empty() {
        return "";
    }

    public static String or(String holder, String other) {
        return holder == null ? other : holder;
    }

    /**
     * Other sequences that are null or empty are skipped; the result is a mutable StringBuilder
     * the caller can extend.
     */
    public static StringBuilder plus(CharSequence date, CharSequence... others) {
        StringBuilder builder = new StringBuilder(date);
        if (others != null) {
            for (CharSequence another : others) {
                if (!TextUtils.isEmpty(another)) {
                    builder.append(another);
                }
            }
        }
        return builder;
    }

    public static String orEmpty(String holder) {
        return holder == null ? StringX.empty() : holder;
    }

    public static String orEmpty(CharSequence holder) {
        return holder == null ? StringX.empty() : holder.toString();
    }

    public static String formatNumberByFourDigits(String source) {
        // Removes only space characters, then puts a space before every fourth character. "1234
        // 5678 90" becomes "1234567890" and then "1234 5678 90" again, and "123456" gives "1234
        // 56".
        source = source.replaceAll("[ ]", "");
        char[] chars = source.toCharArray();
        StringBuilder builder = new StringBuilder();
        int i = 0;
        for (char ch : chars) {
            if (i > 0 && (i % 4) == 0) {
                builder.append(" ");
            }
            builder.append(ch);
            i++;
        }
        return builder.toString();
    }

    /**
     * When data is null or empty, supplier decides the result: true gives an empty string and
     * false a fixed fallback message. Non-empty data is returned unchanged, and supplier is not
     * called.
     */
    public static String causeOnNetBean(String data, Supplier<Boolean> supplier) {
        if (TextUtils.isEmpty(data)) {
            data = supplier.get() ? StringX.empty() : "请稍后尝试 -_-!!!";
        }
        return data;
    }

    public static String causeOnNetBean(String data, String elif, Supplier<Boolean> supplier) {
        if (TextUtils.isEmpty(data)) {
            data = supplier.get() ? StringX.empty() : elif;
        }
        return data;
    }

    public static SpannableStringBuilder buildSpan(SpannableStringBuilder builder, Object object) {
        // Uses the flags value 17 and covers the whole current text, from 0 to builder.length().
        return buildSpan(builder, object, 17, 0, builder.length());
    }

    public static SpannableStringBuilder buildSpan(SpannableStringBuilder builder, Object object, int flags) {
        return buildSpan(builder, object, flags, 0, builder.length());
    }

    public static SpannableStringBuilder buildSpan(SpannableStringBuilder builder, Object object, int flags, int start) {
        return buildSpan(builder, object, flags, start, builder.length());
    }

    public static SpannableStringBuilder buildSpan(SpannableStringBuilder builder, Object object, int flags, int start, int end) {
        builder.setSpan(object, start, end, flags);
        return builder;
    }
}
