/*
 * Binds the views of the frg_logs layout to typed final fields: two tab rows with their labels and
 * underline views, a dot view and a ViewPager2, all under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each required child by id,
 * in field order, and builds the binding only when all eight are found. The fields are set once in
 * the private constructor, so one binding always refers to the views of a single inflated tree.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.obsato.iWhite.R;

public final class FrgLogsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the view it receives to
   * that class; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final ViewPager2 pageLog;

  @NonNull
  public final TextView txtTab1;

  @NonNull
  public final TextView txtTab2;

  @NonNull
  public final View viewHealthDot;

  @NonNull
  public final View viewTabLine1;

  @NonNull
  public final View viewTabLine2;

  private FrgLogsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab1,
      @NonNull LinearLayout llTab2, @NonNull ViewPager2 pageLog, @NonNull TextView txtTab1,
      @NonNull TextView txtTab2, @NonNull View viewHealthDot, @NonNull View viewTabLine1,
      @NonNull View viewTabLine2) {
    this.rootView = rootView;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.pageLog = pageLog;
    this.txtTab1 = txtTab1;
    this.txtTab2 = txtTab2;
    this.viewHealthDot = viewHealthDot;
    this.viewTabLine1 = viewTabLine1;
    this.viewTabLine2 = viewTabLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is not attached anywhere and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // false because inflating with attach true would return the parent instead of the layout root,
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.frg_logs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLogsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id to id before searching, so a break reports the exact view that
    // failed. For example, if ll_tab1 and ll_tab2 are found but page_log is not, id holds
    // R.id.page_log when the block exits.
    missingId: {
      id = R.id.ll_tab1;
      LinearLayout llTab1 = ViewBindings.findChildViewById(rootView, id);
      if (llTab1 == null) {
        break missingId;
      }

      id = R.id.ll_tab2;
      LinearLayout llTab2 = ViewBindings.findChildViewById(rootView, id);
      if (llTab2 == null) {
        break missingId;
      }

      id = R.id.page_log;
      ViewPager2 pageLog = ViewBindings.findChildViewById(rootView, id);
      if (pageLog == null) {
        break missingId;
      }

      id = R.id.txt_tab1;
      TextView txtTab1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab1 == null) {
        break missingId;
      }

      id = R.id.txt_tab2;
      TextView txtTab2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTab2 == null) {
        break missingId;
      }

      id = R.id.view_health_dot;
      View viewHealthDot = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthDot == null) {
        break missingId;
      }

      id = R.id.view_tab_line1;
      View viewTabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine1 == null) {
        break missingId;
      }

      id = R.id.view_tab_line2;
      View viewTabLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLine2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views. The cast requires the
      // layout's root to be a LinearLayout, or a ClassCastException is thrown.
      return new FrgLogsBinding((LinearLayout) rootView, llTab1, llTab2, pageLog, txtTab1, txtTab2,
          viewHealthDot, viewTabLine1, viewTabLine2);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
