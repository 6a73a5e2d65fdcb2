/*
 * Binds the activity_clinic_scan layout, giving typed access to a FrameLayout, an ImageView, an
 * IndicatorLayout and a TextView. Every path to an instance goes through bind, which checks the
 * four views in order and throws on the first one missing.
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
import com.obsato.iWhite.widget.IndicatorLayout;

public final class ActivityClinicScanBinding implements ViewBinding {
  /**
   * The layout's root. bind casts it to LinearLayout, so a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frgGuideWelcome2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final TextView txtTitle;

  private ActivityClinicScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frgGuideWelcome2, @NonNull ImageView ivBack,
      @NonNull IndicatorLayout pageIndicator, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.frgGuideWelcome2 = frgGuideWelcome2;
    this.ivBack = ivBack;
    this.pageIndicator = pageIndicator;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true, addView below does it, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_clinic_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. For example,
    // if page_indicator is absent, the first two lookups pass and id still holds
    // R.id.page_indicator.
    missingId: {
      id = R.id.frg_guide_welcome2;
      FrameLayout frgGuideWelcome2 = ViewBindings.findChildViewById(rootView, id);
      if (frgGuideWelcome2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      IndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ActivityClinicScanBinding((LinearLayout) rootView, frgGuideWelcome2, ivBack,
          pageIndicator, txtTitle);
    }
    // Reached only after a break; the resource name of the missing view's ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
