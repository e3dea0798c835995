/*
 * Binds the views of the activity_team_share_file layout to typed fields of one object, under a
 * RelativeLayout root. Either inflate overload builds the view tree and hands its root to bind,
 * which looks up eighteen child views by id and passes them, with the root, to the private
 * constructor. bind can also be called on a tree inflated elsewhere. Construction is
 * all-or-nothing: the first id not found stops the lookups and ends in a NullPointerException
 * naming that id, so a returned binding never holds a null view. Because the fields are final, one
 * binding stays tied to the one tree it was built from.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTeamShareFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the app's ClearEditText rather than a plain EditText, so callers can use that class's
   * own methods on it without a cast.
   */
  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final ImageView explain;

  @NonNull
  public final ImageButton imbAfDelete;

  @NonNull
  public final ImageButton imbAfDownload;

  @NonNull
  public final ImageButton imbAfShare;

  @NonNull
  public final LinearLayout llEdtSearch;

  @NonNull
  public final LinearLayout mLinearLayoutAf;

  @NonNull
  public final RelativeLayout mRelativeLayoutRoomSelect;

  @NonNull
  public final ImageView multi;

  @NonNull
  public final TextView number;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMulti;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView room;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so bind is the only way to get an instance; it receives views that bind has already
   * checked for null and only stores them.
   */
  private ActivityTeamShareFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText edtSearch,
      @NonNull ImageView explain, @NonNull ImageButton imbAfDelete,
      @NonNull ImageButton imbAfDownload, @NonNull ImageButton imbAfShare,
      @NonNull LinearLayout llEdtSearch, @NonNull LinearLayout mLinearLayoutAf,
      @NonNull RelativeLayout mRelativeLayoutRoomSelect, @NonNull ImageView multi,
      @NonNull TextView number, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlMulti,
      @NonNull RelativeLayout rlSearch, @NonNull TextView room, @NonNull TextView title,
      @NonNull MyToolbar toolbar, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.edtSearch = edtSearch;
    this.explain = explain;
    this.imbAfDelete = imbAfDelete;
    this.imbAfDownload = imbAfDownload;
    this.imbAfShare = imbAfShare;
    this.llEdtSearch = llEdtSearch;
    this.mLinearLayoutAf = mLinearLayoutAf;
    this.mRelativeLayoutRoomSelect = mRelativeLayoutRoomSelect;
    this.multi = multi;
    this.number = number;
    this.recyclerView = recyclerView;
    this.rlMulti = rlMulti;
    this.rlSearch = rlSearch;
    this.room = room;
    this.title = title;
    this.toolbar = toolbar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached;
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that parent's
    // type. Attaching is forced off here so that inflate returns the layout's own root rather than
    // the parent; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.activity_team_share_file, parent, false);
    // Attaching needs a non-null parent: a call with attachToParent true and a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamShareFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block holds every lookup. Each failure breaks out of it, while full success
    // returns from inside it, so the code after the block runs only when a view is missing, and id
    // still holds the failed lookup's id. Lookups run in a fixed order, so when several views are
    // missing only the first one in this order is reported.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. Its generic return type takes the target type from the assignment, so a view of
      // another class under this id fails with ClassCastException here, not with the missing-view
      // message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.explain;
      ImageView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.imb_af_delete;
      ImageButton imbAfDelete = ViewBindings.findChildViewById(rootView, id);
      if (imbAfDelete == null) {
        break missingId;
      }

      id = R.id.imb_af_download;
      ImageButton imbAfDownload = ViewBindings.findChildViewById(rootView, id);
      if (imbAfDownload == null) {
        break missingId;
      }

      id = R.id.imb_af_share;
      ImageButton imbAfShare = ViewBindings.findChildViewById(rootView, id);
      if (imbAfShare == null) {
        break missingId;
      }

      id = R.id.ll_edt_search;
      LinearLayout llEdtSearch = ViewBindings.findChildViewById(rootView, id);
      if (llEdtSearch == null) {
        break missingId;
      }

      id = R.id.mLinearLayout_af;
      LinearLayout mLinearLayoutAf = ViewBindings.findChildViewById(rootView, id);
      if (mLinearLayoutAf == null) {
        break missingId;
      }

      id = R.id.mRelativeLayout_room_select;
      RelativeLayout mRelativeLayoutRoomSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRelativeLayoutRoomSelect == null) {
        break missingId;
      }

      id = R.id.multi;
      ImageView multi = ViewBindings.findChildViewById(rootView, id);
      if (multi == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_multi;
      RelativeLayout rlMulti = ViewBindings.findChildViewById(rootView, id);
      if (rlMulti == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.room;
      TextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; bind on any other root
      // type throws ClassCastException here, after all lookups have passed.
      return new ActivityTeamShareFileBinding((RelativeLayout) rootView, appBarLayout, edtSearch,
          explain, imbAfDelete, imbAfDownload, imbAfShare, llEdtSearch, mLinearLayoutAf,
          mRelativeLayoutRoomSelect, multi, number, recyclerView, rlMulti, rlSearch, room, title,
          toolbar, tvNoData);
    }
    // getResourceName gives the id in its full package:type/entry form; for example, a missing
    // tv_no_data is reported with entry name tv_no_data rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces here, at bind time, instead of as a null field that fails
    // later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
