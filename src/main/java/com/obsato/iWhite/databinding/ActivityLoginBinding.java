/*
 * Gives typed access to the six views of the activity_login layout: two EditTexts, two ImageViews,
 * an AppCompatButton and a CoutDownTextView. inflate creates the layout and hands it to bind,
 * which finds each child by id and builds the object only when all are present. Otherwise bind
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot.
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

  /**
   * Only bind calls this, after null-checking every argument.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; a true attachToParent means addView with
    // a non-null parent, which is required.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order written, and the first one that comes back null ends the block
      // with id still set to it.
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

      // Built only after all six lookups pass; a top view other than a LinearLayout fails here
      // with ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, codeCoutdown, ivBack, ivDelete,
          llLoginPhone, txtAccouont, txtCode);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
