/*
 * Binds the item_logs_white layout: an ImageView, a LinearLayout, a NumberTextView, three
 * TextViews and a plain View under a ConstraintLayout root. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves the seven children in field order and builds the
 * binding only if every one exists. The ids txt_view and view_unread also occur in
 * ItemLogsHealthBinding; lookups are made from the given root, so the two layouts do not affect
 * each other.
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

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.NumberTextView;

public final class ItemLogsWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWhite;

  /**
   * Bound from the id ll_1; the field name drops the underscore.
   */
  @NonNull
  public final LinearLayout ll1;

  /**
   * Declared as NumberTextView, so the found view is cast to that class on assignment, and a view
   * of another class with this id fails with a ClassCastException.
   */
  @NonNull
  public final NumberTextView txtColorLevel;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtView;

  /**
   * A plain View, so any view class under view_unread satisfies the lookup.
   */
  @NonNull
  public final View viewUnread;

  private ItemLogsWhiteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWhite,
      @NonNull LinearLayout ll1, @NonNull NumberTextView txtColorLevel, @NonNull TextView txtDate,
      @NonNull TextView txtState, @NonNull TextView txtView, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.ivWhite = ivWhite;
    this.ll1 = ll1;
    this.txtColorLevel = txtColorLevel;
    this.txtDate = txtDate;
    this.txtState = txtState;
    this.txtView = txtView;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogsWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogsWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params. Keeping attach false ensures bind receives
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_logs_white, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogsWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup exits the block with id still naming that view. For example, if
    // iv_white, ll_1 and txt_color_level are found but txt_date is missing, id is R.id.txt_date.
    missingId: {
      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.txt_color_level;
      NumberTextView txtColorLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtColorLevel == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_state;
      TextView txtState = ViewBindings.findChildViewById(rootView, id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.txt_view;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The root must be a ConstraintLayout for the cast to
      // pass.
      return new ItemLogsWhiteBinding((ConstraintLayout) rootView, ivWhite, ll1, txtColorLevel,
          txtDate, txtState, txtView, viewUnread);
    }
    // Builds the exception message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
