// Stand-in for the face-verify SDK's tip dialog (the SDK is not served): a title, a message and two
// buttons built from plain views.
package com.tencent.cloud.huiyansdkface.facelight.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog extends Dialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    private final TextView title;
    private final TextView content;
    private final Button positive;
    private final Button negative;
    private OnDialogClickListener listener;

    public TipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        content = new TextView(context);
        positive = new Button(context);
        negative = new Button(context);
        root.addView(title);
        root.addView(content);
        root.addView(positive);
        root.addView(negative);
        setContentView(root);
        setCancelable(false);
        positive.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
        negative.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
    }

    public TipDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public TipDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    public TipDialog setPositiveText(String text) {
        positive.setText(text);
        return this;
    }

    public TipDialog setNegativeText(String text) {
        negative.setText(text);
        return this;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
