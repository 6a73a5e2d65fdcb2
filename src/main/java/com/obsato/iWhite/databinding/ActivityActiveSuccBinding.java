/*
 * Binds activity_active_succ's back icon and its single text view. bind checks both in order and
 * builds the immutable binding only when each is found; otherwise it throws with the name of the
 * missing ID.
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
 * Hand-written binding for activity_active_succ, the activation success screen.
 */
public final class ActivityActiveSuccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView txtCheckUpdate;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityActiveSuccBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView txtCheckUpdate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.txtCheckUpdate = txtCheckUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_active_succ, parent, false);
    // Attaching happens here rather than in the inflater, so the view handed to bind is always the
    // inflated layout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveSuccBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits the block early with id left at its ID. With two lookups, the message
    // can only name iv_back or txt_check_update.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.txt_check_update;
      TextView txtCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckUpdate == null) {
        break missingId;
      }

      // The cast is not checked against the layout, so a root that is not a LinearLayout fails
      // here.
      return new ActivityActiveSuccBinding((LinearLayout) rootView, ivBack, txtCheckUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
