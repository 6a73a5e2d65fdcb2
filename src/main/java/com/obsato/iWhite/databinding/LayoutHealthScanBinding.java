/*
 * Binds the layout_health_scan layout: it inflates the layout or accepts an inflated root, finds
 * the four required children by id in a fixed order, and stores them with the root in final
 * fields. A missing child stops binding and raises a NullPointerException that names that child's
 * id.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.SelectPicView;

public final class LayoutHealthScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserTellmsg;

  @NonNull
  public final SelectPicView ivToothPic;

  @NonNull
  public final LinearLayout llDoctorSummary;

  /**
   * Looked up as a LinearLayout, not a TextView, so code using this field gets container methods
   * only.
   */
  @NonNull
  public final LinearLayout txtNext;

  private LayoutHealthScanBinding(@NonNull LinearLayout rootView, @NonNull EditText etUserTellmsg,
      @NonNull SelectPicView ivToothPic, @NonNull LinearLayout llDoctorSummary,
      @NonNull LinearLayout txtNext) {
    this.rootView = rootView;
    this.etUserTellmsg = etUserTellmsg;
    this.ivToothPic = ivToothPic;
    this.llDoctorSummary = llDoctorSummary;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_health_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthScanBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup being tried, so after a break it names the first
    // missing child; for example, R.id.iv_tooth_pic if only the picture view is absent.
    missingId: {
      id = R.id.et_user_tellmsg;
      EditText etUserTellmsg = ViewBindings.findChildViewById(rootView, id);
      if (etUserTellmsg == null) {
        break missingId;
      }

      id = R.id.iv_tooth_pic;
      SelectPicView ivToothPic = ViewBindings.findChildViewById(rootView, id);
      if (ivToothPic == null) {
        break missingId;
      }

      id = R.id.ll_doctor_summary;
      LinearLayout llDoctorSummary = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorSummary == null) {
        break missingId;
      }

      id = R.id.txt_next;
      LinearLayout txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      return new LayoutHealthScanBinding((LinearLayout) rootView, etUserTellmsg, ivToothPic,
          llDoctorSummary, txtNext);
    }
    // Resolves the numeric id to its resource name, so the exception message carries a readable
    // identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
