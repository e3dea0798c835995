/*
 * Wraps the activity_tribe_info layout. inflate builds the view tree from the layout resource, may
 * add it to a parent, and passes the root to bind. bind finds each required child by id and packs
 * them all into one holder whose fields never change. Callers read the public final fields
 * directly and use getRoot() to place the tree on screen. No state is shared between instances,
 * and each inflate or bind call makes a new holder for its own tree; if any required child is
 * missing, bind throws instead of returning a partly filled object.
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
 * Only bind creates instances, because the constructor is private, so every field of a returned
 * holder points at a view found under the same root.
 */
public final class ActivityTribeInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnShowMore;

  /**
   * Some fields come from ids in snake case, for example R.id.ib_group_essence feeds
   * ibGroupEssence and R.id.txt_team_id feeds txtTeamId, so search for the id name, not the field
   * name, when tracing a view back to its lookup.
   */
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
  public final LinearLayout layoutTeamApp;

  @NonNull
  public final RelativeLayout layoutTeamID;

  @NonNull
  public final RelativeLayout layoutTeamShareFile;

  /**
   * These two fields are plain RecyclerView references, and this holder sets no adapter or layout
   * manager on them, so the caller must set those before either list can show items.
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

  /**
   * The four switches are references only; nothing here reads or changes their checked state, so
   * that state comes from the layout and from caller code.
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
  public final TextView tvGroupEssence;

  @NonNull
  public final TextView tvGroupFile;

  @NonNull
  public final TextView txtTeamId;

  private ActivityTribeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnShowMore, @NonNull ImageButton ibGroupEssence,
      @NonNull ImageButton ibGroupFile, @NonNull RelativeLayout layoutClear,
      @NonNull RelativeLayout layoutCode, @NonNull RelativeLayout layoutComplaint,
      @NonNull RelativeLayout layoutExit, @NonNull RelativeLayout layoutManage,
      @NonNull RelativeLayout layoutName, @NonNull RelativeLayout layoutNick,
      @NonNull RelativeLayout layoutNotice, @NonNull LinearLayout layoutTeamApp,
      @NonNull RelativeLayout layoutTeamID, @NonNull RelativeLayout layoutTeamShareFile,
      @NonNull RecyclerView listFile, @NonNull RecyclerView listPerson,
      @NonNull LinearLayout llGroupFile, @NonNull MyToolbar myToolbar, @NonNull TextView nameArrow,
      @NonNull TextView nameText, @NonNull TextView nickArrow, @NonNull TextView nickText,
      @NonNull SImageView sImageView, @NonNull SwitchCompat switchBurn,
      @NonNull SwitchCompat switchDisturb, @NonNull SwitchCompat switchSave,
      @NonNull SwitchCompat switchTop, @NonNull TextView teamIDArrow,
      @NonNull TextView teamIDText, @NonNull TextView teamShareArrow, @NonNull TextView textExit,
      @NonNull TextView textName, @NonNull TextView textNick, @NonNull TextView textNotice,
      @NonNull TextView textNoticeInfo, @NonNull TextView title,
      @NonNull TextView tvGroupEssence, @NonNull TextView tvGroupFile,
      @NonNull TextView txtTeamId) {
    // Only assigns references; no view is styled, filled or given a listener here, so the holder
    // has no behaviour of its own.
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
    this.tvGroupEssence = tvGroupEssence;
    this.tvGroupFile = tvGroupFile;
    this.txtTeamId = txtTeamId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root on every call, namely the view that was handed to bind.
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is attached nowhere, and the root layout
   * attributes that need a parent are not turned into layout params.
   */
  @NonNull
  public static ActivityTribeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_tribe_info, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException despite the @Nullable mark; when it is false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, but bind looks only under root, so the result is the same
    // whether or not the tree was added to a parent.
    return bind(root);
  }

  /**
   * Also accepts a root built elsewhere, as long as it is a LinearLayout and contains every
   * required id.
   */
  @NonNull
  public static ActivityTribeInfoBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break the id variable still names
      // the missing view. The lookups run in a fixed order, so when several views are missing,
      // only the first one in this order is reported.
      id = R.id.btnShowMore;
      // findChildViewById returns a generic type, so if the view under this id belongs to another
      // class, this assignment throws ClassCastException instead of reaching the null check; the
      // same holds for every lookup below.
      RelativeLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.txt_team_id;
      TextView txtTeamId = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to LinearLayout is the one
      // check on the root's class, and it throws ClassCastException for any other kind of view.
      return new ActivityTribeInfoBinding((LinearLayout) rootView, btnShowMore, ibGroupEssence,
          ibGroupFile, layoutClear, layoutCode, layoutComplaint, layoutExit, layoutManage,
          layoutName, layoutNick, layoutNotice, layoutTeamApp, layoutTeamID, layoutTeamShareFile,
          listFile, listPerson, llGroupFile, myToolbar, nameArrow, nameText, nickArrow, nickText,
          sImageView, switchBurn, switchDisturb, switchSave, switchTop, teamIDArrow, teamIDText,
          teamShareArrow, textExit, textName, textNick, textNotice, textNoticeInfo, title,
          tvGroupEssence, tvGroupFile, txtTeamId);
    }
    // Runs only after a break. For example, if btnShowMore is found but R.id.ib_group_essence is
    // not, id still holds that id, and getResourceName turns it into its full name of the form
    // package:id/ib_group_essence.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw int, so the absent view can be
    // identified without looking up numbers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
