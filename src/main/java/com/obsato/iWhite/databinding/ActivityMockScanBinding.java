/*
 * Binds the activity_mock_scan layout, exposing the ImageView iv_back and the LinearLayouts
 * ll_all_scan and ll_color_scan. inflate creates the layout, optionally adds it to a parent, then
 * calls bind. bind looks up the three children by id and throws a NullPointerException naming the
 * first missing one.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ActivityMockScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAllScan;

  @NonNull
  public final LinearLayout llColorScan;

  private ActivityMockScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llAllScan, @NonNull LinearLayout llColorScan) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llAllScan = llAllScan;
    this.llColorScan = llColorScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMockScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMockScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mock_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMockScanBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checked in the order iv_back, ll_all_scan, ll_color_scan. If both list views are missing,
    // the message names ll_all_scan.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_all_scan;
      LinearLayout llAllScan = ViewBindings.findChildViewById(rootView, id);
      if (llAllScan == null) {
        break missingId;
      }

      id = R.id.ll_color_scan;
      LinearLayout llColorScan = ViewBindings.findChildViewById(rootView, id);
      if (llColorScan == null) {
        break missingId;
      }

      // Reached only when all three were found; the cast fails if the top view is not a
      // LinearLayout.
      return new ActivityMockScanBinding((LinearLayout) rootView, ivBack, llAllScan, llColorScan);
    }
    // id holds the failed lookup; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
