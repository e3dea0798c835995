package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji set and its display. An emoji travels in text as a bracketed tag ("[微笑]") or one of its
 * localized aliases ("[Smile]", "[微笑]" in zh-TW); on screen each known tag is drawn as its emoji
 * through an ImageSpan sized by a scale of 48 dp.
 */
public class MoonUtil {
    private static final float DEFAULT_SCALE = 0.6f;
    private static final float SMALL_SCALE = 0.45f;
    private static final float EDIT_SCALE = 0.5f;
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,12}\\]");

    /** tag, "english|zhTw" aliases, emoji shown. */
    static final String[][] EMOJIS = {
            {"[微笑]", "[Smile]|[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "[Laugh]|[大笑]", "\uD83D\uDE04"},
            {"[偷笑]", "[Giggle]|[偷笑]", "\uD83E\uDD2D"}, {"[害羞]", "[Shy]|[害羞]", "\u263A"},
            {"[流泪]", "[Tears]|[流淚]", "\uD83D\uDE22"}, {"[生气]", "[Angry]|[生氣]", "\uD83D\uDE20"},
            {"[惊讶]", "[Surprised]|[驚訝]", "\uD83D\uDE2E"}, {"[流汗]", "[Sweat]|[流汗]", "\uD83D\uDE13"},
            {"[睡觉]", "[Sleep]|[睡覺]", "\uD83D\uDE34"}, {"[疑问]", "[Question]|[疑問]", "\u2753"},
            {"[爱心]", "[Heart]|[愛心]", "\u2764"}, {"[赞]", "[Like]|[讚]", "\uD83D\uDC4D"},
            {"[OK]", "[OK]|[OK]", "\uD83D\uDC4C"}, {"[握手]", "[Handshake]|[握手]", "\uD83E\uDD1D"},
            {"[玫瑰]", "[Rose]|[玫瑰]", "\uD83C\uDF39"}, {"[再见]", "[Bye]|[再見]", "\uD83D\uDC4B"},
    };
    private static final Map<String, String> GLYPHS = new LinkedHashMap<>();

    static {
        for (String[] e : EMOJIS) {
            GLYPHS.put(e[0], e[2]);
            EmojiAliasHelper.AliasParts alias = EmojiAliasHelper.parseTagAlias(e[1]);
            if (alias.aliasEn != null) GLYPHS.put(alias.aliasEn, e[2]);
            if (alias.aliasZhTw != null) GLYPHS.put(alias.aliasZhTw, e[2]);
        }
    }

    /** The text the picker inserts for emoji i, in the language of the locale. */
    static String sendText(int i, Locale locale) {
        EmojiAliasHelper.AliasParts alias = EmojiAliasHelper.parseTagAlias(EMOJIS[i][1]);
        return EmojiAliasHelper.chooseLocalizedSendText(EMOJIS[i][0], alias.aliasEn, alias.aliasZhTw, locale);
    }

    /** Draws the emoji of the tags in the inserted range start..start+count of the edited text. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (count <= 0 || editable.length() < start + count) return;
        int from = Math.max(0, start - 12), to = Math.min(editable.length(), start + count + 12);
        span(context, editable, from, to, EDIT_SCALE, ImageSpan.ALIGN_BOTTOM);
    }

    /** The text with its emoji tags drawn as emoji, keeping its other spans. */
    public static SpannableString replaceEmoticons(Context context, CharSequence text, float scale, int align) {
        if (text == null) return null;
        SpannableString s = new SpannableString(text);
        span(context, s, 0, s.length(), scale, align);
        return s;
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(replaceEmoticons(context, value, DEFAULT_SCALE, align));
    }

    public static void identifyFaceExpressionSmall(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(replaceEmoticons(context, value, SMALL_SCALE, align));
    }

    private static void span(Context context, Spannable text, int from, int to, float scale, int align) {
        int size = (int) (48 * scale * context.getResources().getDisplayMetrics().density);
        Matcher m = TAG.matcher(text.subSequence(from, to));
        while (m.find()) {
            String glyph = GLYPHS.get(m.group());
            if (glyph == null) continue;
            int s = from + m.start(), e = from + m.end();
            for (ImageSpan old : text.getSpans(s, e, ImageSpan.class)) text.removeSpan(old);
            text.setSpan(new ImageSpan(new GlyphDrawable(glyph, size), align), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** An emoji character drawn as a square picture. */
    static class GlyphDrawable extends Drawable {
        private final String glyph;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String glyph, int size) {
            this.glyph = glyph;
            paint.setTextSize(size * 0.85f);
            paint.setTextAlign(Paint.Align.CENTER);
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(glyph, getBounds().exactCenterX(), getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return getBounds().width();
        }

        @Override
        public int getIntrinsicHeight() {
            return getBounds().height();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
