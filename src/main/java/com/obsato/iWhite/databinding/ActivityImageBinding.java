/*
 * Turns the activity_image layout into an object holding typed references to its pager and
 * page-position label. Both inflate methods end in bind, which finds each required child by id and
 * builds the instance through the private constructor, so a returned binding always holds every
 * view.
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
import com.obsato.iWhite.widget.MyPager;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyPager pageImage;

  @NonNull
  public final TextView txtPagePosition;

  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull MyPager pageImage,
      @NonNull TextView txtPagePosition) {
    this.rootView = rootView;
    this.pageImage = pageImage;
    this.txtPagePosition = txtPagePosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // what bind needs. Attaching is done separately, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.page_image;
      MyPager pageImage = ViewBindings.findChildViewById(rootView, id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.txt_page_position;
      TextView txtPagePosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPagePosition == null) {
        break missingId;
      }

      return new ActivityImageBinding((RelativeLayout) rootView, pageImage, txtPagePosition);
    }
    // Reached only through a break, with id still holding the first lookup that failed. For
    // example, if page_image is present but txt_page_position is not, the message ends with that
    // id's full resource name, such as package:id/txt_page_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
