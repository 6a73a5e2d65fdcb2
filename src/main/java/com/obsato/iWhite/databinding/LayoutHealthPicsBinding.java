/*
 * Holds typed references to the views of the layout_health_pics layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind finds
 * each required child by id in a fixed order and hands them all to the private constructor, so
 * each public field is set once and never reassigned. If a child is missing, no object is built
 * and the exception names the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.IndicatorLayout;

public final class LayoutHealthPicsBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; bind casts the given view to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToothBottom;

  @NonNull
  public final ImageView ivToothLeft;

  @NonNull
  public final ImageView ivToothMain;

  @NonNull
  public final ImageView ivToothRight;

  @NonNull
  public final ImageView ivToothTop;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout llHealthPics;

  @NonNull
  public final IndicatorLayout pageIndicator;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewMain;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ViewPager viewpage;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument for null.
   */
  private LayoutHealthPicsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToothBottom,
      @NonNull ImageView ivToothLeft, @NonNull ImageView ivToothMain,
      @NonNull ImageView ivToothRight, @NonNull ImageView ivToothTop,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout llHealthPics,
      @NonNull IndicatorLayout pageIndicator, @NonNull TextView txtPosition,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewMain,
      @NonNull View viewRight, @NonNull View viewTop, @NonNull ViewPager viewpage) {
    this.rootView = rootView;
    this.ivToothBottom = ivToothBottom;
    this.ivToothLeft = ivToothLeft;
    this.ivToothMain = ivToothMain;
    this.ivToothRight = ivToothRight;
    this.ivToothTop = ivToothTop;
    this.layout = layout;
    this.llHealthPics = llHealthPics;
    this.pageIndicator = pageIndicator;
    this.txtPosition = txtPosition;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewMain = viewMain;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthPicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done by hand below so that the view returned here is the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_health_pics, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthPicsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found; the lookups run in a fixed order, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.iv_tooth_bottom;
      ImageView ivToothBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivToothBottom == null) {
        break missingId;
      }

      id = R.id.iv_tooth_left;
      ImageView ivToothLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToothLeft == null) {
        break missingId;
      }

      id = R.id.iv_tooth_main;
      ImageView ivToothMain = ViewBindings.findChildViewById(rootView, id);
      if (ivToothMain == null) {
        break missingId;
      }

      id = R.id.iv_tooth_right;
      ImageView ivToothRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToothRight == null) {
        break missingId;
      }

      id = R.id.iv_tooth_top;
      ImageView ivToothTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToothTop == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Not a child lookup: the root itself is taken here, so this field and getRoot() refer to
      // the same LinearLayout.
      LinearLayout llHealthPics = (LinearLayout) rootView;

      id = R.id.page_indicator;
      IndicatorLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_main;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their view; the root is cast again for the
      // private rootView field.
      return new LayoutHealthPicsBinding((LinearLayout) rootView, ivToothBottom, ivToothLeft,
          ivToothMain, ivToothRight, ivToothTop, layout, llHealthPics, pageIndicator, txtPosition,
          viewBottom, viewLeft, viewMain, viewRight, viewTop, viewpage);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, if only
    // iv_tooth_left is absent, the first lookup passes, the second breaks with id set to
    // R.id.iv_tooth_left, and the message ends in id/iv_tooth_left after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
