/*
 * Holds typed references to the views of the activity_login_select layout: a CheckBox, three
 * LinearLayouts, a TextView and a UserAgreeView. Instances come only from bind, which both inflate
 * methods call after inflating the layout, and each field is final and set once in the
 * constructor. bind looks up the six children in a fixed order and stops at the first absent one,
 * so a caller never sees a partly filled binding.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.UserAgreeView;

public final class ActivityLoginSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ivProtocolCheck;

  @NonNull
  public final LinearLayout llLoginCheck;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llLoginWechat;

  @NonNull
  public final TextView txtContent;

  /**
   * Declared with the custom UserAgreeView type, so the view under view_argree must be that class
   * or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final UserAgreeView viewArgree;

  private ActivityLoginSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ivProtocolCheck, @NonNull LinearLayout llLoginCheck,
      @NonNull LinearLayout llLoginPhone, @NonNull LinearLayout llLoginWechat,
      @NonNull TextView txtContent, @NonNull UserAgreeView viewArgree) {
    this.rootView = rootView;
    this.ivProtocolCheck = ivProtocolCheck;
    this.llLoginCheck = llLoginCheck;
    this.llLoginPhone = llLoginPhone;
    this.llLoginWechat = llLoginWechat;
    this.txtContent = txtContent;
    this.viewArgree = viewArgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the new root itself; with true it would
    // return parent instead, and the cast in bind would not hold. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_protocol_check;
      CheckBox ivProtocolCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolCheck == null) {
        break missingId;
      }

      id = R.id.ll_login_check;
      LinearLayout llLoginCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCheck == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_wechat;
      LinearLayout llLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWechat == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.view_argree;
      UserAgreeView viewArgree = ViewBindings.findChildViewById(rootView, id);
      if (viewArgree == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so binding a tree whose root is
      // another type throws a ClassCastException here, even after all six lookups have succeeded.
      return new ActivityLoginSelectBinding((RelativeLayout) rootView, ivProtocolCheck, llLoginCheck,
          llLoginPhone, llLoginWechat, txtContent, viewArgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
