/*
 * Binds the views of the activity_team_info layout, whose root is a LinearLayout, to typed public
 * fields. inflate turns the layout into a view tree and hands its root to bind. bind looks up 44
 * required children one after another and only then calls the private constructor to store them.
 * If any lookup comes back null, bind throws a NullPointerException naming that view's resource,
 * so an instance is never built with a field left empty.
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

public final class ActivityTeamInfoBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given, cast and stored here. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and set once by the constructor. A binding therefore always
   * points at the views found when it was built, and a freshly inflated layout needs a new
   * binding.
   */
  @NonNull
  public final RelativeLayout btnShowMore;

  @NonNull
  public final ImageButton ibGroupEssence;

  @NonNull
  public final ImageButton ibGroupFile;

  /**
   * The layout* fields are mostly RelativeLayout, but layoutTeamApp is a LinearLayout. Each
   * field's declared type must match the tag used for its ID in the layout file.
   */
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
   * Both RecyclerView fields are found by their own IDs. A swap of those IDs in the layout would
   * still bind without error, because the types match.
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

  /**
   * SImageView comes from an outside library. The layout must declare that class, or a subclass of
   * it, under this ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SImageView sImageView;

  @NonNull
  public final TextView shareFile;

  /**
   * The four SwitchCompat fields share one type, as do the twenty-one TextView fields. Only the
   * argument order in bind keeps each of them tied to the right ID.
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
   * Parameters are sorted by field name, in the same order as the lookups in bind. With twenty-one
   * TextView and eleven RelativeLayout parameters, a misplaced argument still compiles and
   * silently wires a field to the wrong view, so add any new view in both places at the same
   * position.
   */
  private ActivityTeamInfoBinding(@NonNull LinearLayout rootView,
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
      @NonNull SImageView sImageView, @NonNull TextView shareFile, @NonNull SwitchCompat switchBurn,
      @NonNull SwitchCompat switchDisturb, @NonNull SwitchCompat switchSave,
      @NonNull SwitchCompat switchTop, @NonNull TextView teamIDArrow, @NonNull TextView teamIDText,
      @NonNull TextView teamShareArrow, @NonNull TextView textExit, @NonNull TextView textName,
      @NonNull TextView textNick, @NonNull TextView textNotice, @NonNull TextView textNoticeInfo,
      @NonNull TextView title, @NonNull TextView tvApp, @NonNull TextView tvGroupEssence,
      @NonNull TextView tvGroupFile, @NonNull TextView tvManger, @NonNull TextView tvNotice,
      @NonNull TextView tvQrcode, @NonNull TextView txtTeamId) {
    // Stores references only and performs no checks. The non-null guarantee on every field rests
    // entirely on bind.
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
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs,
    // rather than the parent it would return after attaching.
    View root = inflater.inflate(R.layout.activity_team_info, parent, false);
    // parent.addView is reached only when attachToParent is true, so a null parent is allowed only
    // when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding these IDs, whether it was inflated
   * by this class or elsewhere.
   */
  @NonNull
  public static ActivityTeamInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After break, id still holds the ID that failed. For example, if btnShowMore and
    // ib_group_essence are found but ib_group_file is not, id equals R.id.ib_group_file at the
    // break and the other forty-one lookups are skipped.
    missingId: {
      // First lookup. If the layout lacks this view, the exception names btnShowMore even when
      // other views are missing too.
      id = R.id.btnShowMore;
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

      // Unlike the RelativeLayout lookups around it, this one expects a LinearLayout. Changing the
      // tag in the layout without changing this type makes bind throw ClassCastException instead
      // of returning.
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

      // The cast to SImageView happens at this assignment, so a type mismatch fails here before
      // any later ID is checked.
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

      // A missing switch stops the lookups here like any other view. Later views are not checked,
      // so fixing one missing ID can reveal the next one on the following run.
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

      // R.id.title is also used by the activity_team_essence layout. The search covers only this
      // root's descendants, so only this layout's view can be found.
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

      // Last lookup. Getting past it means all 44 required views are present and correctly typed.
      id = R.id.txt_team_id;
      TextView txtTeamId = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The arguments must
      // stay in the constructor's order.
      return new ActivityTeamInfoBinding((LinearLayout) rootView, btnShowMore, ibGroupEssence,
          ibGroupFile, layoutClear, layoutCode, layoutComplaint, layoutExit, layoutManage, layoutName,
          layoutNick, layoutNotice, layoutTeamApp, layoutTeamID, layoutTeamShareFile, listFile,
          listPerson, llGroupFile, myToolbar, nameArrow, nameText, nickArrow, nickText, sImageView,
          shareFile, switchBurn, switchDisturb, switchSave, switchTop, teamIDArrow, teamIDText,
          teamShareArrow, textExit, textName, textNick, textNotice, textNoticeInfo, title, tvApp,
          tvGroupEssence, tvGroupFile, tvManger, tvNotice, tvQrcode, txtTeamId);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name, so a missing tv_qrcode is reported with a name ending in
    // :id/tv_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
