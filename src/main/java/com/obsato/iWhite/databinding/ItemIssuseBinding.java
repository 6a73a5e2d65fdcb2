/*
 * Maps the item_issuse layout, whose root is a RelativeLayout, onto six typed fields including a
 * CheckBox and a RoundedImageView. The inflate overloads create the tree and pass its root to
 * bind. bind finds each view in a fixed order and returns an instance only when all are present;
 * otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemIssuseBinding implements ViewBinding {
  /**
   * The RelativeLayout root given to bind; the RL field is a different view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ErrorSelect;

  @NonNull
  public final RelativeLayout RL;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemIssuseBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ErrorSelect,
      @NonNull RelativeLayout RL, @NonNull RoundedImageView ivImg, @NonNull LinearLayout llItem,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ErrorSelect = ErrorSelect;
    this.RL = RL;
    this.ivImg = ivImg;
    this.llItem = llItem;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only lends layout params, and the root is
    // added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_issuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run ErrorSelect, RL, iv_img, ll_item, tv_description, tv_name, each first setting
    // id. A break leaves id at the failing one, so with RL absent the message names RL and the
    // last four are never searched.
    missingId: {
      id = R.id.ErrorSelect;
      CheckBox ErrorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ErrorSelect == null) {
        break missingId;
      }

      id = R.id.RL;
      RelativeLayout RL = ViewBindings.findChildViewById(rootView, id);
      if (RL == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and happens only after all six views
      // were found.
      return new ItemIssuseBinding((RelativeLayout) rootView, ErrorSelect, RL, ivImg, llItem,
          tvDescription, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
