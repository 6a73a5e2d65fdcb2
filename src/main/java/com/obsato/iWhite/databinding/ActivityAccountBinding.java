/*
 * Gives typed access to the back icon and the two text views of activity_account. bind finds them
 * by ID in a fixed order and either returns a complete binding or throws naming the first absent
 * view. Both inflate overloads end in bind.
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

/**
 * Hand-written binding for activity_account, the account and phone binding screen.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView txtChangeBond;

  @NonNull
  public final TextView txtPhone;

  private ActivityAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView txtChangeBond, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.txtChangeBond = txtChangeBond;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so nothing is attached and the root's XML layout
   * params are not applied.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view as root, but the final cast needs a LinearLayout.
   */
  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, so control reaches the throw only with id holding the lookup
    // that came back null.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.txt_change_bond;
      TextView txtChangeBond = ViewBindings.findChildViewById(rootView, id);
      if (txtChangeBond == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      return new ActivityAccountBinding((LinearLayout) rootView, ivBack, txtChangeBond, txtPhone);
    }
    // If iv_back and txt_change_bond resolve but txt_phone does not, id is R.id.txt_phone and the
    // message ends in id/txt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
