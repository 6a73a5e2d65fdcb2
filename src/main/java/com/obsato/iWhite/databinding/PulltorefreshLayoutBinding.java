/*
 * Maps the pulltorefresh_layout layout, a LinearLayout root, onto its RecyclerView and
 * PtrPullRefreshLayout. The inflate overloads build the tree and hand the root to bind. bind finds
 * mRecycler then ptr_frame, and throws a NullPointerException naming the first absent ID rather
 * than return a partial instance.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.pulltorefresh.PtrPullRefreshLayout;

public final class PulltorefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecycler;

  @NonNull
  public final PtrPullRefreshLayout ptrFrame;

  /**
   * Private; bind calls it only when both views were found.
   */
  private PulltorefreshLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecycler, @NonNull PtrPullRefreshLayout ptrFrame) {
    this.rootView = rootView;
    this.mRecycler = mRecycler;
    this.ptrFrame = ptrFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltorefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulltorefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params, and a true attachToParent,
    // which needs a non-null parent, adds the root below.
    View root = inflater.inflate(R.layout.pulltorefresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulltorefreshLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // With mRecycler absent, ptr_frame is never searched and id still names mRecycler for the
    // message.
    missingId: {
      id = R.id.mRecycler;
      RecyclerView mRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mRecycler == null) {
        break missingId;
      }

      id = R.id.ptr_frame;
      PtrPullRefreshLayout ptrFrame = ViewBindings.findChildViewById(rootView, id);
      if (ptrFrame == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new PulltorefreshLayoutBinding((LinearLayout) rootView, mRecycler, ptrFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
