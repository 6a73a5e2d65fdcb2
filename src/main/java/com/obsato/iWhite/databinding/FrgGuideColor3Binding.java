/*
 * Inflates frg_guide_color_3 and binds its AppCompatButton and two TextViews by id to final public
 * fields under a LinearLayout root. inflate never lets the inflater attach; it adds the root to
 * parent itself only when attachToParent is true, then calls bind. bind looks up the three ids in
 * order and throws a NullPointerException naming the first one missing, so all three must be
 * present in the layout.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

/**
 * Hand-written binding for frg_guide_color_3, the last colour scan guide page.
 */
public final class FrgGuideColor3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton txtNext;

  @NonNull
  public final TextView txtScanDesc;

  @NonNull
  public final TextView txtScanTitle;

  private FrgGuideColor3Binding(@NonNull LinearLayout rootView, @NonNull AppCompatButton txtNext,
      @NonNull TextView txtScanDesc, @NonNull TextView txtScanTitle) {
    this.rootView = rootView;
    this.txtNext = txtNext;
    this.txtScanDesc = txtScanDesc;
    this.txtScanTitle = txtScanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideColor3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideColor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below; parent only supplies layout params to the inflated
    // root.
    View root = inflater.inflate(R.layout.frg_guide_color_3, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideColor3Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the code after this labelled block knows which view
    // was absent.
    missingId: {
      id = R.id.txt_next;
      AppCompatButton txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_scan_desc;
      TextView txtScanDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtScanDesc == null) {
        break missingId;
      }

      id = R.id.txt_scan_title;
      TextView txtScanTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtScanTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FrgGuideColor3Binding((LinearLayout) rootView, txtNext, txtScanDesc, txtScanTitle);
    }
    // The resource name makes the exception name the missing id instead of showing its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
