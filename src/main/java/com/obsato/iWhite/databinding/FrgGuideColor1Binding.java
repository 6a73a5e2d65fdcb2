/*
 * Inflates frg_guide_color_1 and binds six views by id (two RelativeLayout selectors, an
 * AppCompatButton and three TextViews) to final public fields under a LinearLayout root. inflate
 * never lets the inflater attach; it adds the root to parent itself when attachToParent is true,
 * then hands the root to bind. bind resolves the ids in a fixed order, stops at the first missing
 * one and throws a NullPointerException carrying that id's resource name. Because every lookup is
 * required, removing any of these ids from the layout makes each inflate and bind call throw.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

/**
 * Hand-written binding for frg_guide_color_1, the first colour scan guide page.
 */
public final class FrgGuideColor1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlSelectBox;

  @NonNull
  public final RelativeLayout rlSelectDose;

  @NonNull
  public final AppCompatButton txtNext;

  @NonNull
  public final TextView txtNumBox;

  @NonNull
  public final TextView txtNumDose;

  @NonNull
  public final TextView txtTitleScan;

  private FrgGuideColor1Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlSelectBox,
      @NonNull RelativeLayout rlSelectDose, @NonNull AppCompatButton txtNext,
      @NonNull TextView txtNumBox, @NonNull TextView txtNumDose, @NonNull TextView txtTitleScan) {
    this.rootView = rootView;
    this.rlSelectBox = rlSelectBox;
    this.rlSelectDose = rlSelectDose;
    this.txtNext = txtNext;
    this.txtNumBox = txtNumBox;
    this.txtNumDose = txtNumDose;
    this.txtTitleScan = txtTitleScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideColor1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideColor1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to the check below; parent is still used for the root's layout
    // params.
    View root = inflater.inflate(R.layout.frg_guide_color_1, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideColor1Binding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to look up, so a break from this labelled block carries
    // the failing id out.
    missingId: {
      id = R.id.rl_select_box;
      RelativeLayout rlSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectBox == null) {
        break missingId;
      }

      id = R.id.rl_select_dose;
      RelativeLayout rlSelectDose = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDose == null) {
        break missingId;
      }

      id = R.id.txt_next;
      // The result is cast to AppCompatButton when it is assigned, so a different view class under
      // txt_next throws ClassCastException here instead of the missing-id error.
      AppCompatButton txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_num_box;
      TextView txtNumBox = ViewBindings.findChildViewById(rootView, id);
      if (txtNumBox == null) {
        break missingId;
      }

      id = R.id.txt_num_dose;
      TextView txtNumDose = ViewBindings.findChildViewById(rootView, id);
      if (txtNumDose == null) {
        break missingId;
      }

      id = R.id.txt_title_scan;
      TextView txtTitleScan = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleScan == null) {
        break missingId;
      }

      // The LinearLayout cast means bind rejects any root of another type with ClassCastException.
      return new FrgGuideColor1Binding((LinearLayout) rootView, rlSelectBox, rlSelectDose, txtNext,
          txtNumBox, txtNumDose, txtTitleScan);
    }
    // Converts the failing id into its resource name so the exception reads by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
