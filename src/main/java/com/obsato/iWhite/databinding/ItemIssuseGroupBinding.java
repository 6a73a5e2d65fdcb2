/*
 * Maps the item_issuse_group layout, a RelativeLayout root, onto two typed fields: the ErrorSelect
 * CheckBox and tvName. Inflation feeds bind, which looks up ErrorSelect then tv_name. If either is
 * absent, bind throws a NullPointerException naming the first absent ID instead of building an
 * incomplete instance.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class ItemIssuseGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ErrorSelect;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind calls it only once both lookups returned non-null views.
   */
  private ItemIssuseGroupBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox ErrorSelect,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ErrorSelect = ErrorSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIssuseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssuseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_issuse_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssuseGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id at the ID just tried; with ErrorSelect missing, tv_name is never searched
    // and the message names ErrorSelect.
    missingId: {
      id = R.id.ErrorSelect;
      CheckBox ErrorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ErrorSelect == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemIssuseGroupBinding((RelativeLayout) rootView, ErrorSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
