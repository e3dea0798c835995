/*
 * Wraps the activity_chat_info_new_im layout in an object whose final fields hold its root
 * LinearLayout and eleven required child views, so callers reach them without repeated lookups. A
 * caller either uses one of the static inflate methods or passes an already inflated view to bind.
 * Both inflate methods build the view tree and pass it to bind, which looks up every child by id
 * and then constructs the holder or throws. Fields are set once in the private constructor, so a
 * holder exists only when every child was found.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityChatInfoNewImBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; typed as LinearLayout because bind casts the root view
     * to that type before passing it in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final HeadImageView headImage;

    @NonNull
    public final LinearLayout lauoutUser;

    @NonNull
    public final RelativeLayout layoutClear;

    @NonNull
    public final RelativeLayout layoutComplaint;

    @NonNull
    public final RelativeLayout layoutSearchChatHistory;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final SwitchCompat switchBurn;

    @NonNull
    public final SwitchCompat switchDisturb;

    @NonNull
    public final SwitchCompat switchTop;

    @NonNull
    public final TextView textName;

    /**
     * Private so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityChatInfoNewImBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView btnAdd,
        @NonNull HeadImageView headImage,
        @NonNull LinearLayout lauoutUser,
        @NonNull RelativeLayout layoutClear,
        @NonNull RelativeLayout layoutComplaint,
        @NonNull RelativeLayout layoutSearchChatHistory,
        @NonNull MyToolbar myToolbar,
        @NonNull SwitchCompat switchBurn,
        @NonNull SwitchCompat switchDisturb,
        @NonNull SwitchCompat switchTop,
        @NonNull TextView textName
    ) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.headImage = headImage;
        this.lauoutUser = lauoutUser;
        this.layoutClear = layoutClear;
        this.layoutComplaint = layoutComplaint;
        this.layoutSearchChatHistory = layoutSearchChatHistory;
        this.myToolbar = myToolbar;
        this.switchBurn = switchBurn;
        this.switchDisturb = switchDisturb;
        this.switchTop = switchTop;
        this.textName = textName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must place getRoot() in a hierarchy itself.
     */
    @NonNull
    public static ActivityChatInfoNewImBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false, so parent, when given, only supplies layout params.
     * Attaching happens afterwards through addView, so inflate returns the layout's own root
     * rather than the parent, and bind receives the same root in both cases. When attachToParent
     * is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static ActivityChatInfoNewImBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_info_new_im, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order inside the labeled block. The first lookup
     * that returns null breaks out, skipping the return, while id still holds that view's id. For
     * example, if btnAdd is found but headImage is not, id is R.id.headImage and the exception
     * names headImage. rootView must be a LinearLayout, or the cast in the constructor call throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityChatInfoNewImBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last value survives the break and can name the missing
        // view.
        int id;
        missingId: {
            id = R.id.btnAdd;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.headImage;
            HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.lauoutUser;
            LinearLayout lauoutUser = ViewBindings.findChildViewById(rootView, id);
            if (lauoutUser == null) {
                break missingId;
            }

            id = R.id.layoutClear;
            RelativeLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
            if (layoutClear == null) {
                break missingId;
            }

            id = R.id.layoutComplaint;
            RelativeLayout layoutComplaint = ViewBindings.findChildViewById(rootView, id);
            if (layoutComplaint == null) {
                break missingId;
            }

            id = R.id.layoutSearchChatHistory;
            RelativeLayout layoutSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchChatHistory == null) {
                break missingId;
            }

            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.switchBurn;
            SwitchCompat switchBurn = ViewBindings.findChildViewById(rootView, id);
            if (switchBurn == null) {
                break missingId;
            }

            id = R.id.switchDisturb;
            SwitchCompat switchDisturb = ViewBindings.findChildViewById(rootView, id);
            if (switchDisturb == null) {
                break missingId;
            }

            id = R.id.switchTop;
            SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
            if (switchTop == null) {
                break missingId;
            }

            id = R.id.textName;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new ActivityChatInfoNewImBinding((LinearLayout) rootView, btnAdd, headImage, lauoutUser,
                    layoutClear, layoutComplaint, layoutSearchChatHistory, myToolbar, switchBurn, switchDisturb,
                    switchTop, textName);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
