/*
 * Binds the activity_medical_record layout, which exposes no child views, only its
 * ConstraintLayout root. inflate creates the layout and passes it to bind, which just wraps it.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.iWhite.R;

public final class ActivityMedicalRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMedicalRecordBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_medical_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicalRecordBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit test is the only guard; without it, casting
    // null would succeed and leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout's top view is a ConstraintLayout.
    return new ActivityMedicalRecordBinding((ConstraintLayout) rootView);
  }
}
