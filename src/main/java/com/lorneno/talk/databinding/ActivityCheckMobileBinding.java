/*
 * Binds the activity_check_mobile layout: the root LinearLayout plus five required children (two
 * TextViews for text, one for an action, an EditText and the toolbar). inflate builds the tree
 * without attaching it through the inflater, then hands it to bind. bind finds each child by id,
 * builds the holder only when all five are present, and otherwise throws.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityCheckMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final EditText editText;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final TextView textError;

    @NonNull
    public final TextView textMobile;

    private ActivityCheckMobileBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView btnDelete,
        @NonNull EditText editText,
        @NonNull MyToolbar myToolbar,
        @NonNull TextView textError,
        @NonNull TextView textMobile
    ) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.editText = editText;
        this.myToolbar = myToolbar;
        this.textError = textError;
        this.textMobile = textMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by addView rather than by the inflater, so the returned root is the
     * layout's own view and not parent. Passing attachToParent true with a null parent fails at
     * addView.
     */
    @NonNull
    public static ActivityCheckMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_check_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in order: btnDelete, editText, myToolbar, textError, textMobile. The
     * first null lookup breaks out with id left at that view, so the error names that view and no
     * later ones. If btnDelete and editText exist but the toolbar does not, the message names
     * myToolbar.
     */
    @NonNull
    public static ActivityCheckMobileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDelete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.textError;
            TextView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }

            id = R.id.textMobile;
            TextView textMobile = ViewBindings.findChildViewById(rootView, id);
            if (textMobile == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new ActivityCheckMobileBinding((LinearLayout) rootView, btnDelete, editText, myToolbar, textError,
                    textMobile);
        }
        // Only reached through a break, so id always refers to a child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
