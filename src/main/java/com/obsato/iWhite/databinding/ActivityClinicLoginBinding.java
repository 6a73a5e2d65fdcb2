/*
 * Binds the activity_clinic_login layout and exposes its countdown view, two ImageViews, a button
 * and two EditTexts as typed fields. Both inflate methods go through bind, which looks the six
 * views up in a fixed order and throws on the first one missing, so a returned binding has every
 * field set.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.CoutDownTextView;

public final class ActivityClinicLoginBinding implements ViewBinding {
  /**
   * Root of the login layout. bind casts the given view to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoutDownTextView codeCoutdown;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final AppCompatButton llLoginPhone;

  @NonNull
  public final EditText txtAccouont;

  @NonNull
  public final EditText txtCode;

  private ActivityClinicLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CoutDownTextView codeCoutdown, @NonNull ImageView ivBack,
      @NonNull ImageView ivDelete, @NonNull AppCompatButton llLoginPhone,
      @NonNull EditText txtAccouont, @NonNull EditText txtCode) {
    this.rootView = rootView;
    this.codeCoutdown = codeCoutdown;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llLoginPhone = llLoginPhone;
    this.txtAccouont = txtAccouont;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The explicit addView below does the
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clinic_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup so that, on a break, it still holds the failing view's
    // ID. If code_coutdown exists but iv_back does not, the block stops at the second lookup and
    // reports iv_back.
    missingId: {
      id = R.id.code_coutdown;
      CoutDownTextView codeCoutdown = ViewBindings.findChildViewById(rootView, id);
      if (codeCoutdown == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      AppCompatButton llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.txt_accouont;
      EditText txtAccouont = ViewBindings.findChildViewById(rootView, id);
      if (txtAccouont == null) {
        break missingId;
      }

      id = R.id.txt_code;
      EditText txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      return new ActivityClinicLoginBinding((LinearLayout) rootView, codeCoutdown, ivBack, ivDelete,
          llLoginPhone, txtAccouont, txtCode);
    }
    // Only runs after a break; the ID held in id becomes a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
