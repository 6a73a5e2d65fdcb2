/*
 * Wraps the frg_health_report layout: a ConstraintLayout root and the RecyclerView found by the
 * list_logs id. The inflate overloads create the tree and hand it to bind. bind looks up the
 * RecyclerView and either builds the binding or throws naming the absent id.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class FrgHealthReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child view bound; bind refuses to build a binding without it.
   */
  @NonNull
  public final RecyclerView listLogs;

  private FrgHealthReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listLogs) {
    this.rootView = rootView;
    this.listLogs = listLogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; attaching is done by addView, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frg_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHealthReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.list_logs;
      RecyclerView listLogs = ViewBindings.findChildViewById(rootView, id);
      if (listLogs == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout, matching getRoot's return
      // type.
      return new FrgHealthReportBinding((ConstraintLayout) rootView, listLogs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
