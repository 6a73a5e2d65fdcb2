/*
 * Binds the doctor file screen, the largest layout here: the back icon, two further images, two
 * LinearLayout containers and ten text views. inflate produces the layout and hands it to bind,
 * which checks all fifteen IDs one after another. The binding is built only when every lookup
 * succeeds, so removing any one of these IDs from the layout makes bind throw for the whole
 * screen.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

/**
 * Hand-written binding for activity_doctor_doc, the doctor file screen.
 */
public final class ActivityDoctorDocBinding implements ViewBinding {
  /**
   * Root of the layout; the cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEndImage;

  @NonNull
  public final ImageView ivLastImage;

  @NonNull
  public final LinearLayout llPic;

  @NonNull
  public final LinearLayout llSavePic;

  @NonNull
  public final TextView txtColorLast;

  @NonNull
  public final TextView txtDoctorName;

  @NonNull
  public final TextView txtEndColor;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtHospitalName;

  @NonNull
  public final TextView txtLastColor;

  @NonNull
  public final TextView txtLastTime;

  @NonNull
  public final TextView txtTreatCourse;

  @NonNull
  public final TextView txtTreatEnd;

  @NonNull
  public final TextView txtTreatReduce;

  /**
   * Sixteen arguments in field order, passed positionally by bind. Ten of them are TextViews, so
   * swapping two of the same type would still compile but bind the wrong views.
   */
  private ActivityDoctorDocBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEndImage, @NonNull ImageView ivLastImage, @NonNull LinearLayout llPic,
      @NonNull LinearLayout llSavePic, @NonNull TextView txtColorLast,
      @NonNull TextView txtDoctorName, @NonNull TextView txtEndColor, @NonNull TextView txtEndTime,
      @NonNull TextView txtHospitalName, @NonNull TextView txtLastColor,
      @NonNull TextView txtLastTime, @NonNull TextView txtTreatCourse,
      @NonNull TextView txtTreatEnd, @NonNull TextView txtTreatReduce) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEndImage = ivEndImage;
    this.ivLastImage = ivLastImage;
    this.llPic = llPic;
    this.llSavePic = llSavePic;
    this.txtColorLast = txtColorLast;
    this.txtDoctorName = txtDoctorName;
    this.txtEndColor = txtEndColor;
    this.txtEndTime = txtEndTime;
    this.txtHospitalName = txtHospitalName;
    this.txtLastColor = txtLastColor;
    this.txtLastTime = txtLastTime;
    this.txtTreatCourse = txtTreatCourse;
    this.txtTreatEnd = txtTreatEnd;
    this.txtTreatReduce = txtTreatReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root's XML layout params are not applied and nothing is attached.
   */
  @NonNull
  public static ActivityDoctorDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates the view tree with parent for layout params but unattached, then attaches on request,
   * so bind always receives the layout's own root rather than the parent.
   */
  @NonNull
  public static ActivityDoctorDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doctor_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorDocBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, each setting id before searching. The first null breaks out and
    // later IDs are not checked, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_end_image;
      ImageView ivEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImage == null) {
        break missingId;
      }

      id = R.id.iv_last_image;
      ImageView ivLastImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLastImage == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      LinearLayout llPic = ViewBindings.findChildViewById(rootView, id);
      if (llPic == null) {
        break missingId;
      }

      id = R.id.ll_save_pic;
      LinearLayout llSavePic = ViewBindings.findChildViewById(rootView, id);
      if (llSavePic == null) {
        break missingId;
      }

      // txt_color_last and txt_last_color are distinct IDs, bound to txtColorLast and
      // txtLastColor, and both must be present.
      id = R.id.txt_color_last;
      TextView txtColorLast = ViewBindings.findChildViewById(rootView, id);
      if (txtColorLast == null) {
        break missingId;
      }

      id = R.id.txt_doctor_name;
      TextView txtDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (txtDoctorName == null) {
        break missingId;
      }

      id = R.id.txt_end_color;
      TextView txtEndColor = ViewBindings.findChildViewById(rootView, id);
      if (txtEndColor == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_hospital_name;
      TextView txtHospitalName = ViewBindings.findChildViewById(rootView, id);
      if (txtHospitalName == null) {
        break missingId;
      }

      id = R.id.txt_last_color;
      TextView txtLastColor = ViewBindings.findChildViewById(rootView, id);
      if (txtLastColor == null) {
        break missingId;
      }

      id = R.id.txt_last_time;
      TextView txtLastTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLastTime == null) {
        break missingId;
      }

      id = R.id.txt_treat_course;
      TextView txtTreatCourse = ViewBindings.findChildViewById(rootView, id);
      if (txtTreatCourse == null) {
        break missingId;
      }

      id = R.id.txt_treat_end;
      TextView txtTreatEnd = ViewBindings.findChildViewById(rootView, id);
      if (txtTreatEnd == null) {
        break missingId;
      }

      id = R.id.txt_treat_reduce;
      TextView txtTreatReduce = ViewBindings.findChildViewById(rootView, id);
      if (txtTreatReduce == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null, which is what makes the NonNull
      // annotations on the fields hold.
      return new ActivityDoctorDocBinding((LinearLayout) rootView, ivBack, ivEndImage, ivLastImage,
          llPic, llSavePic, txtColorLast, txtDoctorName, txtEndColor, txtEndTime, txtHospitalName,
          txtLastColor, txtLastTime, txtTreatCourse, txtTreatEnd, txtTreatReduce);
    }
    // With every view but txt_treat_reduce present, id ends as R.id.txt_treat_reduce. The
    // exception then reads Missing required view with ID: followed by a name ending in
    // id/txt_treat_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
