/*
 * Callbacks for a pattern-lock gesture: when it starts, each added dot, the finished pattern, and
 * clearing.
 */
package patternlock;

import com.lorneno.talk.widget.PatternLockView.PatternLockView;

import java.util.List;

public interface PatternLockListener {

    void onPatternStart();

    void onPatternCellAdded(List<PatternLockView.Dot> pattern);

    void onPatternDetected(List<PatternLockView.Dot> pattern);

    void onPatternCleared();

}
