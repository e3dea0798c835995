/*
 * Binds the aa_open_item layout, whose LinearLayout root doubles as the packetLl field, plus one
 * packet_message TextView found beneath it. Construction goes through bind, which either returns a
 * binding with both fields set or throws with the absent ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class AaOpenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout packetLl;

  @NonNull
  public final TextView packetMessage;

  private AaOpenItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout packetLl,
      @NonNull TextView packetMessage) {
    this.rootView = rootView;
    this.packetLl = packetLl;
    this.packetMessage = packetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AaOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AaOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added below only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.aa_open_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AaOpenItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout packetLl = (LinearLayout) rootView;

    int id;
    missingId: {
      // The only lookup, so a break always reports R.id.packet_message.
      id = R.id.packet_message;
      TextView packetMessage = ViewBindings.findChildViewById(rootView, id);
      if (packetMessage == null) {
        break missingId;
      }

      return new AaOpenItemBinding((LinearLayout) rootView, packetLl, packetMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
