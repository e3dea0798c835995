// Stand-in for Android-PickerView 4.x (not served): a bottom dialog with a title bar (cancel, title,
// submit) and one wheel per level; the second wheel follows the first.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        // This is a plain Dialog pinned to the bottom in show(); by default the library instead
        // adds its picker to the activity's decor view.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        wheel1 = wheel(0);
        wheel2 = wheel(1);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(android.R.string.cancel, builder.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        TextView submit = button(android.R.string.ok, builder.submitColor);
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                // The third index is always 0, since only two wheels exist here; the library has a
                // third wheel for a third level.
                options.listener.onOptionsSelect(wheel1.getCurrentItem(), options2 == null ? 0 : wheel2.getCurrentItem(), 0, v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels);
        wheel1.setOnItemSelectedListener(index -> loadSecond(index));
        dialog.setContentView(root);
    }

    private TextView button(int text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        int pad = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private WheelView wheel(int level) {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.contentTextSize);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setCyclic(options.cyclic[level]);
        return wheel;
    }

    /** One wheel of first-level items and, for each of them, the list shown on the second wheel. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        // Only the two-level form exists here; the library also has one- and three-level setPicker
        // overloads.
        options2 = options2Items;
        wheel1.setItems(texts(options1Items));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        loadSecond(0);
    }

    private void loadSecond(int first) {
        if (options2 == null) return;
        wheel2.setItems(first < options2.size() ? texts(options2.get(first)) : null);
        wheel2.setCurrentItem(0);
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
