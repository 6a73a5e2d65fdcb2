/*
 * Gives typed access to the children of the activity_pdf layout: three ImageViews, a FrameLayout,
 * a RelativeLayout and a TextView under a LinearLayout root. Both inflate overloads delegate to
 * bind after inflating, and bind resolves the six children in declaration order before calling the
 * private constructor. Any absent child aborts with a NullPointerException that names its
 * resource, so no instance exists with an unset field.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ActivityPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnError;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSharePdf;

  @NonNull
  public final RelativeLayout shareimg;

  @NonNull
  public final TextView txtNavTitle;

  private ActivityPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnError,
      @NonNull FrameLayout content, @NonNull ImageView ivBack, @NonNull ImageView ivSharePdf,
      @NonNull RelativeLayout shareimg, @NonNull TextView txtNavTitle) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.content = content;
    this.ivBack = ivBack;
    this.ivSharePdf = ivSharePdf;
    this.shareimg = shareimg;
    this.txtNavTitle = txtNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's root rather than parent. Attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_error;
      ImageView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share_pdf;
      ImageView ivSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePdf == null) {
        break missingId;
      }

      id = R.id.shareimg;
      RelativeLayout shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.txt_nav_title;
      TextView txtNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNavTitle == null) {
        break missingId;
      }

      return new ActivityPdfBinding((LinearLayout) rootView, btnError, content, ivBack, ivSharePdf,
          shareimg, txtNavTitle);
    }
    // Only the first missing id is reported. If both content and iv_back were absent, the lookup
    // stops at content, since it comes first, and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
