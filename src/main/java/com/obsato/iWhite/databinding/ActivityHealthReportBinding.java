/*
 * Holds typed references to the views of the activity_health_report layout, so callers need no
 * findViewById calls. Both inflate overloads inflate the layout and then call bind. bind looks up
 * every required child by id and wraps the included layout_health view in a
 * LayoutHealthPicsBinding before calling the private constructor. The caller gets back either a
 * complete binding or a NullPointerException naming the first absent id, so no field is ever null.
 * The layout's top view must be a LinearLayout because bind casts it.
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
import com.obsato.iWhite.widget.NumberTextView;
import com.obsato.iWhite.widget.ScrollWebView;

public final class ActivityHealthReportBinding implements ViewBinding {
  /**
   * The view bind received, kept only so getRoot can return it; it is the layout's top view
   * itself, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAfterPic;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBeferPic;

  @NonNull
  public final ImageView ivScanWhite;

  /**
   * Not a view but the binding of the included layout_health subtree, built in bind from the child
   * view found under that id.
   */
  @NonNull
  public final LayoutHealthPicsBinding layoutHealth;

  @NonNull
  public final LinearLayout llColorScale;

  @NonNull
  public final LinearLayout llDoctorSummary;

  @NonNull
  public final LinearLayout llScaleInfo;

  @NonNull
  public final LinearLayout llUserSummary;

  @NonNull
  public final RelativeLayout rlPics;

  @NonNull
  public final BoldTextView txt1;

  @NonNull
  public final BoldTextView txt2;

  @NonNull
  public final TextView txtAdvice;

  @NonNull
  public final ScrollWebView txtAdviceWeb;

  @NonNull
  public final NumberTextView txtAfterScale;

  @NonNull
  public final NumberTextView txtBeferScale;

  @NonNull
  public final NumberTextView txtColorReduce;

  @NonNull
  public final TextView txtColorScale;

  @NonNull
  public final TextView txtDoctorSummary;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes in views it has already null-checked;
   * each argument is stored in the field of the same name.
   */
  private ActivityHealthReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAfterPic,
      @NonNull ImageView ivBack, @NonNull ImageView ivBeferPic, @NonNull ImageView ivScanWhite,
      @NonNull LayoutHealthPicsBinding layoutHealth, @NonNull LinearLayout llColorScale,
      @NonNull LinearLayout llDoctorSummary, @NonNull LinearLayout llScaleInfo,
      @NonNull LinearLayout llUserSummary, @NonNull RelativeLayout rlPics, @NonNull BoldTextView txt1,
      @NonNull BoldTextView txt2, @NonNull TextView txtAdvice, @NonNull ScrollWebView txtAdviceWeb,
      @NonNull NumberTextView txtAfterScale, @NonNull NumberTextView txtBeferScale,
      @NonNull NumberTextView txtColorReduce, @NonNull TextView txtColorScale,
      @NonNull TextView txtDoctorSummary, @NonNull TextView txtSummary,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivAfterPic = ivAfterPic;
    this.ivBack = ivBack;
    this.ivBeferPic = ivBeferPic;
    this.ivScanWhite = ivScanWhite;
    this.layoutHealth = layoutHealth;
    this.llColorScale = llColorScale;
    this.llDoctorSummary = llDoctorSummary;
    this.llScaleInfo = llScaleInfo;
    this.llUserSummary = llUserSummary;
    this.rlPics = rlPics;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtAdvice = txtAdvice;
    this.txtAdviceWeb = txtAdviceWeb;
    this.txtAfterScale = txtAfterScale;
    this.txtBeferScale = txtBeferScale;
    this.txtColorReduce = txtColorReduce;
    this.txtColorScale = txtColorScale;
    this.txtDoctorSummary = txtDoctorSummary;
    this.txtSummary = txtSummary;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build the root's
    // layout params from it, and attaching is done separately by addView below. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the returned object refers to the same views that were
    // just added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
    // Checks run in the order written, so if both iv_after_pic and iv_back are absent, the
    // exception names iv_after_pic.
    missingId: {
      id = R.id.iv_after_pic;
      ImageView ivAfterPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterPic == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_befer_pic;
      ImageView ivBeferPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBeferPic == null) {
        break missingId;
      }

      id = R.id.iv_scan_white;
      ImageView ivScanWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivScanWhite == null) {
        break missingId;
      }

      // Fetched as a plain View because the class stores only the binding built from it, not the
      // view.
      id = R.id.layout_health;
      View layoutHealth = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealth == null) {
        break missingId;
      }
      // This nested bind runs only after the null check above, so it is never handed null.
      LayoutHealthPicsBinding binding_layoutHealth = LayoutHealthPicsBinding.bind(layoutHealth);

      id = R.id.ll_color_scale;
      LinearLayout llColorScale = ViewBindings.findChildViewById(rootView, id);
      if (llColorScale == null) {
        break missingId;
      }

      id = R.id.ll_doctor_summary;
      LinearLayout llDoctorSummary = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorSummary == null) {
        break missingId;
      }

      id = R.id.ll_scale_info;
      LinearLayout llScaleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llScaleInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_summary;
      LinearLayout llUserSummary = ViewBindings.findChildViewById(rootView, id);
      if (llUserSummary == null) {
        break missingId;
      }

      id = R.id.rl_pics;
      RelativeLayout rlPics = ViewBindings.findChildViewById(rootView, id);
      if (rlPics == null) {
        break missingId;
      }

      id = R.id.txt_1;
      BoldTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt_2;
      BoldTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_advice;
      TextView txtAdvice = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvice == null) {
        break missingId;
      }

      id = R.id.txt_advice_web;
      ScrollWebView txtAdviceWeb = ViewBindings.findChildViewById(rootView, id);
      if (txtAdviceWeb == null) {
        break missingId;
      }

      id = R.id.txt_after_scale;
      NumberTextView txtAfterScale = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterScale == null) {
        break missingId;
      }

      id = R.id.txt_befer_scale;
      NumberTextView txtBeferScale = ViewBindings.findChildViewById(rootView, id);
      if (txtBeferScale == null) {
        break missingId;
      }

      id = R.id.txt_color_reduce;
      NumberTextView txtColorReduce = ViewBindings.findChildViewById(rootView, id);
      if (txtColorReduce == null) {
        break missingId;
      }

      id = R.id.txt_color_scale;
      TextView txtColorScale = ViewBindings.findChildViewById(rootView, id);
      if (txtColorScale == null) {
        break missingId;
      }

      id = R.id.txt_doctor_summary;
      TextView txtDoctorSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorSummary == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityHealthReportBinding((LinearLayout) rootView, ivAfterPic, ivBack,
          ivBeferPic, ivScanWhite, binding_layoutHealth, llColorScale, llDoctorSummary, llScaleInfo,
          llUserSummary, rlPics, txt1, txt2, txtAdvice, txtAdviceWeb, txtAfterScale, txtBeferScale,
          txtColorReduce, txtColorScale, txtDoctorSummary, txtSummary, txtTitle);
    }
    // Reached only through a break, with id still holding the last id tried, which is the missing
    // one; getResourceName turns it into a name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
