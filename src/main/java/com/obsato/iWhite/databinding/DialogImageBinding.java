/*
 * Binds the dialog_image layout, whose FrameLayout root holds one ImageView. bind looks up
 * dialog_imageview, casts the root to FrameLayout and stores it twice, as rootView and as
 * flImageContainer, so both fields and getRoot() return the same container.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogImageview;

  @NonNull
  public final FrameLayout flImageContainer;

  private DialogImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView dialogImageview,
      @NonNull FrameLayout flImageContainer) {
    this.rootView = rootView;
    this.dialogImageview = dialogImageview;
    this.flImageContainer = flImageContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_imageview;
      // This is the only child searched for; if the layout has no view with this ID, the block is
      // left and a NullPointerException naming this ID is thrown.
      ImageView dialogImageview = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageview == null) {
        break missingId;
      }

      FrameLayout flImageContainer = (FrameLayout) rootView;

      return new DialogImageBinding((FrameLayout) rootView, dialogImageview, flImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
