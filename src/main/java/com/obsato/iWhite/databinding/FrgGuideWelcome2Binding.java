/*
 * Gives typed references to the LinearLayout root of the frg_guide_welcome_2 layout, its
 * AppCompatButton and two TextViews. Either inflate overload builds the tree and calls bind. bind
 * finds the three children by id in declaration order and passes them to the private constructor.
 * bind can also wrap a tree inflated elsewhere.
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

public final class FrgGuideWelcome2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLoginPhone;

  @NonNull
  public final TextView txtGuideContent;

  @NonNull
  public final TextView txtGuideContent2;

  private FrgGuideWelcome2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLoginPhone, @NonNull TextView txtGuideContent,
      @NonNull TextView txtGuideContent2) {
    this.rootView = rootView;
    this.btnLoginPhone = btnLoginPhone;
    this.txtGuideContent = txtGuideContent;
    this.txtGuideContent2 = txtGuideContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideWelcome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_guide_welcome_2, parent, false);
    // Attaching happens here rather than in the inflater; a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideWelcome2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Order matters for the error: with both txt_guide_content and txt_guide_content2 absent, the
    // message names txt_guide_content only.
    missingId: {
      id = R.id.btn_login_phone;
      AppCompatButton btnLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginPhone == null) {
        break missingId;
      }

      id = R.id.txt_guide_content;
      TextView txtGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideContent == null) {
        break missingId;
      }

      id = R.id.txt_guide_content2;
      TextView txtGuideContent2 = ViewBindings.findChildViewById(rootView, id);
      if (txtGuideContent2 == null) {
        break missingId;
      }

      return new FrgGuideWelcome2Binding((LinearLayout) rootView, btnLoginPhone, txtGuideContent,
          txtGuideContent2);
    }
    // getResourceName gives the full id name, so the thrown message identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
