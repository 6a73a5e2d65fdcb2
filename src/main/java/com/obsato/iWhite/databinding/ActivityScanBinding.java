/*
 * Binds the activity_scan layout to typed references for its eighteen child views, among them a
 * camera PreviewView, capture buttons, a Switch, a ProgressBar and a ConstraintLayout Guideline.
 * inflate builds the tree without letting the inflater attach it, optionally adds it to a parent
 * itself, then calls bind. bind looks up each id in a fixed order and either constructs the
 * binding with every reference present or throws, naming the first id it could not find. Because
 * the constructor is private, a binding always holds non-null children, and its root is always a
 * ConstraintLayout.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.YPayLoadingView;

/**
 * Each public field is final and non-null once bind returns, so callers read views from here
 * instead of searching the tree again.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * The layout's top-level ConstraintLayout, returned by getRoot; it is a different view from the
   * nested layoutScan.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxLabelCanvas;

  @NonNull
  public final Button imageCaptureButton;

  @NonNull
  public final ImageView ivBacks;

  @NonNull
  public final ImageView ivTooth;

  /**
   * Found under layout_scan beneath the root; being a ConstraintLayout as well, it must not be
   * confused with rootView.
   */
  @NonNull
  public final ConstraintLayout layoutScan;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llScanSumbit;

  @NonNull
  public final ProgressBar progressDay;

  /**
   * A view found inside this layout like the others, not a separate window, and it is equally
   * required by bind.
   */
  @NonNull
  public final YPayLoadingView resultDialog;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final Switch switchs;

  @NonNull
  public final TextView txtScanCancel;

  @NonNull
  public final TextView txtScanSubmit;

  @NonNull
  public final TextView txtScanTitle;

  /**
   * A Guideline is a ConstraintLayout helper view, yet bind still requires it to be present under
   * its id just like the visible children.
   */
  @NonNull
  public final Guideline verticalCenterline;

  @NonNull
  public final Button videoCaptureButton;

  /**
   * The CameraX PreviewView; the binding only holds the reference and does nothing with the camera
   * itself.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private; only bind creates instances, and only once all eighteen lookups returned non-null
   * views.
   */
  private ActivityScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxLabelCanvas, @NonNull Button imageCaptureButton, @NonNull ImageView ivBacks, @NonNull ImageView ivTooth,
      @NonNull ConstraintLayout layoutScan, @NonNull LinearLayout llLoginPhone,
      @NonNull LinearLayout llScanSumbit, @NonNull ProgressBar progressDay,
      @NonNull YPayLoadingView resultDialog, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlSure, @NonNull Switch switchs, @NonNull TextView txtScanCancel,
      @NonNull TextView txtScanSubmit, @NonNull TextView txtScanTitle,
      @NonNull Guideline verticalCenterline, @NonNull Button videoCaptureButton,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.boxLabelCanvas = boxLabelCanvas;
    this.imageCaptureButton = imageCaptureButton;
    this.ivBacks = ivBacks;
    this.ivTooth = ivTooth;
    this.layoutScan = layoutScan;
    this.llLoginPhone = llLoginPhone;
    this.llScanSumbit = llScanSumbit;
    this.progressDay = progressDay;
    this.resultDialog = resultDialog;
    this.rlProgress = rlProgress;
    this.rlSure = rlSure;
    this.switchs = switchs;
    this.txtScanCancel = txtScanCancel;
    this.txtScanSubmit = txtScanSubmit;
    this.txtScanTitle = txtScanTitle;
    this.verticalCenterline = verticalCenterline;
    this.videoCaptureButton = videoCaptureButton;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root receives no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; parent, when given, only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with attachToParent true and a null parent this
      // throws NullPointerException.
      parent.addView(root);
    }
    // Lookups happen after attachment, so a failing bind can leave the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below skips straight to the error path; the only exit without an
    // exception is the return at the end of this block.
    missingId: {
      id = R.id.box_label_canvas;
      // Only views beneath rootView are searched; a null result sends control to the error path
      // with id still set to this lookup.
      ImageView boxLabelCanvas = ViewBindings.findChildViewById(rootView, id);
      if (boxLabelCanvas == null) {
        break missingId;
      }

      id = R.id.image_capture_button;
      Button imageCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureButton == null) {
        break missingId;
      }

      id = R.id.iv_backs;
      ImageView ivBacks = ViewBindings.findChildViewById(rootView, id);
      if (ivBacks == null) {
        break missingId;
      }

      id = R.id.iv_tooth;
      ImageView ivTooth = ViewBindings.findChildViewById(rootView, id);
      if (ivTooth == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      // This lookup finds the nested ConstraintLayout under its own id, so a match on the root is
      // not possible here.
      ConstraintLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_scan_sumbit;
      LinearLayout llScanSumbit = ViewBindings.findChildViewById(rootView, id);
      if (llScanSumbit == null) {
        break missingId;
      }

      id = R.id.progress_day;
      ProgressBar progressDay = ViewBindings.findChildViewById(rootView, id);
      if (progressDay == null) {
        break missingId;
      }

      id = R.id.result_dialog;
      YPayLoadingView resultDialog = ViewBindings.findChildViewById(rootView, id);
      if (resultDialog == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.switchs;
      Switch switchs = ViewBindings.findChildViewById(rootView, id);
      if (switchs == null) {
        break missingId;
      }

      id = R.id.txt_scan_cancel;
      TextView txtScanCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtScanCancel == null) {
        break missingId;
      }

      id = R.id.txt_scan_submit;
      TextView txtScanSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtScanSubmit == null) {
        break missingId;
      }

      id = R.id.txt_scan_title;
      TextView txtScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtScanTitle == null) {
        break missingId;
      }

      id = R.id.vertical_centerline;
      Guideline verticalCenterline = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterline == null) {
        break missingId;
      }

      id = R.id.video_capture_button;
      Button videoCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCaptureButton == null) {
        break missingId;
      }

      // This id uses camelCase, unlike the snake_case ids above; the layout must declare it with
      // exactly that spelling.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ActivityScanBinding((ConstraintLayout) rootView, boxLabelCanvas,
          imageCaptureButton, ivBacks,
          ivTooth, layoutScan, llLoginPhone, llScanSumbit, progressDay, resultDialog, rlProgress,
          rlSure, switchs, txtScanCancel, txtScanSubmit, txtScanTitle, verticalCenterline,
          videoCaptureButton, viewFinder);
    }
    // Turns the id of the first missing view into its resource name; views after it were never
    // looked up, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as NullPointerException, not as a null return, so callers never get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
