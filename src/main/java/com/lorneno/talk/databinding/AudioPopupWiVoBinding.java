/*
 * Binds a popup layout with a RelativeLayout root. The root holds a FrameLayout, a state ImageView
 * and TextView, a Chronometer and a LinearLayout container, all required. Each inflate overload
 * inflates the layout and passes the root to bind. bind finds the five children in a fixed order
 * and returns a binding only when all exist; otherwise it throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class AudioPopupWiVoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout layoutPlayAudio;

    @NonNull
    public final ImageView rcAudioStateImage;

    @NonNull
    public final TextView rcAudioStateText;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final LinearLayout timerTipContainer;

    private AudioPopupWiVoBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout layoutPlayAudio, @NonNull ImageView rcAudioStateImage,
            @NonNull TextView rcAudioStateText, @NonNull Chronometer timer,
            @NonNull LinearLayout timerTipContainer) {
        this.rootView = rootView;
        this.layoutPlayAudio = layoutPlayAudio;
        this.rcAudioStateImage = rcAudioStateImage;
        this.rcAudioStateText = rcAudioStateText;
        this.timer = timer;
        this.timerTipContainer = timerTipContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioPopupWiVoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioPopupWiVoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the popup root; when attachToParent
        // is true, the root is added to parent on the next line instead.
        View root = inflater.inflate(R.layout.audio_popup_wi_vo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioPopupWiVoBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; it is reported if that view is missing.
        int id;
        missingId: {
            // Each step stores the ID before searching, so a break leaves id set to the view that
            // failed; if layoutPlayAudio is missing, none of the other four are searched.
            id = R.id.layoutPlayAudio;
            FrameLayout layoutPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlayAudio == null) {
                break missingId;
            }

            id = R.id.rc_audio_state_image;
            ImageView rcAudioStateImage = ViewBindings.findChildViewById(rootView, id);
            if (rcAudioStateImage == null) {
                break missingId;
            }

            id = R.id.rc_audio_state_text;
            TextView rcAudioStateText = ViewBindings.findChildViewById(rootView, id);
            if (rcAudioStateText == null) {
                break missingId;
            }

            id = R.id.timer;
            // The Chronometer is only located here; starting, stopping and setting its base are
            // left to the code that holds this binding.
            Chronometer timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.timer_tip_container;
            LinearLayout timerTipContainer = ViewBindings.findChildViewById(rootView, id);
            if (timerTipContainer == null) {
                break missingId;
            }

            // The cast requires the popup root to be a RelativeLayout; another root type throws
            // ClassCastException here, after all five children were found.
            return new AudioPopupWiVoBinding((RelativeLayout) rootView, layoutPlayAudio,
                    rcAudioStateImage, rcAudioStateText, timer, timerTipContainer);
        }
        // getResourceName gives the ID's package:type/entry name, so the error text points to the
        // missing view by name, not by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
