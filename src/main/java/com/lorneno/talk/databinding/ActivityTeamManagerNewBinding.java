/*
 * Gives typed access to the views of the activity_team_manager_new layout, whose root must be a
 * LinearLayout. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up eighteen child views by id in a fixed order, and only when every one is found does it pass
 * them, with the root, to the private constructor. As a result, every field of a returned instance
 * is set once and is never null. The caller reads the fields directly and uses getRoot for the
 * view to display.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * The constructor is private, so bind, reached directly or through inflate, is the only way to
 * obtain an instance.
 */
public final class ActivityTeamManagerNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object that bind received, cast to LinearLayout;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnManagerAssignment;

  @NonNull
  public final Button btnSetTeamManager;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relQrcodeSwitch;

  @NonNull
  public final RelativeLayout rlJoinApproval;

  @NonNull
  public final SwitchCompat switchAllBanned;

  @NonNull
  public final SwitchCompat switchCode;

  @NonNull
  public final SwitchCompat switchJoinApproval;

  @NonNull
  public final SwitchCompat switchManagerInvite;

  @NonNull
  public final SwitchCompat switchProtectedMode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAllBanned;

  @NonNull
  public final TextView tvJoinApproval;

  @NonNull
  public final TextView tvManagerInvite;

  @NonNull
  public final TextView tvProtectMode;

  @NonNull
  public final TextView tvScanQrcode;

  @NonNull
  public final TextView txtProtectedMode;

  @NonNull
  public final TextView txtQrcodeSwitchHint;

  /**
   * This only stores the references, since every check happens in bind first. Many arguments share
   * a type (five SwitchCompat, eight TextView), so a swapped pair in the call from bind would
   * still compile and would silently bind the wrong view.
   */
  private ActivityTeamManagerNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnManagerAssignment, @NonNull Button btnSetTeamManager,
      @NonNull MyToolbar myToolbar, @NonNull RelativeLayout relQrcodeSwitch,
      @NonNull RelativeLayout rlJoinApproval, @NonNull SwitchCompat switchAllBanned,
      @NonNull SwitchCompat switchCode, @NonNull SwitchCompat switchJoinApproval,
      @NonNull SwitchCompat switchManagerInvite, @NonNull SwitchCompat switchProtectedMode,
      @NonNull TextView title, @NonNull TextView tvAllBanned, @NonNull TextView tvJoinApproval,
      @NonNull TextView tvManagerInvite, @NonNull TextView tvProtectMode,
      @NonNull TextView tvScanQrcode, @NonNull TextView txtProtectedMode,
      @NonNull TextView txtQrcodeSwitchHint) {
    this.rootView = rootView;
    this.btnManagerAssignment = btnManagerAssignment;
    this.btnSetTeamManager = btnSetTeamManager;
    this.myToolbar = myToolbar;
    this.relQrcodeSwitch = relQrcodeSwitch;
    this.rlJoinApproval = rlJoinApproval;
    this.switchAllBanned = switchAllBanned;
    this.switchCode = switchCode;
    this.switchJoinApproval = switchJoinApproval;
    this.switchManagerInvite = switchManagerInvite;
    this.switchProtectedMode = switchProtectedMode;
    this.title = title;
    this.tvAllBanned = tvAllBanned;
    this.tvJoinApproval = tvJoinApproval;
    this.tvManagerInvite = tvManagerInvite;
    this.tvProtectMode = tvProtectMode;
    this.tvScanQrcode = tvScanQrcode;
    this.txtProtectedMode = txtProtectedMode;
    this.txtQrcodeSwitchHint = txtQrcodeSwitchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamManagerNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place getRoot() itself, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamManagerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is the view bind must search. When attachToParent is true, parent must be
    // non-null, or the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_team_manager_new, parent, false);
    if (attachToParent) {
      // The child is added only after inflating, so the binding still wraps the new root and not
      // the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamManagerNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after the block, and only a full pass
    // reaches the return inside it.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // both title and tv_all_banned are absent, the message names title, because title is the
      // eleventh check and tv_all_banned the twelfth.
      id = R.id.btn_manager_assignment;
      // findChildViewById returns null when no view below rootView has this id. The result is cast
      // to the variable's type, so a view of another class with this id fails here with a
      // ClassCastException instead of the missing-view message.
      Button btnManagerAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnManagerAssignment == null) {
        break missingId;
      }

      id = R.id.btn_set_team_manager;
      Button btnSetTeamManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTeamManager == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_qrcode_switch;
      RelativeLayout relQrcodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (relQrcodeSwitch == null) {
        break missingId;
      }

      id = R.id.rl_join_approval;
      RelativeLayout rlJoinApproval = ViewBindings.findChildViewById(rootView, id);
      if (rlJoinApproval == null) {
        break missingId;
      }

      id = R.id.switch_all_banned;
      SwitchCompat switchAllBanned = ViewBindings.findChildViewById(rootView, id);
      if (switchAllBanned == null) {
        break missingId;
      }

      id = R.id.switchCode;
      SwitchCompat switchCode = ViewBindings.findChildViewById(rootView, id);
      if (switchCode == null) {
        break missingId;
      }

      id = R.id.switch_join_approval;
      SwitchCompat switchJoinApproval = ViewBindings.findChildViewById(rootView, id);
      if (switchJoinApproval == null) {
        break missingId;
      }

      id = R.id.switch_manager_invite;
      SwitchCompat switchManagerInvite = ViewBindings.findChildViewById(rootView, id);
      if (switchManagerInvite == null) {
        break missingId;
      }

      id = R.id.switch_protected_mode;
      SwitchCompat switchProtectedMode = ViewBindings.findChildViewById(rootView, id);
      if (switchProtectedMode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_all_banned;
      TextView tvAllBanned = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBanned == null) {
        break missingId;
      }

      id = R.id.tv_join_approval;
      TextView tvJoinApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinApproval == null) {
        break missingId;
      }

      id = R.id.tv_manager_invite;
      TextView tvManagerInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerInvite == null) {
        break missingId;
      }

      id = R.id.tv_protect_mode;
      TextView tvProtectMode = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectMode == null) {
        break missingId;
      }

      id = R.id.tv_scan_qrcode;
      TextView tvScanQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQrcode == null) {
        break missingId;
      }

      id = R.id.txt_protected_mode;
      TextView txtProtectedMode = ViewBindings.findChildViewById(rootView, id);
      if (txtProtectedMode == null) {
        break missingId;
      }

      id = R.id.txt_qrcode_switch_hint;
      TextView txtQrcodeSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtQrcodeSwitchHint == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed, so a root of another class
      // gives a ClassCastException even when every child is present.
      return new ActivityTeamManagerNewBinding((LinearLayout) rootView, btnManagerAssignment,
          btnSetTeamManager, myToolbar, relQrcodeSwitch, rlJoinApproval, switchAllBanned,
          switchCode, switchJoinApproval, switchManagerInvite, switchProtectedMode, title,
          tvAllBanned, tvJoinApproval, tvManagerInvite, tvProtectMode, tvScanQrcode,
          txtProtectedMode, txtQrcodeSwitchHint);
    }
    // Reached only through a break, so id always comes from a failed lookup. For example, an
    // absent title gives a message ending in the package:type/entry name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate declare nothing; the message carries
    // the full resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
