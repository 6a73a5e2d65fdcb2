/*
 * Maps the frg_setting_clinic layout onto ten typed, final view fields: clUserinfo, ivUser,
 * rlScan, five SettingItemLayout rows, txtUserid and txtUsername. Both inflate overloads build the
 * tree and funnel into bind. bind finds each required view in a fixed order and builds an instance
 * only when all ten are present. A missing view ends binding with a NullPointerException that
 * carries its resource name, so no partly bound instance is returned.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FrgSettingClinicBinding implements ViewBinding {
  /**
   * The same view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserinfo;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final SettingItemLayout settingDevices;

  @NonNull
  public final SettingItemLayout settingDoc;

  @NonNull
  public final SettingItemLayout settingDoctor;

  @NonNull
  public final SettingItemLayout settingExpired;

  @NonNull
  public final SettingItemLayout settingSetting;

  @NonNull
  public final TextView txtUserid;

  @NonNull
  public final BoldTextView txtUsername;

  /**
   * Private; reached only from bind after every lookup succeeded, so each field is non-null.
   */
  private FrgSettingClinicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clUserinfo, @NonNull CircleImageView ivUser,
      @NonNull RelativeLayout rlScan, @NonNull SettingItemLayout settingDevices,
      @NonNull SettingItemLayout settingDoc, @NonNull SettingItemLayout settingDoctor,
      @NonNull SettingItemLayout settingExpired, @NonNull SettingItemLayout settingSetting,
      @NonNull TextView txtUserid, @NonNull BoldTextView txtUsername) {
    this.rootView = rootView;
    this.clUserinfo = clUserinfo;
    this.ivUser = ivUser;
    this.rlScan = rlScan;
    this.settingDevices = settingDevices;
    this.settingDoc = settingDoc;
    this.settingDoctor = settingDoctor;
    this.settingExpired = settingExpired;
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
  public static FrgSettingClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSettingClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, just gives layout params,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.frg_setting_clinic, parent, false);
    // Only valid with a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSettingClinicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id pointing at the view that
    // failed. For example, if the first four are present and setting_doc is absent, the lookups
    // stop there, setting_doctor and the rest are never searched, and the message names
    // setting_doc.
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

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.setting_devices;
      SettingItemLayout settingDevices = ViewBindings.findChildViewById(rootView, id);
      if (settingDevices == null) {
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

      id = R.id.setting_expired;
      SettingItemLayout settingExpired = ViewBindings.findChildViewById(rootView, id);
      if (settingExpired == null) {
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

      // The cast needs the layout root to be a LinearLayout and happens only after all ten lookups
      // succeed.
      return new FrgSettingClinicBinding((LinearLayout) rootView, clUserinfo, ivUser, rlScan,
          settingDevices, settingDoc, settingDoctor, settingExpired, settingSetting, txtUserid,
          txtUsername);
    }
    // Reached only through a break, so id is set here; getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
