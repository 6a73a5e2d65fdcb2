/*
 * Binds the profile edit screen: a name EditText, the back icon, the avatar, two LinearLayout rows
 * and three text views. bind checks the eight IDs in declaration order and returns a binding only
 * if every one resolves, so the public fields are all non-null and never reassigned. The inflate
 * overloads only build the layout and pass its root to bind.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Hand-written binding for activity_user_info, the profile edit screen.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as CircleImageView, so the view under iv_user_avatar must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llUserAge;

  @NonNull
  public final TextView txtSexMan;

  @NonNull
  public final TextView txtSexWomen;

  @NonNull
  public final TextView txtUserAge;

  /**
   * Private, so bind is the only producer and each argument has already passed its null check.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserName,
      @NonNull ImageView ivBack, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llLoginPhone, @NonNull LinearLayout llUserAge,
      @NonNull TextView txtSexMan, @NonNull TextView txtSexWomen, @NonNull TextView txtUserAge) {
    this.rootView = rootView;
    this.etUserName = etUserName;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.llLoginPhone = llLoginPhone;
    this.llUserAge = llUserAge;
    this.txtSexMan = txtSexMan;
    this.txtSexWomen = txtSexWomen;
    this.txtUserAge = txtUserAge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true and parent null, the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so whichever check breaks out leaves id at the ID
    // that failed.
    missingId: {
      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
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

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_user_age;
      LinearLayout llUserAge = ViewBindings.findChildViewById(rootView, id);
      if (llUserAge == null) {
        break missingId;
      }

      // txt_sex_man and txt_sex_women are separate required views, so a layout carrying only one
      // of them fails bind.
      id = R.id.txt_sex_man;
      TextView txtSexMan = ViewBindings.findChildViewById(rootView, id);
      if (txtSexMan == null) {
        break missingId;
      }

      id = R.id.txt_sex_women;
      TextView txtSexWomen = ViewBindings.findChildViewById(rootView, id);
      if (txtSexWomen == null) {
        break missingId;
      }

      id = R.id.txt_user_age;
      TextView txtUserAge = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAge == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, etUserName, ivBack, ivUserAvatar,
          llLoginPhone, llUserAge, txtSexMan, txtSexWomen, txtUserAge);
    }
    // For a layout lacking ll_user_age, lookups stop there and id is R.id.ll_user_age, so the
    // message ends in id/ll_user_age. The three text views after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
