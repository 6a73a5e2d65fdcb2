/*
 * Binds activity_clear_account's back icon and its SettingItemLayout row. bind resolves both IDs
 * in order and either returns a binding whose two views are non-null or throws naming the one it
 * could not find.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.base.SettingItemLayout;

/**
 * Hand-written binding for activity_clear_account, the account deletion screen.
 */
public final class ActivityClearAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as SettingItemLayout, so the view under setting_clear_account must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SettingItemLayout settingClearAccount;

  private ActivityClearAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SettingItemLayout settingClearAccount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.settingClearAccount = settingClearAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityClearAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearAccountBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup skip the return; id then still holds the ID that came back
    // null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.setting_clear_account;
      SettingItemLayout settingClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingClearAccount == null) {
        break missingId;
      }

      return new ActivityClearAccountBinding((LinearLayout) rootView, ivBack, settingClearAccount);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message, which
    // ends in id/setting_clear_account when that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
