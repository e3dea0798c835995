// Replacement for material-dialogs 0.9 (its served AAR needs the pre-AndroidX support library): a
// message dialog with a negative and a positive button; a button press closes it, the positive one
// first calls its callback.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a plain message dialog with no title bar, showing the content text above a right-aligned
 * row holding whichever of the negative and positive buttons were given text; either button closes
 * it, and the positive one first passes POSITIVE to its callback.
 */
public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView content = new TextView(context);
        content.setText(builder.content);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        if (builder.negativeText != null) buttons.addView(button(builder.negativeText, pad, v -> dismiss()));
        if (builder.positiveText != null) {
            buttons.addView(button(builder.positiveText, pad, v -> {
                if (builder.onPositive != null) builder.onPositive.onClick(this, DialogAction.POSITIVE);
                dismiss();
            }));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(CharSequence text, int pad, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        button.setOnClickListener(listener);
        return button;
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
