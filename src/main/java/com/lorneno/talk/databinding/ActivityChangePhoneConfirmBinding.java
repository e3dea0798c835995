/*
 * Binds the change-phone confirmation form: a phone field and a code field each in their own
 * RelativeLayout, separator lines, a code text view, an error hint, a commit button and an
 * included toolbar. The inflate overloads build the layout and always finish through bind. bind
 * checks eleven children in a fixed order, wraps the included toolbar in its own binding, and
 * throws on the first id it cannot find. Once constructed, all public fields are non-null, so
 * callers can use them without checks.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityChangePhoneConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcpcCommit;

  @NonNull
  public final EditText edtAcpcCode;

  @NonNull
  public final EditText edtAcpcPhone;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  /**
   * The separator lines are typed as plain View because bind looks them up without a narrower
   * type.
   */
  @NonNull
  public final View mViewAcpcLineOne;

  @NonNull
  public final View mViewAcpcLineTwo;

  @NonNull
  public final RelativeLayout relAcpcCode;

  @NonNull
  public final RelativeLayout relAcpcPhone;

  @NonNull
  public final TextView txtAcpcCode;

  @NonNull
  public final TextView txtAcpcErrorHint;

  @NonNull
  public final View viewLine;

  /**
   * Private so that the only way to get an instance is through bind, which has null-checked every
   * argument.
   */
  private ActivityChangePhoneConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcpcCommit, @NonNull EditText edtAcpcCode, @NonNull EditText edtAcpcPhone,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull View mViewAcpcLineOne,
      @NonNull View mViewAcpcLineTwo, @NonNull RelativeLayout relAcpcCode,
      @NonNull RelativeLayout relAcpcPhone, @NonNull TextView txtAcpcCode,
      @NonNull TextView txtAcpcErrorHint, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAcpcCommit = btnAcpcCommit;
    this.edtAcpcCode = edtAcpcCode;
    this.edtAcpcPhone = edtAcpcPhone;
    this.layoutToolbar = layoutToolbar;
    this.mViewAcpcLineOne = mViewAcpcLineOne;
    this.mViewAcpcLineTwo = mViewAcpcLineTwo;
    this.relAcpcCode = relAcpcCode;
    this.relAcpcPhone = relAcpcPhone;
    this.txtAcpcCode = txtAcpcCode;
    this.txtAcpcErrorHint = txtAcpcErrorHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing id; the code after
    // the block turns that into the error.
    missingId: {
      id = R.id.btn_acpc_commit;
      Button btnAcpcCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnAcpcCommit == null) {
        break missingId;
      }

      id = R.id.edt_acpc_code;
      EditText edtAcpcCode = ViewBindings.findChildViewById(rootView, id);
      if (edtAcpcCode == null) {
        break missingId;
      }

      id = R.id.edt_acpc_phone;
      EditText edtAcpcPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtAcpcPhone == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Found as a plain View because it is the root of an included layout; the nested binding
      // below resolves its contents.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, after the two edit texts and before
      // the separator lines.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      // The lookup order decides which id is reported: if both separator lines were missing, only
      // mView_acpc_line_one would be named.
      id = R.id.mView_acpc_line_one;
      View mViewAcpcLineOne = ViewBindings.findChildViewById(rootView, id);
      if (mViewAcpcLineOne == null) {
        break missingId;
      }

      id = R.id.mView_acpc_line_two;
      View mViewAcpcLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (mViewAcpcLineTwo == null) {
        break missingId;
      }

      id = R.id.rel_acpc_code;
      RelativeLayout relAcpcCode = ViewBindings.findChildViewById(rootView, id);
      if (relAcpcCode == null) {
        break missingId;
      }

      id = R.id.rel_acpc_phone;
      RelativeLayout relAcpcPhone = ViewBindings.findChildViewById(rootView, id);
      if (relAcpcPhone == null) {
        break missingId;
      }

      id = R.id.txt_acpc_code;
      TextView txtAcpcCode = ViewBindings.findChildViewById(rootView, id);
      if (txtAcpcCode == null) {
        break missingId;
      }

      id = R.id.txt_acpc_error_hint;
      TextView txtAcpcErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAcpcErrorHint == null) {
        break missingId;
      }

      // view_line is the last required child; reaching the return means all eleven lookups
      // succeeded.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type is noticed only after every child was
      // found.
      return new ActivityChangePhoneConfirmBinding((ConstraintLayout) rootView, btnAcpcCommit,
          edtAcpcCode, edtAcpcPhone, binding_layoutToolbar, mViewAcpcLineOne, mViewAcpcLineTwo,
          relAcpcCode, relAcpcPhone, txtAcpcCode, txtAcpcErrorHint, viewLine);
    }
    // getResourceName gives the package:type/entry form, e.g. a name ending in id/view_line if
    // that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root and bind
    // always sees it; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_phone_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
