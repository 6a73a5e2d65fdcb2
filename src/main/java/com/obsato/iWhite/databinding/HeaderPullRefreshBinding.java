/*
 * Maps the header_pull_refresh layout onto four typed fields: an ImageView, a nested LinearLayout
 * and two TextViews. The inflate overloads produce the tree and hand its root to bind. bind looks
 * up each view in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first absent ID.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class HeaderPullRefreshBinding implements ViewBinding {
  /**
   * The LinearLayout root given to bind; linearLayout1 below is a separate view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heardRefresh;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView lvHeaderLastUpdatedTv;

  @NonNull
  public final TextView lvHeaderTipsTv;

  private HeaderPullRefreshBinding(@NonNull LinearLayout rootView, @NonNull ImageView heardRefresh,
      @NonNull LinearLayout linearLayout1, @NonNull TextView lvHeaderLastUpdatedTv,
      @NonNull TextView lvHeaderTipsTv) {
    this.rootView = rootView;
    this.heardRefresh = heardRefresh;
    this.linearLayout1 = linearLayout1;
    this.lvHeaderLastUpdatedTv = lvHeaderLastUpdatedTv;
    this.lvHeaderTipsTv = lvHeaderTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPullRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPullRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_pull_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPullRefreshBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id at the ID just tried: if lvHeaderLastUpdatedTv is absent,
    // lvHeaderTipsTv is never looked up and the message names lvHeaderLastUpdatedTv.
    missingId: {
      id = R.id.heard_refresh;
      ImageView heardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (heardRefresh == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.lvHeaderLastUpdatedTv;
      TextView lvHeaderLastUpdatedTv = ViewBindings.findChildViewById(rootView, id);
      if (lvHeaderLastUpdatedTv == null) {
        break missingId;
      }

      id = R.id.lvHeaderTipsTv;
      TextView lvHeaderTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (lvHeaderTipsTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only once all four views were found.
      return new HeaderPullRefreshBinding((LinearLayout) rootView, heardRefresh, linearLayout1,
          lvHeaderLastUpdatedTv, lvHeaderTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
