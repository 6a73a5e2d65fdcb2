/*
 * Exposes the frag_guide_health layout as typed fields: nine SelectPicView slots, a BoldTextView
 * and five LinearLayouts under a LinearLayout root. Either inflate method produces the view tree
 * and passes it to bind. bind looks up fifteen children by ID in a fixed order, casts the root to
 * a LinearLayout and calls the private constructor. A missing child stops binding with a
 * NullPointerException, so a returned instance has all fifteen fields set.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.BoldTextView;
import com.obsato.iWhite.widget.SelectPicView;

public final class FragGuideHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectPicView ivToothBottom;

  @NonNull
  public final SelectPicView ivToothColor;

  @NonNull
  public final SelectPicView ivToothLeft;

  @NonNull
  public final SelectPicView ivToothOccludeLeft;

  @NonNull
  public final SelectPicView ivToothOccludeMain;

  @NonNull
  public final SelectPicView ivToothOccludeRight;

  @NonNull
  public final SelectPicView ivToothPic;

  @NonNull
  public final SelectPicView ivToothRight;

  @NonNull
  public final SelectPicView ivToothTop;

  @NonNull
  public final LinearLayout llColorResult;

  @NonNull
  public final BoldTextView txtClearImage;

  /**
   * Declared as LinearLayout, so the view with ID txt_next in this layout must be a LinearLayout,
   * or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout txtNext;

  @NonNull
  public final LinearLayout txtReport;

  @NonNull
  public final LinearLayout txtRs;

  @NonNull
  public final LinearLayout txtSave;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragGuideHealthBinding(@NonNull LinearLayout rootView,
      @NonNull SelectPicView ivToothBottom, @NonNull SelectPicView ivToothColor,
      @NonNull SelectPicView ivToothLeft, @NonNull SelectPicView ivToothOccludeLeft,
      @NonNull SelectPicView ivToothOccludeMain, @NonNull SelectPicView ivToothOccludeRight,
      @NonNull SelectPicView ivToothPic, @NonNull SelectPicView ivToothRight,
      @NonNull SelectPicView ivToothTop, @NonNull LinearLayout llColorResult,
      @NonNull BoldTextView txtClearImage, @NonNull LinearLayout txtNext,
      @NonNull LinearLayout txtReport, @NonNull LinearLayout txtRs, @NonNull LinearLayout txtSave) {
    this.rootView = rootView;
    this.ivToothBottom = ivToothBottom;
    this.ivToothColor = ivToothColor;
    this.ivToothLeft = ivToothLeft;
    this.ivToothOccludeLeft = ivToothOccludeLeft;
    this.ivToothOccludeMain = ivToothOccludeMain;
    this.ivToothOccludeRight = ivToothOccludeRight;
    this.ivToothPic = ivToothPic;
    this.ivToothRight = ivToothRight;
    this.ivToothTop = ivToothTop;
    this.llColorResult = llColorResult;
    this.txtClearImage = txtClearImage;
    this.txtNext = txtNext;
    this.txtReport = txtReport;
    this.txtRs = txtRs;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast from the inflated tree, with a narrower type
    // than the View that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragGuideHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuideHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_guide_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuideHealthBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the missing view; when
    // several views are missing, only the first in this order, starting at iv_tooth_bottom, is
    // reported.
    int id;
    missingId: {
      id = R.id.iv_tooth_bottom;
      // findChildViewById returns its result through an unchecked generic cast, so the declared
      // type here is what gets checked: a view of another class under this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      SelectPicView ivToothBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivToothBottom == null) {
        break missingId;
      }

      id = R.id.iv_tooth_color;
      SelectPicView ivToothColor = ViewBindings.findChildViewById(rootView, id);
      if (ivToothColor == null) {
        break missingId;
      }

      id = R.id.iv_tooth_left;
      SelectPicView ivToothLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToothLeft == null) {
        break missingId;
      }

      id = R.id.iv_tooth_occlude_left;
      SelectPicView ivToothOccludeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToothOccludeLeft == null) {
        break missingId;
      }

      id = R.id.iv_tooth_occlude_main;
      SelectPicView ivToothOccludeMain = ViewBindings.findChildViewById(rootView, id);
      if (ivToothOccludeMain == null) {
        break missingId;
      }

      id = R.id.iv_tooth_occlude_right;
      SelectPicView ivToothOccludeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToothOccludeRight == null) {
        break missingId;
      }

      id = R.id.iv_tooth_pic;
      SelectPicView ivToothPic = ViewBindings.findChildViewById(rootView, id);
      if (ivToothPic == null) {
        break missingId;
      }

      id = R.id.iv_tooth_right;
      SelectPicView ivToothRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToothRight == null) {
        break missingId;
      }

      id = R.id.iv_tooth_top;
      SelectPicView ivToothTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToothTop == null) {
        break missingId;
      }

      id = R.id.ll_color_result;
      LinearLayout llColorResult = ViewBindings.findChildViewById(rootView, id);
      if (llColorResult == null) {
        break missingId;
      }

      id = R.id.txt_clear_image;
      BoldTextView txtClearImage = ViewBindings.findChildViewById(rootView, id);
      if (txtClearImage == null) {
        break missingId;
      }

      id = R.id.txt_next;
      LinearLayout txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_report;
      LinearLayout txtReport = ViewBindings.findChildViewById(rootView, id);
      if (txtReport == null) {
        break missingId;
      }

      id = R.id.txt_rs;
      LinearLayout txtRs = ViewBindings.findChildViewById(rootView, id);
      if (txtRs == null) {
        break missingId;
      }

      id = R.id.txt_save;
      LinearLayout txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; all fifteen children
      // have been found non-null by this point.
      return new FragGuideHealthBinding((LinearLayout) rootView, ivToothBottom, ivToothColor,
          ivToothLeft, ivToothOccludeLeft, ivToothOccludeMain, ivToothOccludeRight, ivToothPic,
          ivToothRight, ivToothTop, llColorResult, txtClearImage, txtNext, txtReport, txtRs,
          txtSave);
    }
    // Turns the numeric ID into its resource name, a package-qualified id/ entry such as txt_save,
    // so the failure says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
