// Stand-in for PatternLockView's PatternLockUtils (not served), applied to the project's own
// PatternLockView: a pattern as the string of its dot numbers (row * dot count + column), in order.
package com.andrognito.patternlockview.utils;

import com.lorneno.talk.widget.PatternLockView.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {
    }

    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) return "";
        StringBuilder sb = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            sb.append(dot.getRow() * patternLockView.getDotCount() + dot.getColumn());
        }
        return sb.toString();
    }
}
