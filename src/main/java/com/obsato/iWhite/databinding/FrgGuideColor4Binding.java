/*
 * Gives typed, non-null references to the views of the frg_guide_color_4 layout so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up eleven child views by id and passes them with the root to the private constructor. Code
 * that already holds an inflated tree can call bind directly. All fields are final and set once,
 * so one binding always describes one view tree.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.BoldTextView;
import com.obsato.iWhite.widget.SelectPicView;

public final class FrgGuideColor4Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, which is why bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUserTellmsg;

  @NonNull
  public final SelectPicView ivToothBottom;

  @NonNull
  public final SelectPicView ivToothColor;

  @NonNull
  public final SelectPicView ivToothLeft;

  @NonNull
  public final SelectPicView ivToothPic;

  @NonNull
  public final SelectPicView ivToothRight;

  @NonNull
  public final SelectPicView ivToothTop;

  @NonNull
  public final LinearLayout llColorResult;

  @NonNull
  public final LinearLayout llDoctorSummary;

  @NonNull
  public final BoldTextView txtClearImage;

  /**
   * Typed as a LinearLayout, so only LinearLayout and View methods are available on it despite the
   * txt prefix.
   */
  @NonNull
  public final LinearLayout txtNext;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FrgGuideColor4Binding(@NonNull LinearLayout rootView, @NonNull EditText etUserTellmsg,
      @NonNull SelectPicView ivToothBottom, @NonNull SelectPicView ivToothColor,
      @NonNull SelectPicView ivToothLeft, @NonNull SelectPicView ivToothPic,
      @NonNull SelectPicView ivToothRight, @NonNull SelectPicView ivToothTop,
      @NonNull LinearLayout llColorResult, @NonNull LinearLayout llDoctorSummary,
      @NonNull BoldTextView txtClearImage, @NonNull LinearLayout txtNext) {
    this.rootView = rootView;
    this.etUserTellmsg = etUserTellmsg;
    this.ivToothBottom = ivToothBottom;
    this.ivToothColor = ivToothColor;
    this.ivToothLeft = ivToothLeft;
    this.ivToothPic = ivToothPic;
    this.ivToothRight = ivToothRight;
    this.ivToothTop = ivToothTop;
    this.llColorResult = llColorResult;
    this.llDoctorSummary = llDoctorSummary;
    this.txtClearImage = txtClearImage;
    this.txtNext = txtNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgGuideColor4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout parameters and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgGuideColor4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters for the root; the inflater never
    // attaches, and attaching is left to the addView step below.
    View root = inflater.inflate(R.layout.frg_guide_color_4, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgGuideColor4Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and the first absent id ends the block. So when several views are
    // missing, only the earliest one, starting with et_user_tellmsg, is reported.
    missingId: {
      id = R.id.et_user_tellmsg;
      EditText etUserTellmsg = ViewBindings.findChildViewById(rootView, id);
      if (etUserTellmsg == null) {
        break missingId;
      }

      id = R.id.iv_tooth_bottom;
      SelectPicView ivToothBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivToothBottom == null) {
        break missingId;
      }

      id = R.id.iv_tooth_color;
      SelectPicView ivToothColor = ViewBindings.findChildViewById(rootView, id);
      if (ivToothColor == null) {
        break missingId;
      }

      id = R.id.iv_tooth_left;
      SelectPicView ivToothLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivToothLeft == null) {
        break missingId;
      }

      id = R.id.iv_tooth_pic;
      SelectPicView ivToothPic = ViewBindings.findChildViewById(rootView, id);
      if (ivToothPic == null) {
        break missingId;
      }

      id = R.id.iv_tooth_right;
      SelectPicView ivToothRight = ViewBindings.findChildViewById(rootView, id);
      if (ivToothRight == null) {
        break missingId;
      }

      id = R.id.iv_tooth_top;
      SelectPicView ivToothTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToothTop == null) {
        break missingId;
      }

      id = R.id.ll_color_result;
      LinearLayout llColorResult = ViewBindings.findChildViewById(rootView, id);
      if (llColorResult == null) {
        break missingId;
      }

      id = R.id.ll_doctor_summary;
      LinearLayout llDoctorSummary = ViewBindings.findChildViewById(rootView, id);
      if (llDoctorSummary == null) {
        break missingId;
      }

      id = R.id.txt_clear_image;
      BoldTextView txtClearImage = ViewBindings.findChildViewById(rootView, id);
      if (txtClearImage == null) {
        break missingId;
      }

      id = R.id.txt_next;
      LinearLayout txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FrgGuideColor4Binding((LinearLayout) rootView, etUserTellmsg, ivToothBottom,
          ivToothColor, ivToothLeft, ivToothPic, ivToothRight, ivToothTop, llColorResult,
          llDoctorSummary, txtClearImage, txtNext);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/txt_next when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
