/*
 * Gives typed references to eleven child views of the frg_home layout and its LinearLayout root.
 * These are an ImageView, a CircleImageView, two layouts, six TextViews and a BoldTextView. The
 * inflate overloads build the tree and pass its root to bind, which looks up each child by id in
 * field order and hands them all to the private constructor. A binding is only created with every
 * view present, and its fields are final, so it stays tied to one view tree.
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

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout llNextScan;

  @NonNull
  public final RelativeLayout rlTodayScan;

  @NonNull
  public final TextView txtAfterDay;

  @NonNull
  public final TextView txtBeforDay;

  @NonNull
  public final TextView txtLastTime;

  @NonNull
  public final TextView txtMockScan;

  @NonNull
  public final TextView txtNextTime;

  @NonNull
  public final TextView txtUserid;

  @NonNull
  public final BoldTextView txtUsername;

  /**
   * Private; bind is the only caller, so each argument has already been checked as non-null.
   */
  private FrgHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout llNextScan,
      @NonNull RelativeLayout rlTodayScan, @NonNull TextView txtAfterDay,
      @NonNull TextView txtBeforDay, @NonNull TextView txtLastTime, @NonNull TextView txtMockScan,
      @NonNull TextView txtNextTime, @NonNull TextView txtUserid,
      @NonNull BoldTextView txtUsername) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivUser = ivUser;
    this.llNextScan = llNextScan;
    this.rlTodayScan = rlTodayScan;
    this.txtAfterDay = txtAfterDay;
    this.txtBeforDay = txtBeforDay;
    this.txtLastTime = txtLastTime;
    this.txtMockScan = txtMockScan;
    this.txtNextTime = txtNextTime;
    this.txtUserid = txtUserid;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent here only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Eleven lookups in field order; the first null ends the block, so if iv_1 and txt_username
    // are both absent only iv_1 is reported.
    missingId: {
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_user;
      // The generic result is cast to the declared type at this assignment. So a view of another
      // type under iv_user throws ClassCastException here rather than giving null.
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_next_scan;
      LinearLayout llNextScan = ViewBindings.findChildViewById(rootView, id);
      if (llNextScan == null) {
        break missingId;
      }

      id = R.id.rl_today_scan;
      RelativeLayout rlTodayScan = ViewBindings.findChildViewById(rootView, id);
      if (rlTodayScan == null) {
        break missingId;
      }

      id = R.id.txt_after_day;
      TextView txtAfterDay = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterDay == null) {
        break missingId;
      }

      id = R.id.txt_befor_day;
      TextView txtBeforDay = ViewBindings.findChildViewById(rootView, id);
      if (txtBeforDay == null) {
        break missingId;
      }

      id = R.id.txt_last_time;
      TextView txtLastTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastTime == null) {
        break missingId;
      }

      id = R.id.txt_mock_scan;
      TextView txtMockScan = ViewBindings.findChildViewById(rootView, id);
      if (txtMockScan == null) {
        break missingId;
      }

      id = R.id.txt_next_time;
      TextView txtNextTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTime == null) {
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

      // Reached only after all eleven views are found; the root cast requires a LinearLayout.
      return new FrgHomeBinding((LinearLayout) rootView, iv1, ivUser, llNextScan, rlTodayScan,
          txtAfterDay, txtBeforDay, txtLastTime, txtMockScan, txtNextTime, txtUserid, txtUsername);
    }
    // The numeric id is mapped back to its resource name so the exception names the absent view,
    // for example one ending in id/txt_userid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
