/*
 * Binds the item_logs_health layout: an ImageView, three TextViews and a plain View named
 * viewUnread under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind looks up the five children in field order and throws with the name of the first one
 * missing. The ids iv_user and txt_userid also appear in FrgSettingBinding, but each lookup is
 * made from the rootView passed in, so the same id in another layout does not interfere.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ItemLogsHealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserid;

  @NonNull
  public final TextView txtView;

  /**
   * Held as a plain View, so bind accepts any view class for view_unread.
   */
  @NonNull
  public final View viewUnread;

  private ItemLogsHealthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUser,
      @NonNull TextView txtTitle, @NonNull TextView txtUserid, @NonNull TextView txtView,
      @NonNull View viewUnread) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.txtTitle = txtTitle;
    this.txtUserid = txtUserid;
    this.txtView = txtView;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogsHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogsHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params while keeping it
    // detached. Attachment, if requested, happens on the next line, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_logs_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogsHealthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a missing txt_view, for instance, leaves id as
    // R.id.txt_view when the block is left.
    missingId: {
      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_userid;
      TextView txtUserid = ViewBindings.findChildViewById(rootView, id);
      if (txtUserid == null) {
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

      // Reached only with all five children found; a root that is not a ConstraintLayout fails the
      // cast here.
      return new ItemLogsHealthBinding((ConstraintLayout) rootView, ivUser, txtTitle, txtUserid,
          txtView, viewUnread);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
