/*
 * Wraps the layout_select_pic layout, whose root is a RelativeLayout holding two image views. Both
 * inflate overloads create the views and delegate to bind. bind looks up the two children in order
 * and either builds the binding or throws with the missing id's name.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class LayoutSelectPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete1;

  @NonNull
  public final ImageView ivPic;

  /**
   * Private; reached only from bind after both lookups have returned non-null views.
   */
  private LayoutSelectPicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete1,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete1 = ivDelete1;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPicBinding bind(@NonNull View rootView) {
    int id;
    // If iv_delete_1 is missing, the block exits with id still set to it, and iv_pic is never
    // searched.
    missingId: {
      id = R.id.iv_delete_1;
      ImageView ivDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete1 == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; binding a root of another type throws
      // ClassCastException here.
      return new LayoutSelectPicBinding((RelativeLayout) rootView, ivDelete1, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
