/*
 * Gives typed references to eight children of the activity_regenerate_pdf layout under a
 * LinearLayout root, several of them custom widgets (IndicatorLayout, CustomProgressBar,
 * BoldTextView). Callers obtain an instance only through bind, either directly or via one of the
 * inflate methods, and bind checks the children one at a time in a fixed order. The first absent
 * child ends binding with a NullPointerException, so every field of a returned instance is set.
 * The fields are final, so the references never change after construction.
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
import com.obsato.iWhite.widget.CustomProgressBar;
import com.obsato.iWhite.widget.IndicatorLayout;

public final class ActivityRegeneratePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final CustomProgressBar progressDay;

  @NonNull
  public final RelativeLayout rlComleteProgress;

  @NonNull
  public final TextView txtComplte;

  @NonNull
  public final TextView txtScanDesc;

  @NonNull
  public final BoldTextView txtScanTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so an instance can only be built by bind after all eight lookups have returned
   * non-null views.
   */
  private ActivityRegeneratePdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull IndicatorLayout pageIndicator, @NonNull CustomProgressBar progressDay,
      @NonNull RelativeLayout rlComleteProgress, @NonNull TextView txtComplte,
      @NonNull TextView txtScanDesc, @NonNull BoldTextView txtScanTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.pageIndicator = pageIndicator;
    this.progressDay = progressDay;
    this.rlComleteProgress = rlComleteProgress;
    this.txtComplte = txtComplte;
    this.txtScanDesc = txtScanDesc;
    this.txtScanTitle = txtScanTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegeneratePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so on this path the three-argument
    // method never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegeneratePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the inflated root even when a parent is given; the parent
    // then only supplies layout parameters. Attaching is deferred to addView, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_regenerate_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegeneratePdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      // Like the CustomProgressBar and BoldTextView lookups below, this one casts at assignment,
      // so a view of a different class under the id throws a ClassCastException instead of the
      // missing-view exception.
      IndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.progress_day;
      CustomProgressBar progressDay = ViewBindings.findChildViewById(rootView, id);
      if (progressDay == null) {
        break missingId;
      }

      id = R.id.rl_comlete_progress;
      RelativeLayout rlComleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlComleteProgress == null) {
        break missingId;
      }

      id = R.id.txt_complte;
      TextView txtComplte = ViewBindings.findChildViewById(rootView, id);
      if (txtComplte == null) {
        break missingId;
      }

      id = R.id.txt_scan_desc;
      TextView txtScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtScanDesc == null) {
        break missingId;
      }

      id = R.id.txt_scan_title;
      BoldTextView txtScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtScanTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked; binding a tree with a different root type fails
      // here only after every lookup has passed.
      return new ActivityRegeneratePdfBinding((LinearLayout) rootView, ivLogo, pageIndicator,
          progressDay, rlComleteProgress, txtComplte, txtScanDesc, txtScanTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
