/*
 * Maps the frg_home_clinic layout onto typed, final view fields. Either inflate overload builds
 * the view tree and passes its root to bind. bind looks up six required views in a fixed order and
 * constructs an instance only when every one is found; otherwise it throws a NullPointerException
 * naming the first ID that could not be found. An instance keeps the root and its views unchanged,
 * and getRoot returns the exact view that bind received.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.BoldTextView;
import com.obsato.lib_ui.widget.CircleImageView;

public final class FrgHomeClinicBinding implements ViewBinding {
  /**
   * Held as the view given to bind; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final RelativeLayout rlTodayScan;

  @NonNull
  public final TextView txtMockScan;

  @NonNull
  public final TextView txtUserid;

  @NonNull
  public final BoldTextView txtUsername;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all six
   * lookups returned non-null views.
   */
  private FrgHomeClinicBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull CircleImageView ivUser, @NonNull RelativeLayout rlTodayScan,
      @NonNull TextView txtMockScan, @NonNull TextView txtUserid, @NonNull BoldTextView txtUsername) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivUser = ivUser;
    this.rlTodayScan = rlTodayScan;
    this.txtMockScan = txtMockScan;
    this.txtUserid = txtUserid;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeClinicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent only supplies layout params, and attaching,
    // when asked for, is done by hand below before bind runs.
    View root = inflater.inflate(R.layout.frg_home_clinic, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeClinicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id set to the view just tried, so the exception names the first missing
    // view in this order, e.g. "com.obsato.iWhite:id/iv_user".
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rl_today_scan;
      RelativeLayout rlTodayScan = ViewBindings.findChildViewById(rootView, id);
      if (rlTodayScan == null) {
        break missingId;
      }

      id = R.id.txt_mock_scan;
      TextView txtMockScan = ViewBindings.findChildViewById(rootView, id);
      if (txtMockScan == null) {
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

      // The cast requires the layout's root to be a LinearLayout; it runs only after all six views
      // were found.
      return new FrgHomeClinicBinding((LinearLayout) rootView, iv1, ivUser, rlTodayScan,
          txtMockScan, txtUserid, txtUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
