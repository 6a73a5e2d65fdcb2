/*
 * Binds the activity_onekey_compare layout to typed references for its fourteen child views, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves every required child by id and either returns a binding that
 * holds them all or throws on the first one that is absent. The constructor is private and only
 * bind calls it, so every field of a returned binding is non-null. The root must be a
 * LinearLayout, because bind casts it to that type.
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
import com.obsato.iWhite.widget.NumberTextView;

/**
 * Holds the root plus one final reference per required child; the references are set once in the
 * constructor and cannot be reassigned by callers.
 */
public final class ActivityOnekeyCompareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScanWhite;

  @NonNull
  public final LinearLayout llColorScale;

  @NonNull
  public final LinearLayout llPic2;

  @NonNull
  public final RelativeLayout rlPics;

  /**
   * The four scale fields and txtReduceLevel are typed as the project's NumberTextView; if the
   * layout declares one of those ids with an incompatible class, assigning the lookup result in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final NumberTextView txtAfterScale;

  @NonNull
  public final NumberTextView txtAfterScale2;

  @NonNull
  public final NumberTextView txtBeferScale;

  @NonNull
  public final NumberTextView txtBeforScale2;

  @NonNull
  public final TextView txtDoctorName;

  @NonNull
  public final TextView txtHospitalName;

  @NonNull
  public final NumberTextView txtReduceLevel;

  @NonNull
  public final TextView txtSavePic;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check
   * there.
   */
  private ActivityOnekeyCompareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAfter,
      @NonNull ImageView ivBack, @NonNull ImageView ivScanWhite,
      @NonNull LinearLayout llColorScale, @NonNull LinearLayout llPic2,
      @NonNull RelativeLayout rlPics, @NonNull NumberTextView txtAfterScale,
      @NonNull NumberTextView txtAfterScale2, @NonNull NumberTextView txtBeferScale,
      @NonNull NumberTextView txtBeforScale2, @NonNull TextView txtDoctorName,
      @NonNull TextView txtHospitalName, @NonNull NumberTextView txtReduceLevel,
      @NonNull TextView txtSavePic) {
    this.rootView = rootView;
    this.ivAfter = ivAfter;
    this.ivBack = ivBack;
    this.ivScanWhite = ivScanWhite;
    this.llColorScale = llColorScale;
    this.llPic2 = llPic2;
    this.rlPics = rlPics;
    this.txtAfterScale = txtAfterScale;
    this.txtAfterScale2 = txtAfterScale2;
    this.txtBeferScale = txtBeferScale;
    this.txtBeforScale2 = txtBeforScale2;
    this.txtDoctorName = txtDoctorName;
    this.txtHospitalName = txtHospitalName;
    this.txtReduceLevel = txtReduceLevel;
    this.txtSavePic = txtSavePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the outermost view of the layout, the same object bind received, not any of the
    // child fields.
    return rootView;
  }

  @NonNull
  public static ActivityOnekeyCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnekeyCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent, while a non-null parent still supplies layout parameters; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_onekey_compare, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attachment, so when a child id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOnekeyCompareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the error path after this block, and the success path returns
    // from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.iv_after;
      // findChildViewById searches the views beneath rootView, not rootView itself; null means no
      // descendant carries this id.
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan_white;
      ImageView ivScanWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivScanWhite == null) {
        break missingId;
      }

      id = R.id.ll_color_scale;
      LinearLayout llColorScale = ViewBindings.findChildViewById(rootView, id);
      if (llColorScale == null) {
        break missingId;
      }

      id = R.id.ll_pic_2;
      LinearLayout llPic2 = ViewBindings.findChildViewById(rootView, id);
      if (llPic2 == null) {
        break missingId;
      }

      id = R.id.rl_pics;
      RelativeLayout rlPics = ViewBindings.findChildViewById(rootView, id);
      if (rlPics == null) {
        break missingId;
      }

      id = R.id.txt_after_scale;
      NumberTextView txtAfterScale = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterScale == null) {
        break missingId;
      }

      id = R.id.txt_after_scale2;
      NumberTextView txtAfterScale2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAfterScale2 == null) {
        break missingId;
      }

      id = R.id.txt_befer_scale;
      NumberTextView txtBeferScale = ViewBindings.findChildViewById(rootView, id);
      if (txtBeferScale == null) {
        break missingId;
      }

      id = R.id.txt_befor_scale2;
      NumberTextView txtBeforScale2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBeforScale2 == null) {
        break missingId;
      }

      id = R.id.txt_doctor_name;
      TextView txtDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorName == null) {
        break missingId;
      }

      id = R.id.txt_hospital_name;
      TextView txtHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalName == null) {
        break missingId;
      }

      id = R.id.txt_reduce_level;
      NumberTextView txtReduceLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtReduceLevel == null) {
        break missingId;
      }

      id = R.id.txt_save_pic;
      TextView txtSavePic = ViewBindings.findChildViewById(rootView, id);
      if (txtSavePic == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityOnekeyCompareBinding((LinearLayout) rootView, ivAfter, ivBack, ivScanWhite,
          llColorScale, llPic2, rlPics, txtAfterScale, txtAfterScale2, txtBeferScale, txtBeforScale2,
          txtDoctorName, txtHospitalName, txtReduceLevel, txtSavePic);
    }
    // id still holds the first failed lookup in the order above; if both txt_doctor_name and
    // txt_save_pic are absent, only txt_doctor_name is named, because the block stops at the first
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name in the package:type/entry form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
