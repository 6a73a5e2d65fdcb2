/*
 * Wraps the header_logs layout, which exposes no child views by id, so the binding holds only its
 * ConstraintLayout root. Inflation and binding follow the same path as the other bindings, with
 * bind doing no child lookups.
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

public final class HeaderLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HeaderLogsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. A true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.header_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLogsBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks. The cast below
    // then requires the root to be a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderLogsBinding((ConstraintLayout) rootView);
  }
}
