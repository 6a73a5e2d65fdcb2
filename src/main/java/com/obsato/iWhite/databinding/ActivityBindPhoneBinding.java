/*
 * Binds the phone binding screen: a countdown view, the back icon, a button and two EditTexts.
 * inflate creates the layout and calls bind, which resolves the five IDs in declaration order and
 * returns a binding only when all are present. The first missing ID aborts with a
 * NullPointerException naming it.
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

/**
 * Hand-written binding for activity_bind_phone, the phone binding screen.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CoutDownTextView, so the layout must use that class under code_coutdown or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CoutDownTextView codeCoutdown;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view under ll_bind_phone must be an AppCompatButton or a subclass for bind's assignment to
   * succeed.
   */
  @NonNull
  public final AppCompatButton llBindPhone;

  @NonNull
  public final EditText txtAccouont;

  @NonNull
  public final EditText txtCode;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CoutDownTextView codeCoutdown, @NonNull ImageView ivBack,
      @NonNull AppCompatButton llBindPhone, @NonNull EditText txtAccouont,
      @NonNull EditText txtCode) {
    this.rootView = rootView;
    this.codeCoutdown = codeCoutdown;
    this.ivBack = ivBack;
    this.llBindPhone = llBindPhone;
    this.txtAccouont = txtAccouont;
    this.txtCode = txtCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params. Attaching is left to addView below so that
    // the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so at the throw id names the view at fault. If
    // code_coutdown and iv_back are found but ll_bind_phone is not, the message names
    // ll_bind_phone, and txt_accouont and txt_code are never looked up.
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

      id = R.id.ll_bind_phone;
      AppCompatButton llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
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

      return new ActivityBindPhoneBinding((LinearLayout) rootView, codeCoutdown, ivBack,
          llBindPhone, txtAccouont, txtCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
