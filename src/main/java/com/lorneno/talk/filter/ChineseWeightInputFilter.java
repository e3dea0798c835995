/*
 * Caps an edit field's weighted length, where each character in the ideograph range counts two and
 * any other character counts one. filter weighs the text kept around the edit plus the incoming
 * text. Input that fits passes whole; otherwise it is trimmed to the remaining budget.
 */
package com.lorneno.talk.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits input length, counting each Chinese character as two.
 */
public class ChineseWeightInputFilter implements InputFilter {
    int maxLength;
    String chinesePattern = "[\\u4e00-\\u9fa5]";

    public ChineseWeightInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Counts matches, so each ideograph adds one extra unit. The pattern has no groups, so the
     * inner loop runs once per match.
     */
    private int countChineseWeight(String string) {
        int count = 0;
        Pattern pattern = Pattern.compile(chinesePattern);
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    private boolean isChineseChar(String string){
        return Pattern.matches(chinesePattern,string);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int need = kept.length() + countChineseWeight(kept);
        int needTo = countChineseWeight(source.toString()) + source.toString().length();

        // Example: maxLength 10, kept weight 5, and source "中文ab" of weight 6 goes over. The
        // budget of 5 keeps 中, 文 and a, returning "中文a".
        if (need + needTo > maxLength) {
            need = maxLength - kept.length() - countChineseWeight(kept);
            int count = 0; //计数器
            String temp = "";
            while (need > 0) {
                char c = source.charAt(count);
                if (isChineseChar(c+"")) {
                    // An ideograph that no longer fits is dropped but still uses up its two units.
                    // The loop stops once the budget reaches zero or below.
                    if(need>=2){//汉字字符的长度
                        temp += c;
                    }
                    need = need - 2;
                }else{
                    temp += c;
                    need = need - 1;
                }
                count++;
            }
            return temp;
        } else {
            return source;
        }
    }

}
