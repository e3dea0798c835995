/*
 * Inflates or wraps the layout activity_team_info_new and gives typed, final references to its 45
 * child views plus the root LinearLayout. Both inflate overloads end in bind, which is the only
 * path to the private constructor. bind looks each child up by ID in a fixed order, and it stops
 * at the first view it cannot find. A maintainer who adds a view must change four places together:
 * a field, a constructor parameter and assignment, a lookup in bind, and the constructor call at
 * the end of bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.jalsaren.customize.siv.SImageView;

/**
 * Each field is set once in the constructor and never reassigned. The binding therefore keeps
 * pointing at the views found at bind time, even if the hierarchy is later changed.
 */
public final class ActivityTeamInfoNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so bind's lookup must find a RelativeLayout (or subclass) under this
   * ID; another view type would fail with a ClassCastException when it is assigned.
   */
  @NonNull
  public final RelativeLayout btnShowMore;

  @NonNull
  public final ImageButton ibGroupEssence;

  @NonNull
  public final ImageButton ibGroupFile;

  @NonNull
  public final RelativeLayout layoutClear;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final RelativeLayout layoutComplaint;

  @NonNull
  public final RelativeLayout layoutExit;

  @NonNull
  public final RelativeLayout layoutManage;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutNick;

  @NonNull
  public final RelativeLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutSearchChatHistory;

  /**
   * Unlike the neighbouring layout rows this one is a LinearLayout, and bind looks it up with that
   * type.
   */
  @NonNull
  public final LinearLayout layoutTeamApp;

  @NonNull
  public final RelativeLayout layoutTeamID;

  @NonNull
  public final RelativeLayout layoutTeamShareFile;

  /**
   * Both lists are only located here. Nothing in this class sets an adapter or layout manager on
   * them, so the caller must do that.
   */
  @NonNull
  public final RecyclerView listFile;

  @NonNull
  public final RecyclerView listPerson;

  @NonNull
  public final LinearLayout llGroupFile;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView nameArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nickArrow;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final SImageView sImageView;

  @NonNull
  public final TextView shareFile;

  /**
   * The four switches come back in whatever checked state the layout gives them. No listeners are
   * attached by the binding.
   */
  @NonNull
  public final SwitchCompat switchBurn;

  @NonNull
  public final SwitchCompat switchDisturb;

  @NonNull
  public final SwitchCompat switchSave;

  @NonNull
  public final SwitchCompat switchTop;

  @NonNull
  public final TextView teamIDArrow;

  @NonNull
  public final TextView teamIDText;

  @NonNull
  public final TextView teamShareArrow;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNick;

  @NonNull
  public final TextView textNotice;

  @NonNull
  public final TextView textNoticeInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvApp;

  @NonNull
  public final TextView tvGroupEssence;

  @NonNull
  public final TextView tvGroupFile;

  @NonNull
  public final TextView tvManger;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvQrcode;

  @NonNull
  public final TextView txtTeamId;

  /**
   * Private so that instances exist only after bind has confirmed every child is present. This
   * keeps every NonNull field truly non-null.
   */
  private ActivityTeamInfoNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnShowMore, @NonNull ImageButton ibGroupEssence,
      @NonNull ImageButton ibGroupFile, @NonNull RelativeLayout layoutClear,
      @NonNull RelativeLayout layoutCode, @NonNull RelativeLayout layoutComplaint,
      @NonNull RelativeLayout layoutExit, @NonNull RelativeLayout layoutManage,
      @NonNull RelativeLayout layoutName, @NonNull RelativeLayout layoutNick,
      @NonNull RelativeLayout layoutNotice, @NonNull RelativeLayout layoutSearchChatHistory,
      @NonNull LinearLayout layoutTeamApp, @NonNull RelativeLayout layoutTeamID,
      @NonNull RelativeLayout layoutTeamShareFile, @NonNull RecyclerView listFile,
      @NonNull RecyclerView listPerson, @NonNull LinearLayout llGroupFile,
      @NonNull MyToolbar myToolbar, @NonNull TextView nameArrow, @NonNull TextView nameText,
      @NonNull TextView nickArrow, @NonNull TextView nickText, @NonNull SImageView sImageView,
      @NonNull TextView shareFile, @NonNull SwitchCompat switchBurn,
      @NonNull SwitchCompat switchDisturb, @NonNull SwitchCompat switchSave,
      @NonNull SwitchCompat switchTop, @NonNull TextView teamIDArrow,
      @NonNull TextView teamIDText, @NonNull TextView teamShareArrow, @NonNull TextView textExit,
      @NonNull TextView textName, @NonNull TextView textNick, @NonNull TextView textNotice,
      @NonNull TextView textNoticeInfo, @NonNull TextView title, @NonNull TextView tvApp,
      @NonNull TextView tvGroupEssence, @NonNull TextView tvGroupFile, @NonNull TextView tvManger,
      @NonNull TextView tvNotice, @NonNull TextView tvQrcode, @NonNull TextView txtTeamId) {
    // Assignments simply copy arguments to fields. The argument order must match the call at the
    // end of bind exactly, because many parameters share the TextView or RelativeLayout type and a
    // swap would still compile.
    this.rootView = rootView;
    this.btnShowMore = btnShowMore;
    this.ibGroupEssence = ibGroupEssence;
    this.ibGroupFile = ibGroupFile;
    this.layoutClear = layoutClear;
    this.layoutCode = layoutCode;
    this.layoutComplaint = layoutComplaint;
    this.layoutExit = layoutExit;
    this.layoutManage = layoutManage;
    this.layoutName = layoutName;
    this.layoutNick = layoutNick;
    this.layoutNotice = layoutNotice;
    this.layoutSearchChatHistory = layoutSearchChatHistory;
    this.layoutTeamApp = layoutTeamApp;
    this.layoutTeamID = layoutTeamID;
    this.layoutTeamShareFile = layoutTeamShareFile;
    this.listFile = listFile;
    this.listPerson = listPerson;
    this.llGroupFile = llGroupFile;
    this.myToolbar = myToolbar;
    this.nameArrow = nameArrow;
    this.nameText = nameText;
    this.nickArrow = nickArrow;
    this.nickText = nickText;
    this.sImageView = sImageView;
    this.shareFile = shareFile;
    this.switchBurn = switchBurn;
    this.switchDisturb = switchDisturb;
    this.switchSave = switchSave;
    this.switchTop = switchTop;
    this.teamIDArrow = teamIDArrow;
    this.teamIDText = teamIDText;
    this.teamShareArrow = teamShareArrow;
    this.textExit = textExit;
    this.textName = textName;
    this.textNick = textNick;
    this.textNotice = textNotice;
    this.textNoticeInfo = textNoticeInfo;
    this.title = title;
    this.tvApp = tvApp;
    this.tvGroupEssence = tvGroupEssence;
    this.tvGroupFile = tvGroupFile;
    this.tvManger = tvManger;
    this.tvNotice = tvNotice;
    this.tvQrcode = tvQrcode;
    this.txtTeamId = txtTeamId;
  }

  /**
   * Returns the LinearLayout handed to bind, which is the view an Activity would pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityTeamInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityTeamInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution, but attachToRoot is false. The root is
    // created with params that fit that parent yet not added to it, and the method adds it itself
    // only when asked.
    View root = inflater.inflate(R.layout.activity_team_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root in both cases, so any ID missing from the layout file
    // surfaces here as an exception.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, since it is cast before construction. Child lookups
   * use ViewBindings.findChildViewById, which searches the descendants of rootView, not rootView
   * itself.
   */
  @NonNull
  public static ActivityTeamInfoNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labelled block acts as a single failure exit. Every null check breaks out to the same
    // throw below, and only a full run of lookups reaches the return inside the block.
    missingId: {
      // The lookup order sets which ID is reported when several are missing. For example, if both
      // layoutClear and title were absent, the exception would name layoutClear, because it is
      // checked earlier and the break skips the rest.
      id = R.id.btnShowMore;
      RelativeLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant carries this ID; the break leaves id set to btnShowMore's
      // ID for the error message.
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.ib_group_essence;
      ImageButton ibGroupEssence = ViewBindings.findChildViewById(rootView, id);
      if (ibGroupEssence == null) {
        break missingId;
      }

      id = R.id.ib_group_file;
      ImageButton ibGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (ibGroupFile == null) {
        break missingId;
      }

      id = R.id.layoutClear;
      RelativeLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layoutCode;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layoutComplaint;
      RelativeLayout layoutComplaint = ViewBindings.findChildViewById(rootView, id);
      if (layoutComplaint == null) {
        break missingId;
      }

      id = R.id.layoutExit;
      RelativeLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.layoutManage;
      RelativeLayout layoutManage = ViewBindings.findChildViewById(rootView, id);
      if (layoutManage == null) {
        break missingId;
      }

      id = R.id.layoutName;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutNick;
      RelativeLayout layoutNick = ViewBindings.findChildViewById(rootView, id);
      if (layoutNick == null) {
        break missingId;
      }

      id = R.id.layoutNotice;
      RelativeLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layoutSearchChatHistory;
      RelativeLayout layoutSearchChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchChatHistory == null) {
        break missingId;
      }

      id = R.id.layoutTeamApp;
      LinearLayout layoutTeamApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamApp == null) {
        break missingId;
      }

      id = R.id.layoutTeamID;
      RelativeLayout layoutTeamID = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamID == null) {
        break missingId;
      }

      id = R.id.layoutTeamShareFile;
      RelativeLayout layoutTeamShareFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamShareFile == null) {
        break missingId;
      }

      id = R.id.listFile;
      RecyclerView listFile = ViewBindings.findChildViewById(rootView, id);
      if (listFile == null) {
        break missingId;
      }

      id = R.id.listPerson;
      RecyclerView listPerson = ViewBindings.findChildViewById(rootView, id);
      if (listPerson == null) {
        break missingId;
      }

      id = R.id.ll_group_file;
      LinearLayout llGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (llGroupFile == null) {
        break missingId;
      }

      // MyToolbar is looked up like any other child; its type must match the layout's element or
      // the assignment fails with a ClassCastException.
      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.nameArrow;
      TextView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nickArrow;
      TextView nickArrow = ViewBindings.findChildViewById(rootView, id);
      if (nickArrow == null) {
        break missingId;
      }

      id = R.id.nickText;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.sImageView;
      SImageView sImageView = ViewBindings.findChildViewById(rootView, id);
      if (sImageView == null) {
        break missingId;
      }

      id = R.id.share_file;
      TextView shareFile = ViewBindings.findChildViewById(rootView, id);
      if (shareFile == null) {
        break missingId;
      }

      // The switches are found by ID like the rows above; nothing here checks that they are
      // visible or enabled.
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

      id = R.id.switchSave;
      SwitchCompat switchSave = ViewBindings.findChildViewById(rootView, id);
      if (switchSave == null) {
        break missingId;
      }

      id = R.id.switchTop;
      SwitchCompat switchTop = ViewBindings.findChildViewById(rootView, id);
      if (switchTop == null) {
        break missingId;
      }

      id = R.id.teamIDArrow;
      TextView teamIDArrow = ViewBindings.findChildViewById(rootView, id);
      if (teamIDArrow == null) {
        break missingId;
      }

      id = R.id.teamIDText;
      TextView teamIDText = ViewBindings.findChildViewById(rootView, id);
      if (teamIDText == null) {
        break missingId;
      }

      id = R.id.teamShareArrow;
      TextView teamShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (teamShareArrow == null) {
        break missingId;
      }

      id = R.id.textExit;
      TextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNick;
      TextView textNick = ViewBindings.findChildViewById(rootView, id);
      if (textNick == null) {
        break missingId;
      }

      id = R.id.textNotice;
      TextView textNotice = ViewBindings.findChildViewById(rootView, id);
      if (textNotice == null) {
        break missingId;
      }

      id = R.id.textNoticeInfo;
      TextView textNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textNoticeInfo == null) {
        break missingId;
      }

      // Shares the field name title with other bindings, but each binding resolves R.id.title only
      // within its own root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      id = R.id.tv_group_essence;
      TextView tvGroupEssence = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEssence == null) {
        break missingId;
      }

      id = R.id.tv_group_file;
      TextView tvGroupFile = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupFile == null) {
        break missingId;
      }

      id = R.id.tv_manger;
      TextView tvManger = ViewBindings.findChildViewById(rootView, id);
      if (tvManger == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      // The last check; reaching past it means all 45 children were found.
      id = R.id.txt_team_id;
      TextView txtTeamId = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamId == null) {
        break missingId;
      }

      // The rootView cast is the only check on the root's type, and it fails with a
      // ClassCastException rather than the missing-view exception if the layout root is not a
      // LinearLayout.
      return new ActivityTeamInfoNewBinding((LinearLayout) rootView, btnShowMore, ibGroupEssence,
          ibGroupFile, layoutClear, layoutCode, layoutComplaint, layoutExit, layoutManage,
          layoutName, layoutNick, layoutNotice, layoutSearchChatHistory, layoutTeamApp,
          layoutTeamID, layoutTeamShareFile, listFile, listPerson, llGroupFile, myToolbar,
          nameArrow, nameText, nickArrow, nickText, sImageView, shareFile, switchBurn,
          switchDisturb, switchSave, switchTop, teamIDArrow, teamIDText, teamShareArrow, textExit,
          textName, textNick, textNotice, textNoticeInfo, title, tvApp, tvGroupEssence, tvGroupFile,
          tvManger, tvNotice, tvQrcode, txtTeamId);
    }
    // Reached only by a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view as a NullPointerException whose message names
    // the first absent ID in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
