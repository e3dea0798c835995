/*
 * Matches are found on lower-cased copies of the text and the keyword, and the colour spans are
 * placed on the original text at the same offsets.
 */
package com.lorneno.talk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.lorneno.common.baseapp.BaseApplication;
import com.lorneno.talk.R;

import java.util.Locale;

public class KeywordHighlightUtil {
    /**
     * The text with every occurrence of keyword (ignoring case) in the theme colour.
     */
    public static CharSequence highlight(String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        int color = ContextCompat.getColor(BaseApplication.getAppContext(), R.color.colorPrimary);
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // The search resumes after each match, so matches never overlap: "aaa" with "aa" colours
        // only 0..2. A new span object is made for each match because setting one span again would
        // move it.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
