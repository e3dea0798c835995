/*
 * Binds the adapter_game_item layout, a LinearLayout row with an icon, a name, an info text and a
 * TextView named btnDownlaod. Callers either inflate a new row or bind an existing one. bind finds
 * the four views in order and either builds the binding or throws for the first one absent. The
 * binding holds no other state, so one can be kept per row and reused to fill its views.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class AdapterGameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDownlaod;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textName;

  private AdapterGameItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDownlaod,
      @NonNull ImageView imageIcon, @NonNull TextView textInfo, @NonNull TextView textName) {
    this.rootView = rootView;
    this.btnDownlaod = btnDownlaod;
    this.imageIcon = imageIcon;
    this.textInfo = textInfo;
    this.textName = textName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attaching is a separate addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGameItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnDownlaod, imageIcon, textInfo, textName, and the first null breaks out with
    // id still set to that view; for example, a missing textInfo leaves textName unsearched and is
    // the id reported.
    missingId: {
      id = R.id.btnDownlaod;
      TextView btnDownlaod = ViewBindings.findChildViewById(rootView, id);
      if (btnDownlaod == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Every lookup has succeeded here; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new AdapterGameItemBinding((LinearLayout) rootView, btnDownlaod, imageIcon, textInfo,
          textName);
    }
    // getResourceName turns the numeric id into a name like "com.lorneno.talk:id/textInfo", so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
