/*
 * Binds the frg_clinic_report layout, a ConstraintLayout root holding one
 * PulltoRefreshRecyclerView with ID list_report. inflate builds the tree, and bind finds that list
 * and wraps both in the binding. If the list is absent, bind throws a NullPointerException naming
 * the ID.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.pulltorefresh.PulltoRefreshRecyclerView;

public final class FrgClinicReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PulltoRefreshRecyclerView listReport;

  private FrgClinicReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull PulltoRefreshRecyclerView listReport) {
    this.rootView = rootView;
    this.listReport = listReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgClinicReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgClinicReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.frg_clinic_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgClinicReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_report;
      PulltoRefreshRecyclerView listReport = ViewBindings.findChildViewById(rootView, id);
      if (listReport == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new FrgClinicReportBinding((ConstraintLayout) rootView, listReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
