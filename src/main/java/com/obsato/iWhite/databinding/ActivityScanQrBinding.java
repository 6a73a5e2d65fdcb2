/*
 * Binds the activity_scan_qr layout, giving typed access to a FrameLayout, two ImageViews and a
 * RelativeLayout beneath a LinearLayout root. Both inflate overloads end in bind, which resolves
 * the four children in order and then builds the instance through the private constructor. A
 * missing child stops binding with a NullPointerException naming its resource, so a returned
 * binding never holds a null view.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ActivityScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fraScan;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout vPreview;

  private ActivityScanQrBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fraScan,
      @NonNull ImageView ivBack, @NonNull ImageView ivLine, @NonNull RelativeLayout vPreview) {
    this.rootView = rootView;
    this.fraScan = fraScan;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.vPreview = vPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's root rather than parent, which is
    // what bind expects. addView then attaches it when asked, and parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fra_scan;
      FrameLayout fraScan = ViewBindings.findChildViewById(rootView, id);
      if (fraScan == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.v_preview;
      RelativeLayout vPreview = ViewBindings.findChildViewById(rootView, id);
      if (vPreview == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast assumes the layout's root is a
      // LinearLayout; otherwise a ClassCastException is thrown.
      return new ActivityScanQrBinding((LinearLayout) rootView, fraScan, ivBack, ivLine, vPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
