/*
 * Binds the activity_team_manage layout to a set of typed fields holding its buttons, toolbar, row
 * containers, switch controls and text views. Control enters through an inflate overload, which
 * creates the tree and delegates to bind, or directly through bind with a tree the caller already
 * has. Bind looks up twenty-three child views by id in declaration order and stops at the first
 * one that is absent. The id of that view is then turned into its resource name for the thrown
 * exception. Only a complete lookup builds the binding; it casts the root to LinearLayout and
 * keeps every view in a final field.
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

public final class ActivityTeamManageBinding implements ViewBinding {
  /**
   * Set once by the constructor and exposed through getRoot(). Unlike the other fields, it is the
   * container that bind searched, not a view found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null once a binding exists, so callers can use them
   * without null checks for the binding's lifetime.
   */
  @NonNull
  public final Button btnManagerAssignment;

  @NonNull
  public final Button btnSetTeamManager;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relEssenceFile;

  @NonNull
  public final RelativeLayout relQrcodeSwitch;

  @NonNull
  public final RelativeLayout relUploadFile;

  @NonNull
  public final SwitchCompat switchAllBanned;

  @NonNull
  public final SwitchCompat switchCode;

  @NonNull
  public final SwitchCompat switchEssence;

  @NonNull
  public final SwitchCompat switchFile;

  @NonNull
  public final SwitchCompat switchProtectedMode;

  @NonNull
  public final SwitchCompat switchSetNickName;

  @NonNull
  public final TextView tvAllBanned;

  @NonNull
  public final TextView tvProtectMode;

  @NonNull
  public final TextView tvScanQrcode;

  @NonNull
  public final TextView tvSetEssence;

  @NonNull
  public final TextView tvSetName;

  @NonNull
  public final TextView tvShareFile;

  @NonNull
  public final TextView txtEssenceSwitchHint;

  @NonNull
  public final TextView txtFileSwitchHint;

  @NonNull
  public final TextView txtNickNameHint;

  @NonNull
  public final TextView txtProtectedMode;

  @NonNull
  public final TextView txtQrcodeSwitchHint;

  /**
   * Private; bind is the only caller and passes the twenty-three views in the same order the
   * lookups ran. The parameter order must match the field assignments below.
   */
  private ActivityTeamManageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnManagerAssignment, @NonNull Button btnSetTeamManager,
      @NonNull MyToolbar myToolbar, @NonNull RelativeLayout relEssenceFile,
      @NonNull RelativeLayout relQrcodeSwitch, @NonNull RelativeLayout relUploadFile,
      @NonNull SwitchCompat switchAllBanned, @NonNull SwitchCompat switchCode,
      @NonNull SwitchCompat switchEssence, @NonNull SwitchCompat switchFile,
      @NonNull SwitchCompat switchProtectedMode, @NonNull SwitchCompat switchSetNickName,
      @NonNull TextView tvAllBanned, @NonNull TextView tvProtectMode,
      @NonNull TextView tvScanQrcode, @NonNull TextView tvSetEssence, @NonNull TextView tvSetName,
      @NonNull TextView tvShareFile, @NonNull TextView txtEssenceSwitchHint,
      @NonNull TextView txtFileSwitchHint, @NonNull TextView txtNickNameHint,
      @NonNull TextView txtProtectedMode, @NonNull TextView txtQrcodeSwitchHint) {
    this.rootView = rootView;
    this.btnManagerAssignment = btnManagerAssignment;
    this.btnSetTeamManager = btnSetTeamManager;
    this.myToolbar = myToolbar;
    this.relEssenceFile = relEssenceFile;
    this.relQrcodeSwitch = relQrcodeSwitch;
    this.relUploadFile = relUploadFile;
    this.switchAllBanned = switchAllBanned;
    this.switchCode = switchCode;
    this.switchEssence = switchEssence;
    this.switchFile = switchFile;
    this.switchProtectedMode = switchProtectedMode;
    this.switchSetNickName = switchSetNickName;
    this.tvAllBanned = tvAllBanned;
    this.tvProtectMode = tvProtectMode;
    this.tvScanQrcode = tvScanQrcode;
    this.tvSetEssence = tvSetEssence;
    this.tvSetName = tvSetName;
    this.tvShareFile = tvShareFile;
    this.txtEssenceSwitchHint = txtEssenceSwitchHint;
    this.txtFileSwitchHint = txtFileSwitchHint;
    this.txtNickNameHint = txtNickNameHint;
    this.txtProtectedMode = txtProtectedMode;
    this.txtQrcodeSwitchHint = txtQrcodeSwitchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built from, typically the view handed to
    // setContentView or added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityTeamManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attachToParent is true, because adding to the
    // parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.activity_team_manage, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView. With false the
    // parent is only used for layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup below follows the same pattern. The id is stored first, and a null result
      // leaves the labeled block, so later lookups never run once one view is absent.
      id = R.id.btn_manager_assignment;
      Button btnManagerAssignment = ViewBindings.findChildViewById(rootView, id);
      if (btnManagerAssignment == null) {
        break missingId;
      }

      id = R.id.btn_set_team_manager;
      Button btnSetTeamManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTeamManager == null) {
        break missingId;
      }

      // Toolbar lookup: an absent view here skips every remaining switch and text view, and the
      // exception names R.id.myToolbar.
      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_essence_file;
      RelativeLayout relEssenceFile = ViewBindings.findChildViewById(rootView, id);
      if (relEssenceFile == null) {
        break missingId;
      }

      id = R.id.rel_qrcode_switch;
      RelativeLayout relQrcodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (relQrcodeSwitch == null) {
        break missingId;
      }

      id = R.id.rel_upload_file;
      RelativeLayout relUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (relUploadFile == null) {
        break missingId;
      }

      id = R.id.switch_all_banned;
      SwitchCompat switchAllBanned = ViewBindings.findChildViewById(rootView, id);
      if (switchAllBanned == null) {
        break missingId;
      }

      // If the first six lookups succeed but this switch is absent, the exception names
      // R.id.switchCode and the remaining fifteen lookups are skipped.
      id = R.id.switchCode;
      SwitchCompat switchCode = ViewBindings.findChildViewById(rootView, id);
      if (switchCode == null) {
        break missingId;
      }

      id = R.id.switchEssence;
      SwitchCompat switchEssence = ViewBindings.findChildViewById(rootView, id);
      if (switchEssence == null) {
        break missingId;
      }

      id = R.id.switchFile;
      SwitchCompat switchFile = ViewBindings.findChildViewById(rootView, id);
      if (switchFile == null) {
        break missingId;
      }

      id = R.id.switch_protected_mode;
      SwitchCompat switchProtectedMode = ViewBindings.findChildViewById(rootView, id);
      if (switchProtectedMode == null) {
        break missingId;
      }

      id = R.id.switch_set_nickName;
      SwitchCompat switchSetNickName = ViewBindings.findChildViewById(rootView, id);
      if (switchSetNickName == null) {
        break missingId;
      }

      id = R.id.tv_all_banned;
      TextView tvAllBanned = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBanned == null) {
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

      id = R.id.tv_set_essence;
      TextView tvSetEssence = ViewBindings.findChildViewById(rootView, id);
      if (tvSetEssence == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      TextView tvSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetName == null) {
        break missingId;
      }

      id = R.id.tv_share_file;
      TextView tvShareFile = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFile == null) {
        break missingId;
      }

      id = R.id.txt_essence_switch_hint;
      TextView txtEssenceSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEssenceSwitchHint == null) {
        break missingId;
      }

      id = R.id.txt_file_switch_hint;
      TextView txtFileSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSwitchHint == null) {
        break missingId;
      }

      id = R.id.txt_nick_name_hint;
      TextView txtNickNameHint = ViewBindings.findChildViewById(rootView, id);
      if (txtNickNameHint == null) {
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

      // Reached only when all twenty-three views were found. The root cast happens here rather
      // than at the start, so a non-LinearLayout root passes every lookup and then fails with a
      // ClassCastException instead of the missing-view exception.
      return new ActivityTeamManageBinding((LinearLayout) rootView, btnManagerAssignment,
          btnSetTeamManager, myToolbar, relEssenceFile, relQrcodeSwitch, relUploadFile,
          switchAllBanned, switchCode, switchEssence, switchFile, switchProtectedMode,
          switchSetNickName, tvAllBanned, tvProtectMode, tvScanQrcode, tvSetEssence, tvSetName,
          tvShareFile, txtEssenceSwitchHint, txtFileSwitchHint, txtNickNameHint, txtProtectedMode,
          txtQrcodeSwitchHint);
    }
    // The id holds the last value assigned before the break, which is the first view in lookup
    // order that is absent. For example, a layout lacking only R.id.tv_share_file reports that
    // name even though the views after it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
