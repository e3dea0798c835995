/*
 * Binds the views of the form layout in onInitView and, in onInitViewData, dresses the main button
 * and wires it to the subclass's onSubmit. The helpers then show fields, add choice rows and set
 * the link on those views. Because WbxBizBaseAppCompatActivity calls onInitView before
 * onInitViewData, the view fields are set before the button is wired. Subclasses that override
 * either method must call super, or the fields stay null.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;

/**
 * A business page on the SDK's one form layout: a tip, an optional picture, up to two fields,
 * rows of choices, the main button and a link. Pages show the parts they use.
 */
public abstract class WbxFormActivity extends WbxBizBaseAppCompatActivity {

    protected TextView tipTv;
    protected ImageView imageView;
    protected EditText firstEdit;
    protected EditText secondEdit;
    protected LinearLayout items;
    protected Button submitBtn;
    protected TextView linkTv;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wepay_activity_form;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        tipTv = findViewById(R.id.wepay_tip_tv);
        imageView = findViewById(R.id.wepay_image);
        firstEdit = findViewById(R.id.wepay_first_edit);
        secondEdit = findViewById(R.id.wepay_second_edit);
        items = findViewById(R.id.wepay_items);
        submitBtn = findViewById(R.id.wepay_submit_btn);
        linkTv = findViewById(R.id.wepay_link_tv);
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // Needs WbxBizActivityDelegateImpl in the page's mix-in list; both business page bases
        // include it.
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(submitBtn, true);
        ViewX.setOnClickRestrictedListener(v -> onSubmit(), submitBtn);
    }

    /** The main button was pressed. */
    protected abstract void onSubmit();

    protected void setTitleLabel(CharSequence title) {
        // Null-checked because a page whose mix-ins leave out the support-bar delegate has no
        // toolbar label.
        if (getWbxSupportBar() != null && getWbxSupportBar().getLabelTextView() != null) {
            getWbxSupportBar().getLabelTextView().setText(title);
        }
    }

    /** Shows a field with its hint; password fields take six digits. */
    protected void showField(EditText edit, CharSequence hint, boolean password) {
        ViewX.visible(edit);
        edit.setHint(hint);
        // Password fields get number-class input with the password variation; other fields get
        // plain text input.
        edit.setInputType(password ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
    }

    protected String text(EditText edit) {
        // Never null: an empty field gives "", and surrounding spaces are trimmed.
        return edit.getText() == null ? "" : edit.getText().toString().trim();
    }

    /** Adds a row of choice with its action. */
    protected TextView addRow(CharSequence label, Blocker onClick) {
        TextView row = new TextView(this);
        row.setText(label);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.BLACK);
        // Fourteen density-independent pixels converted to pixels and truncated: at density 2.75,
        // 38.5 becomes 38 px above and below.
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        ViewX.setOnClickRestrictedListener(v -> onClick.block(), row);
        // Rows are appended and never removed here, so every call adds one more at full width.
        items.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    protected void showLink(CharSequence label, Blocker onClick) {
        ViewX.visible(linkTv);
        linkTv.setText(label);
        ViewX.setOnClickRestrictedListener(v -> onClick.block(), linkTv);
    }

    protected void hideSubmit() {
        // Uses GONE rather than INVISIBLE, so the button takes no space in the layout.
        submitBtn.setVisibility(View.GONE);
    }
}
