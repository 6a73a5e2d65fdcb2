/*
 * Binds the activity_setting layout to typed references for a back image, six SettingItemLayout
 * rows, an exit text and a plain view. inflate creates the tree and passes its root to bind, which
 * resolves the nine required children in order and either builds the binding or throws, naming the
 * first missing id. The root must be a LinearLayout, because bind casts it.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.base.SettingItemLayout;

/**
 * Instances exist only through bind, so every public field here is a non-null child of the root.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The six setting fields share the project's SettingItemLayout type; an id declared with an
   * incompatible class fails with ClassCastException in bind.
   */
  @NonNull
  public final SettingItemLayout settingAbout;

  @NonNull
  public final SettingItemLayout settingAccountBind;

  @NonNull
  public final SettingItemLayout settingClearAccount;

  @NonNull
  public final SettingItemLayout settingClearCache;

  @NonNull
  public final SettingItemLayout settingPrivate;

  @NonNull
  public final SettingItemLayout settingProtocol;

  @NonNull
  public final TextView txtExitAccount;

  /**
   * Typed as plain View, so any view class under view_debug satisfies bind, and callers get no
   * narrower type.
   */
  @NonNull
  public final View viewDebug;

  /**
   * Private; arguments arrive only from bind after all nine null checks.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SettingItemLayout settingAbout, @NonNull SettingItemLayout settingAccountBind,
      @NonNull SettingItemLayout settingClearAccount, @NonNull SettingItemLayout settingClearCache,
      @NonNull SettingItemLayout settingPrivate, @NonNull SettingItemLayout settingProtocol,
      @NonNull TextView txtExitAccount, @NonNull View viewDebug) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.settingAbout = settingAbout;
    this.settingAccountBind = settingAccountBind;
    this.settingClearAccount = settingClearAccount;
    this.settingClearCache = settingClearCache;
    this.settingPrivate = settingPrivate;
    this.settingProtocol = settingProtocol;
    this.txtExitAccount = txtExitAccount;
    this.viewDebug = viewDebug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root itself; parent, if present, only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException at this
      // addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Failed lookups break to the exception after this block; success returns from inside it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.setting_about;
      SettingItemLayout settingAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.setting_account_bind;
      SettingItemLayout settingAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountBind == null) {
        break missingId;
      }

      id = R.id.setting_clear_account;
      SettingItemLayout settingClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (settingClearAccount == null) {
        break missingId;
      }

      id = R.id.setting_clear_cache;
      SettingItemLayout settingClearCache = ViewBindings.findChildViewById(rootView, id);
      if (settingClearCache == null) {
        break missingId;
      }

      id = R.id.setting_private;
      SettingItemLayout settingPrivate = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivate == null) {
        break missingId;
      }

      id = R.id.setting_protocol;
      SettingItemLayout settingProtocol = ViewBindings.findChildViewById(rootView, id);
      if (settingProtocol == null) {
        break missingId;
      }

      id = R.id.txt_exit_account;
      TextView txtExitAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtExitAccount == null) {
        break missingId;
      }

      id = R.id.view_debug;
      // Descendants of rootView are searched, not rootView itself; null here means view_debug is
      // absent.
      View viewDebug = ViewBindings.findChildViewById(rootView, id);
      if (viewDebug == null) {
        break missingId;
      }

      // Reached only after all nine lookups; a root that is not a LinearLayout throws
      // ClassCastException on the cast.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, settingAbout,
          settingAccountBind, settingClearAccount, settingClearCache, settingPrivate,
          settingProtocol, txtExitAccount, viewDebug);
    }
    // id holds the first missing id in lookup order, for example setting_about if it and
    // view_debug are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
