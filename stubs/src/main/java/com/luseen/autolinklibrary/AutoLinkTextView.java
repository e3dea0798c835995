// Stand-in for AutoLinkTextView (not served): a TextView that makes the web addresses in any text it is
// given clickable (in the URL colour, underlined when enabled) and reports taps to its listener.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {
    private Set<AutoLinkMode> modes;
    private AutoLinkOnClickListener listener;
    private int urlModeColor = Color.BLUE;
    private boolean underLine;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        if (modes == null) modes = EnumSet.noneOf(AutoLinkMode.class);
        for (AutoLinkMode mode : autoLinkModes) modes.add(mode);
    }

    public void enableUnderLine() {
        underLine = true;
    }

    public void setUrlModeColor(int color) {
        urlModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Links text given to setText itself once MODE_URL has been added; the library's view links
     * only text passed to its setAutoLinkText.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (modes == null || !modes.contains(AutoLinkMode.MODE_URL) || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        boolean found = false;
        while (matcher.find()) {
            String url = matcher.group();
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) listener.onAutoLinkTextClick(AutoLinkMode.MODE_URL, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(urlModeColor);
                    ds.setUnderlineText(underLine);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        if (found) setMovementMethod(LinkMovementMethod.getInstance());
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
