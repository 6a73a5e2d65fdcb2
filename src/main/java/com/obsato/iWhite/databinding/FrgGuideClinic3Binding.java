/*
 * Holds typed references to the frg_guide_clinic_3 layout: an ImageView, a CustomProgressBar, a
 * RelativeLayout, two TextViews, a BoldTextView and a LinearLayout, all under a LinearLayout root.
 * Inflation produces the tree, and bind resolves the seven children by ID in the order the fields
 * are declared. The private constructor stores them in final fields, so every field of a returned
 * instance is non-null.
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

public final class FrgGuideClinic3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CustomProgressBar progressDay;

  @NonNull
  public final RelativeLayout rlComleteProgress;

  @NonNull
  public final TextView txtComplte;

  /**
   * Declared as LinearLayout, so only View and ViewGroup methods are available on it, unlike
   * txt_next in the clinic-guide-first binding, where it is an AppCompatButton.
   */
  @NonNull
  public final LinearLayout txtNext;

  @NonNull
  public final TextView txtScanDesc;

  @NonNull
  public final BoldTextView txtScanTitle;

  private FrgGuideClinic3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull CustomProgressBar progressDay, @NonNull RelativeLayout rlComleteProgress,
      @NonNull TextView txtComplte, @NonNull LinearLayout txtNext, @NonNull TextView txtScanDesc,
      @NonNull BoldTextView txtScanTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.progressDay = progressDay;
    this.rlComleteProgress = rlComleteProgress;
    this.txtComplte = txtComplte;
    this.txtNext = txtNext;
    this.txtScanDesc = txtScanDesc;
    this.txtScanTitle = txtScanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideClinic3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params and is not attached, so the caller
    // adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideClinic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_guide_clinic_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideClinic3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so a break leaves it holding the first missing ID in
      // this order; a view that is present but of the wrong class fails instead with
      // ClassCastException on assignment.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.txt_next;
      LinearLayout txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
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

      return new FrgGuideClinic3Binding((LinearLayout) rootView, ivLogo, progressDay,
          rlComleteProgress, txtComplte, txtNext, txtScanDesc, txtScanTitle);
    }
    // getResourceName converts the int ID into its full resource name, which is the only detail
    // the NullPointerException carries about the failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
