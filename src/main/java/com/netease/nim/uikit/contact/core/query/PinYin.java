package com.netease.nim.uikit.contact.core.query;

import android.content.Context;
import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/** Pinyin of names for contact search (pinyin4j's table). */
public class PinYin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** Loads the pinyin table in the background, so the first search does not wait for it. */
    public static void init(Context context) {
        new Thread(PinYin::validate, "pinyin-init").start();
    }

    /** True when the table converts a known character. */
    public static boolean validate() {
        boolean ok = "zhong".equals(syllable('中'));
        if (!ok) Log.w("PinYin", "pinyin table not available");
        return ok;
    }

    /** The pinyin syllable of a Chinese character, or null for other characters. */
    static String syllable(char c) {
        try {
            String[] s = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return s != null && s.length > 0 ? s[0] : null;
        } catch (Exception e) {
            return null;
        }
    }
}
