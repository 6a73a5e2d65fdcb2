/*
 * Binds the activity_tooth_scan layout to typed references for a FrameLayout, a back image, an
 * IndicatorLayout and a title text. inflate builds the tree without letting the inflater attach
 * it, optionally adds it to a parent, and passes the root to bind. bind resolves the four ids in
 * order and either returns a binding with every reference non-null or throws, naming the first
 * missing id. The root must be a LinearLayout, since bind casts it.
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

public final class ActivityToothScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout under frg_guide_welcome2; bind requires it to be present like the other
   * children.
   */
  @NonNull
  public final FrameLayout frgGuideWelcome2;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the project's IndicatorLayout; an incompatible class under page_indicator fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final TextView txtTitle;

  private ActivityToothScanBinding(@NonNull LinearLayout rootView,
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
  public static ActivityToothScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToothScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root; with attachToParent true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_tooth_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToothScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the exception below; the successful path returns from inside
    // this block.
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

      // Built only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityToothScanBinding((LinearLayout) rootView, frgGuideWelcome2, ivBack,
          pageIndicator, txtTitle);
    }
    // id holds the first id that failed; if page_indicator and txt_title are both absent, only
    // page_indicator is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
