/*
 * Binds a message item layout with a LinearLayout root. The root holds an AutoLinkTextView, five
 * nested LinearLayouts and eleven TextViews, four of them titled and four info pairs. bind
 * resolves seventeen children by ID in a fixed order and builds the object only when all are
 * found. One absent ID aborts with a NullPointerException that names it. aaMsgBg is not looked up;
 * it is the root itself, so it and getRoot return the same object.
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
import com.luseen.autolinklibrary.AutoLinkTextView;

public final class AssistantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aaMsgBg;

  @NonNull
  public final AutoLinkTextView info;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView receiveTime;

  @NonNull
  public final TextView textInfo1;

  @NonNull
  public final TextView textInfo2;

  @NonNull
  public final TextView textInfo3;

  @NonNull
  public final TextView textInfo4;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  @NonNull
  public final TextView textTitle3;

  @NonNull
  public final TextView textTitle4;

  @NonNull
  public final TextView title;

  private AssistantItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aaMsgBg,
      @NonNull AutoLinkTextView info, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull LinearLayout linContent, @NonNull TextView money, @NonNull TextView receiveTime,
      @NonNull TextView textInfo1, @NonNull TextView textInfo2, @NonNull TextView textInfo3,
      @NonNull TextView textInfo4, @NonNull TextView textTitle1, @NonNull TextView textTitle2,
      @NonNull TextView textTitle3, @NonNull TextView textTitle4, @NonNull TextView title) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.info = info;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.linContent = linContent;
    this.money = money;
    this.receiveTime = receiveTime;
    this.textInfo1 = textInfo1;
    this.textInfo2 = textInfo2;
    this.textInfo3 = textInfo3;
    this.textInfo4 = textInfo4;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
    this.textTitle3 = textTitle3;
    this.textTitle4 = textTitle4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // This cast needs no search and cannot report a missing ID; if the root is not a
      // LinearLayout, it throws ClassCastException before any lookup.
      LinearLayout aaMsgBg = (LinearLayout) rootView;

      id = R.id.info;
      // findChildViewById only searches below the root, so this and every later lookup require the
      // view to be a descendant. A view with one of these IDs placed as the root would not be
      // found.
      AutoLinkTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The four containers layout_1 to layout_4 are checked in number order; if layout_2 and
      // layout_4 are both missing, the error names layout_2.
      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.receiveTime;
      TextView receiveTime = ViewBindings.findChildViewById(rootView, id);
      if (receiveTime == null) {
        break missingId;
      }

      // All four textInfo views are searched before any textTitle view, so if textInfo_3 and
      // textTitle_1 are both missing, the error names textInfo_3.
      id = R.id.textInfo_1;
      TextView textInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo1 == null) {
        break missingId;
      }

      id = R.id.textInfo_2;
      TextView textInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo2 == null) {
        break missingId;
      }

      id = R.id.textInfo_3;
      TextView textInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo3 == null) {
        break missingId;
      }

      id = R.id.textInfo_4;
      TextView textInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (textInfo4 == null) {
        break missingId;
      }

      id = R.id.textTitle_1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.textTitle_2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      id = R.id.textTitle_3;
      TextView textTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle3 == null) {
        break missingId;
      }

      id = R.id.textTitle_4;
      TextView textTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle4 == null) {
        break missingId;
      }

      // title is the last of the seventeen lookups, and the object is built only after it
      // succeeds, so a half-filled binding is never returned.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The constructor matches values by position only. Swapping two TextView arguments would
      // still compile but would put views into the wrong fields, so this order must follow the
      // parameter list.
      return new AssistantItemBinding((LinearLayout) rootView, aaMsgBg, info, layout1, layout2,
          layout3, layout4, linContent, money, receiveTime, textInfo1, textInfo2, textInfo3,
          textInfo4, textTitle1, textTitle2, textTitle3, textTitle4, title);
    }
    // This point is reached only through a break, when id holds the first ID that was not found; a
    // successful bind returns inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
