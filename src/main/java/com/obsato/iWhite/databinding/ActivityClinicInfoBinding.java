/*
 * Binds the activity_clinic_info layout: it inflates or takes a root view, looks up its required
 * child views by ID, and returns them as typed public fields. Both inflate methods end in bind,
 * which either returns a complete binding or throws when a required view is absent. Because the
 * constructor is private, a binding object never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.lib_ui.widget.CircleImageView;

public final class ActivityClinicInfoBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserNewpsd;

  @NonNull
  public final EditText etUserPsd;

  @NonNull
  public final EditText etUserRepsd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llUpdateInfo;

  private ActivityClinicInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserNewpsd,
      @NonNull EditText etUserPsd, @NonNull EditText etUserRepsd, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llUpdateInfo) {
    this.rootView = rootView;
    this.etUserNewpsd = etUserNewpsd;
    this.etUserPsd = etUserPsd;
    this.etUserRepsd = etUserRepsd;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llUpdateInfo = llUpdateInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true the root is added
    // to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_clinic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so a break out of the labelled block leaves id naming
    // the view that was not found. For example, if et_user_repsd is absent, the first two lookups
    // succeed and the error message carries the resource name of et_user_repsd.
    missingId: {
      id = R.id.et_user_newpsd;
      EditText etUserNewpsd = ViewBindings.findChildViewById(rootView, id);
      if (etUserNewpsd == null) {
        break missingId;
      }

      id = R.id.et_user_psd;
      EditText etUserPsd = ViewBindings.findChildViewById(rootView, id);
      if (etUserPsd == null) {
        break missingId;
      }

      id = R.id.et_user_repsd;
      EditText etUserRepsd = ViewBindings.findChildViewById(rootView, id);
      if (etUserRepsd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_update_info;
      LinearLayout llUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateInfo == null) {
        break missingId;
      }

      return new ActivityClinicInfoBinding((LinearLayout) rootView, etUserNewpsd, etUserPsd,
          etUserRepsd, ivBack, ivUserAvatar, llUpdateInfo);
    }
    // Reached only through a break; getResourceName turns the stored ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
