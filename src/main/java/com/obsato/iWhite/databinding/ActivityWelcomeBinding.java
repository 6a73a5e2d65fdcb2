/*
 * Inflates activity_welcome and resolves six views by id (a protocol CheckBox, three LinearLayout
 * rows, a content TextView and a UserAgreeView) into final public fields over a RelativeLayout
 * root. The inflater is never asked to attach; inflate adds the root to parent itself when
 * attachToParent is true and then calls bind. bind looks the ids up in a fixed order and stops at
 * the first absent one with a NullPointerException naming it, so every one of these ids must exist
 * in the layout. The one-argument inflate passes no parent, so the root's XML layout params have
 * no parent to be built against.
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

/**
 * Hand-written binding for activity_welcome, the patient login choice screen.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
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

  @NonNull
  public final UserAgreeView viewArgree;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment under this method's control; parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so the code after the labelled block can report which
    // lookup came back null.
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
      // The found view is cast to UserAgreeView at this assignment, so a view of another class
      // under view_argree fails with ClassCastException rather than the missing-id error.
      UserAgreeView viewArgree = ViewBindings.findChildViewById(rootView, id);
      if (viewArgree == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind accepts only a root of that type.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, ivProtocolCheck, llLoginCheck,
          llLoginPhone, llLoginWechat, txtContent, viewArgree);
    }
    // The readable resource name replaces the raw integer id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
