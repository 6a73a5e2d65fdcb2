/*
 * Binds the activity_main layout: a FrameLayout frame_home, three LinearLayouts ll_home, ll_logs
 * and ll_setting, three ImageView and TextView pairs numbered 1 to 3, and a title TextView.
 * Callers obtain an instance through inflate or bind. bind resolves all eleven children by id
 * before constructing the object, so a partial binding is never returned. A missing id ends in a
 * NullPointerException carrying its resource name. The root is cast to LinearLayout.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The view bind was given; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameHome;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTab3;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llLogs;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final TextView txtNavTitle;

  @NonNull
  public final TextView txtTab1;

  @NonNull
  public final TextView txtTab2;

  @NonNull
  public final TextView txtTab3;

  /**
   * Reachable only from bind, so every field is a view that was found, never null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameHome,
      @NonNull ImageView ivTab1, @NonNull ImageView ivTab2, @NonNull ImageView ivTab3,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llLogs, @NonNull LinearLayout llSetting,
      @NonNull TextView txtNavTitle, @NonNull TextView txtTab1, @NonNull TextView txtTab2,
      @NonNull TextView txtTab3) {
    this.rootView = rootView;
    this.frameHome = frameHome;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTab3 = ivTab3;
    this.llHome = llHome;
    this.llLogs = llLogs;
    this.llSetting = llSetting;
    this.txtNavTitle = txtNavTitle;
    this.txtTab1 = txtTab1;
    this.txtTab2 = txtTab2;
    this.txtTab3 = txtTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent serves only to build layout params. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The ids are tried in the order written; when more than one is absent, only the first is
    // reported. The search covers rootView's descendants, not rootView itself.
    missingId: {
      id = R.id.frame_home;
      FrameLayout frameHome = ViewBindings.findChildViewById(rootView, id);
      if (frameHome == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab3;
      ImageView ivTab3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab3 == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_logs;
      LinearLayout llLogs = ViewBindings.findChildViewById(rootView, id);
      if (llLogs == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.txt_nav_title;
      TextView txtNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNavTitle == null) {
        break missingId;
      }

      id = R.id.txt_tab1;
      TextView txtTab1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab1 == null) {
        break missingId;
      }

      id = R.id.txt_tab2;
      TextView txtTab2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab2 == null) {
        break missingId;
      }

      id = R.id.txt_tab3;
      TextView txtTab3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab3 == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups returned null. The cast fails with
      // ClassCastException if the top view is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, frameHome, ivTab1, ivTab2, ivTab3,
          llHome, llLogs, llSetting, txtNavTitle, txtTab1, txtTab2, txtTab3);
    }
    // id still holds the lookup that failed; getResourceName renders it as package:type/entry so
    // the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
