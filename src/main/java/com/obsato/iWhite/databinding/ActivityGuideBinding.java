/*
 * Binds the guide screen's FrameLayout, back icon and page indicator. bind resolves the three IDs
 * in order and returns a binding only when all exist; otherwise it throws with the first missing
 * ID's name. The inflate overloads just create the layout and call bind.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.IndicatorLayout;

/**
 * Hand-written binding for activity_guide, the guide screen.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout found by frg_guide_welcome; this class only holds the reference and puts nothing
   * inside it.
   */
  @NonNull
  public final FrameLayout frgGuideWelcome;

  @NonNull
  public final ImageView ivBack;

  /**
   * The view under page_indicator must be an IndicatorLayout or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IndicatorLayout pageIndicator;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frgGuideWelcome,
      @NonNull ImageView ivBack, @NonNull IndicatorLayout pageIndicator) {
    this.rootView = rootView;
    this.frgGuideWelcome = frgGuideWelcome;
    this.ivBack = ivBack;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Exits to the throw at the first null with id set to that view's ID. frg_guide_welcome is
    // checked first, so a layout missing both it and the indicator reports only frg_guide_welcome.
    missingId: {
      id = R.id.frg_guide_welcome;
      FrameLayout frgGuideWelcome = ViewBindings.findChildViewById(rootView, id);
      if (frgGuideWelcome == null) {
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

      return new ActivityGuideBinding((LinearLayout) rootView, frgGuideWelcome, ivBack,
          pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
