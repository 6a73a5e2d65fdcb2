/*
 * Binds the activity_sumit_error layout to typed references for eight children under a
 * RelativeLayout root: a CheckBox, an ImageView, a RecyclerView, a LinearLayout, a nested
 * RelativeLayout and three TextViews. Both inflate overloads inflate the layout and hand the
 * result to bind, which is the only caller of the private constructor. bind checks each child in a
 * fixed order and throws a NullPointerException naming the first absent id, so every final field
 * of a returned binding is non-null.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ActivitySumitErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Matches the id R.id.ErrorSelect looked up in bind, keeping its capital first letter.
   */
  @NonNull
  public final CheckBox ErrorSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView listError;

  @NonNull
  public final LinearLayout llSumit;

  @NonNull
  public final RelativeLayout rlNav;

  @NonNull
  public final TextView sumitBtn;

  @NonNull
  public final TextView txtNavTitle;

  @NonNull
  public final TextView txtTip;

  private ActivitySumitErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ErrorSelect, @NonNull ImageView ivBack, @NonNull RecyclerView listError,
      @NonNull LinearLayout llSumit, @NonNull RelativeLayout rlNav, @NonNull TextView sumitBtn,
      @NonNull TextView txtNavTitle, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.ErrorSelect = ErrorSelect;
    this.ivBack = ivBack;
    this.listError = listError;
    this.llSumit = llSumit;
    this.rlNav = rlNav;
    this.sumitBtn = sumitBtn;
    this.txtNavTitle = txtNavTitle;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySumitErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySumitErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent. When
    // attachToParent is true, the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_sumit_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySumitErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ErrorSelect;
      CheckBox ErrorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ErrorSelect == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.list_error;
      // RecyclerView is cast at this assignment, so a view of another class under list_error
      // throws a ClassCastException rather than the missing-view exception.
      RecyclerView listError = ViewBindings.findChildViewById(rootView, id);
      if (listError == null) {
        break missingId;
      }

      id = R.id.ll_sumit;
      LinearLayout llSumit = ViewBindings.findChildViewById(rootView, id);
      if (llSumit == null) {
        break missingId;
      }

      id = R.id.rl_nav;
      RelativeLayout rlNav = ViewBindings.findChildViewById(rootView, id);
      if (rlNav == null) {
        break missingId;
      }

      id = R.id.sumit_btn;
      TextView sumitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumitBtn == null) {
        break missingId;
      }

      id = R.id.txt_nav_title;
      TextView txtNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNavTitle == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      return new ActivitySumitErrorBinding((RelativeLayout) rootView, ErrorSelect, ivBack, listError,
          llSumit, rlNav, sumitBtn, txtNavTitle, txtTip);
    }
    // For example, if every view through rl_nav is found but sumit_btn is missing, id still holds
    // R.id.sumit_btn. The message names that id, and txt_nav_title and txt_tip are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
