/*
 * Binds the frg_whitening layout, whose ConstraintLayout root holds a RecyclerView and one
 * TextView. bind looks both up by id, the list first, and throws with the resource name of the
 * first one missing. The inflate overloads inflate the layout and return the result of bind.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class FrgWhiteningBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listLogs;

  @NonNull
  public final TextView txtOnekeyCompare;

  private FrgWhiteningBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listLogs,
      @NonNull TextView txtOnekeyCompare) {
    this.rootView = rootView;
    this.listLogs = listLogs;
    this.txtOnekeyCompare = txtOnekeyCompare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgWhiteningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgWhiteningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not the parent.
    // When attachToParent is true, the root is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.frg_whitening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgWhiteningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out leaves id holding the failed lookup. If list_logs is present but
    // txt_onekey_compare is not, the message names txt_onekey_compare.
    missingId: {
      id = R.id.list_logs;
      RecyclerView listLogs = ViewBindings.findChildViewById(rootView, id);
      if (listLogs == null) {
        break missingId;
      }

      id = R.id.txt_onekey_compare;
      TextView txtOnekeyCompare = ViewBindings.findChildViewById(rootView, id);
      if (txtOnekeyCompare == null) {
        break missingId;
      }

      // Both lookups succeeded here, so the binding never holds a null child.
      return new FrgWhiteningBinding((ConstraintLayout) rootView, listLogs, txtOnekeyCompare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
