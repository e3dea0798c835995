/*
 * Binds the dialog from dialog_dynimic_rule to its RelativeLayout root, one RelativeLayout row
 * rlClose and two TextViews, rule and tvRule. inflate passes the inflated root to bind, which
 * looks up rl_close, rule and tv_rule in that order. bind builds the binding only when all three
 * exist and otherwise throws, naming the first missing id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogDynimicRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * rule and tvRule are separate views with different ids, and bind requires both.
   */
  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView tvRule;

  private DialogDynimicRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlClose, @NonNull TextView rule, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.rlClose = rlClose;
    this.rule = rule;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynimicRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynimicRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is returned unattached unless attachToParent is true, in which case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_dynimic_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynimicRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // Reached only if rl_close was found. A miss here reports rule, and tv_rule is not searched.
      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      return new DialogDynimicRuleBinding((RelativeLayout) rootView, rlClose, rule, tvRule);
    }
    // getResourceName yields the "package:id/name" form of whichever id was being looked up when
    // the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
