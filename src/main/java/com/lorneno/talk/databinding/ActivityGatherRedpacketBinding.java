/*
 * Gives typed access to the views of the activity_gather_redpacket layout through public final
 * fields. The two inflate methods create the layout and pass its root to bind, and callers holding
 * an already inflated root call bind directly. bind finds the button, image, toolbar and title
 * text in that order. It either builds the binding from them or throws, naming the first id it
 * could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityGatherRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView imgGatherRedPacket;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityGatherRedpacketBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView imgGatherRedPacket, @NonNull MyToolbar mToolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.imgGatherRedPacket = imgGatherRedPacket;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatherRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatherRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is the
    // view bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_gather_redpacket, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatherRedpacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.img_gatherRedPacket;
      ImageView imgGatherRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imgGatherRedPacket == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityGatherRedpacketBinding((LinearLayout) rootView, btnPay,
          imgGatherRedPacket, mToolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
