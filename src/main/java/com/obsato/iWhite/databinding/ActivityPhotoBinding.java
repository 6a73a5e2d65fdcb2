/*
 * Binds the activity_photo layout, exposing a PhotoView and a page-position TextView under a
 * RelativeLayout root. Both inflate methods funnel into bind, which fetches the two children by id
 * and either returns a fully populated instance or throws.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView ivPic;

  @NonNull
  public final TextView txtPagePosition;

  private ActivityPhotoBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView ivPic,
      @NonNull TextView txtPagePosition) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.txtPagePosition = txtPagePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_pic;
      // The PhotoView type is enforced at this assignment: a view of another class under iv_pic
      // throws a ClassCastException rather than the missing-view exception.
      PhotoView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.txt_page_position;
      TextView txtPagePosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPagePosition == null) {
        break missingId;
      }

      return new ActivityPhotoBinding((RelativeLayout) rootView, ivPic, txtPagePosition);
    }
    // Runs only when a lookup broke out of the block; the successful path returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
