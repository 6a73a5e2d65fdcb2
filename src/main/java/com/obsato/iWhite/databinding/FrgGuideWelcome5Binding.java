/*
 * Wraps the frg_guide_welcome_5 layout; the binding holds only its ConstraintLayout root and no
 * child views. The inflate overloads create the tree and pass it to bind, which checks for null
 * and casts.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obsato.iWhite.R;

public final class FrgGuideWelcome5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FrgGuideWelcome5Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideWelcome5Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideWelcome5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_guide_welcome_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideWelcome5Binding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without the check, bind would return a binding
    // whose getRoot breaks its non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrgGuideWelcome5Binding((ConstraintLayout) rootView);
  }
}
