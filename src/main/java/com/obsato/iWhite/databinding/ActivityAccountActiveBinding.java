/*
 * Binds the account activation screen: the back icon, the avatar view, the phone row and three
 * text views. inflate builds the layout and hands it to bind, which resolves the six IDs in a
 * fixed order and stops at the first one it cannot find. A binding therefore exists only when
 * every view is present.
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
import com.obsato.lib_ui.widget.CircleImageView;

/**
 * Hand-written binding for activity_account_active, the account activation screen.
 */
public final class ActivityAccountActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final TextView txtChangeAccount;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtUserid;

  /**
   * Private, so bind is the only way to build an instance, which is what backs the NonNull fields.
   */
  private ActivityAccountActiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llLoginPhone,
      @NonNull TextView txtChangeAccount, @NonNull TextView txtNext, @NonNull TextView txtUserid) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llLoginPhone = llLoginPhone;
    this.txtChangeAccount = txtChangeAccount;
    this.txtNext = txtNext;
    this.txtUserid = txtUserid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params from the parent's
    // type, while addView stays with the check below.
    View root = inflater.inflate(R.layout.activity_account_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountActiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit. Any null lookup breaks to the throw after it with
    // id still set to the ID just searched, and only a full pass reaches the return.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The found view is taken as a CircleImageView without a check, so a view of another class
      // under this ID fails with ClassCastException.
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.txt_change_account;
      TextView txtChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeAccount == null) {
        break missingId;
      }

      id = R.id.txt_next;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_userid;
      TextView txtUserid = ViewBindings.findChildViewById(rootView, id);
      if (txtUserid == null) {
        break missingId;
      }

      return new ActivityAccountActiveBinding((LinearLayout) rootView, ivBack, ivUserAvatar,
          llLoginPhone, txtChangeAccount, txtNext, txtUserid);
    }
    // getResourceName gives the full package:type/entry name, so a missing txt_next yields a
    // message ending in id/txt_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
