/*
 * Binds the views of the frg_setting layout under a LinearLayout root: a user-info
 * ConstraintLayout holding a CircleImageView and two text views, plus four SettingItemLayout rows.
 * inflate builds the view tree and hands its root to bind. bind checks the eight required children
 * one at a time and creates the binding only when none is missing. Callers reach the child views
 * through the final public fields and the whole tree through getRoot.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.BoldTextView;
import com.obsato.iWhite.widget.base.SettingItemLayout;
import com.obsato.lib_ui.widget.CircleImageView;

public final class FrgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserinfo;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final SettingItemLayout settingDoc;

  @NonNull
  public final SettingItemLayout settingDoctor;

  @NonNull
  public final SettingItemLayout settingHospital;

  @NonNull
  public final SettingItemLayout settingSetting;

  @NonNull
  public final TextView txtUserid;

  /**
   * Declared as BoldTextView, so the lookup's result is cast to that class on assignment. A view
   * with this id but a different class fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final BoldTextView txtUsername;

  private FrgSettingBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clUserinfo,
      @NonNull CircleImageView ivUser, @NonNull SettingItemLayout settingDoc,
      @NonNull SettingItemLayout settingDoctor, @NonNull SettingItemLayout settingHospital,
      @NonNull SettingItemLayout settingSetting, @NonNull TextView txtUserid,
      @NonNull BoldTextView txtUsername) {
    this.rootView = rootView;
    this.clUserinfo = clUserinfo;
    this.ivUser = ivUser;
    this.settingDoc = settingDoc;
    this.settingDoctor = settingDoctor;
    this.settingHospital = settingHospital;
    this.settingSetting = settingSetting;
    this.txtUserid = txtUserid;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for placing getRoot
    // in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching through the inflater would make it
    // return the parent, so attachment is done separately below and the layout root still reaches
    // bind.
    View root = inflater.inflate(R.layout.frg_setting, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is left early on the first null lookup, with id still set to that view's id. For
    // example, a missing setting_hospital exits after four successful lookups with id equal to
    // R.id.setting_hospital.
    missingId: {
      id = R.id.cl_userinfo;
      ConstraintLayout clUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserinfo == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.setting_doc;
      SettingItemLayout settingDoc = ViewBindings.findChildViewById(rootView, id);
      if (settingDoc == null) {
        break missingId;
      }

      id = R.id.setting_doctor;
      SettingItemLayout settingDoctor = ViewBindings.findChildViewById(rootView, id);
      if (settingDoctor == null) {
        break missingId;
      }

      id = R.id.setting_hospital;
      SettingItemLayout settingHospital = ViewBindings.findChildViewById(rootView, id);
      if (settingHospital == null) {
        break missingId;
      }

      id = R.id.setting_setting;
      SettingItemLayout settingSetting = ViewBindings.findChildViewById(rootView, id);
      if (settingSetting == null) {
        break missingId;
      }

      id = R.id.txt_userid;
      TextView txtUserid = ViewBindings.findChildViewById(rootView, id);
      if (txtUserid == null) {
        break missingId;
      }

      id = R.id.txt_username;
      BoldTextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Only reached after every one of the eight children was found, so each constructor argument
      // is non-null.
      return new FrgSettingBinding((LinearLayout) rootView, clUserinfo, ivUser, settingDoc,
          settingDoctor, settingHospital, settingSetting, txtUserid, txtUsername);
    }
    // getResourceName gives the full resource name for id, which is appended to the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
