/*
 * Binds the activity_clinic_main layout, giving typed access to one FrameLayout, three ImageViews,
 * three LinearLayouts and four TextViews. bind resolves all eleven child views in a fixed order
 * and stops with an exception at the first absent one. The two inflate variants both end in bind,
 * so callers get either every view or an error.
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

public final class ActivityClinicMainBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so any other root type
   * fails with ClassCastException before a binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.frame_home. Like every public field here, it is set once in the private
   * constructor and is non-null, because bind checks it before construction.
   */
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

  private ActivityClinicMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameHome, @NonNull ImageView ivTab1, @NonNull ImageView ivTab2,
      @NonNull ImageView ivTab3, @NonNull LinearLayout llHome, @NonNull LinearLayout llLogs,
      @NonNull LinearLayout llSetting, @NonNull TextView txtNavTitle, @NonNull TextView txtTab1,
      @NonNull TextView txtTab2, @NonNull TextView txtTab3) {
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
  public static ActivityClinicMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens only through the addView below. A
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_clinic_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup its ID goes into id, so a break leaves the failing ID behind. If only
    // txt_tab3, the last view checked, is missing, ten lookups succeed and id still holds
    // R.id.txt_tab3 when the block is left.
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

      return new ActivityClinicMainBinding((LinearLayout) rootView, frameHome, ivTab1, ivTab2,
          ivTab3, llHome, llLogs, llSetting, txtNavTitle, txtTab1, txtTab2, txtTab3);
    }
    // Only reached through a break. The stored ID is turned into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
