/*
 * Collects every RadioButton found inside the group's ViewGroup children once inflation has
 * finished, and joins them with the group's direct buttons into one exclusive choice. A listener
 * on each nested button clears the group's direct selection and the other nested buttons. The
 * group's own listener clears the nested buttons when a direct child is checked. The updating flag
 * stops the changes each listener makes from setting off the other listener.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group whose buttons may sit in nested rows (a grid): checking any button, at any depth,
 * unchecks all the others.
 */
public class GridRadioGroup extends RadioGroup {
    private final List<RadioButton> nested = new ArrayList<>();
    /**
     * True while one listener is unchecking buttons, so the callbacks those changes fire are
     * ignored.
     */
    private boolean updating;

    public GridRadioGroup(Context context) {
        super(context);
    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present when inflation finishes are collected; views added later are not
        // linked.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewGroup) {
                collect((ViewGroup) getChildAt(i));
            }
        }
        CompoundButton.OnCheckedChangeListener listener = (button, isChecked) -> {
            if (isChecked && !updating) {
                updating = true;
                // clearCheck fires the group listener with NO_ID, which that listener ignores.
                clearCheck();
                for (RadioButton other : nested) {
                    if (other != button) {
                        other.setChecked(false);
                    }
                }
                updating = false;
            }
        };
        for (RadioButton button : nested) {
            button.setOnCheckedChangeListener(listener);
        }
        // RadioGroup already keeps its direct buttons exclusive, and this listener extends that to
        // the nested ones. A listener set on this group later replaces it.
        setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId != View.NO_ID && !updating) {
                updating = true;
                for (RadioButton button : nested) {
                    button.setChecked(false);
                }
                updating = false;
            }
        });
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                nested.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }
}
