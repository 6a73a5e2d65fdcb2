/*
 * Gives typed references to the two child views of the frg_guide_welcome_1 layout and to its
 * LinearLayout root. The inflate overloads build the tree and hand the root to bind. bind looks up
 * both children by id and either returns a complete binding or throws naming the first absent id.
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

public final class FrgGuideWelcome1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatButton despite the ll prefix; it is the first view bind looks for, so its absence
   * is reported before any other.
   */
  @NonNull
  public final AppCompatButton llLoginPhone;

  @NonNull
  public final TextView txtGuideContent;

  private FrgGuideWelcome1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton llLoginPhone, @NonNull TextView txtGuideContent) {
    this.rootView = rootView;
    this.llLoginPhone = llLoginPhone;
    this.txtGuideContent = txtGuideContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a given parent only shapes the root's layout
    // parameters, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_guide_welcome_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideWelcome1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ll_login_phone;
      AppCompatButton llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.txt_guide_content;
      TextView txtGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; getRoot returns it with that type.
      return new FrgGuideWelcome1Binding((LinearLayout) rootView, llLoginPhone, txtGuideContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
