/*
 * Binds the item_report_pics layout: a FrameLayout root holding an ImageView, a nested
 * ConstraintLayout and a TextView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the three children by id, in field order, and throws with the resource name of
 * the first one not found.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ItemReportPicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Looked up by R.id.layout; this is a nested ConstraintLayout, separate from the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtPosition;

  private ItemReportPicsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout layout, @NonNull TextView txtPosition) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layout = layout;
    this.txtPosition = txtPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so the root is inflated detached and
    // added separately; a non-null parent is then required.
    View root = inflater.inflate(R.layout.item_report_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup, so a missing txt_position, for example, exits with id equal to
    // R.id.txt_position.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      // Reached only once all three children are found; a root that is not a FrameLayout fails the
      // cast.
      return new ItemReportPicsBinding((FrameLayout) rootView, ivImage, layout, txtPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
