/*
 * Gives typed access to the frg_clinic_guide_first layout: a MusicSeekBar, an AppCompatButton, two
 * TextViews and an EditText under a LinearLayout root. The inflate methods create the tree and
 * delegate to bind. bind resolves the five children by ID, stops at the first absent one, and
 * constructs the binding with the root cast to LinearLayout.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;
import com.obsato.iWhite.widget.MusicSeekBar;

public final class FrgClinicGuideFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicSeekBar seekBar;

  /**
   * Here txt_next is an AppCompatButton, while the same ID is a LinearLayout in the health-guide
   * and clinic-3 layouts; each binding casts to the type used in its own layout.
   */
  @NonNull
  public final AppCompatButton txtNext;

  @NonNull
  public final TextView txtScanDesc;

  @NonNull
  public final TextView txtTitleScan;

  @NonNull
  public final EditText txtUserName;

  private FrgClinicGuideFirstBinding(@NonNull LinearLayout rootView,
      @NonNull MusicSeekBar seekBar, @NonNull AppCompatButton txtNext,
      @NonNull TextView txtScanDesc, @NonNull TextView txtTitleScan,
      @NonNull EditText txtUserName) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.txtNext = txtNext;
    this.txtScanDesc = txtScanDesc;
    this.txtTitleScan = txtTitleScan;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgClinicGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgClinicGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root from the
    // parent's layout params, and leaves attachment to the addView call below.
    View root = inflater.inflate(R.layout.frg_clinic_guide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgClinicGuideFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, seekBar first, and id is updated before each one, so the thrown
      // message names the first child that is missing.
      id = R.id.seekBar;
      MusicSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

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

      id = R.id.txt_title_scan;
      TextView txtTitleScan = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleScan == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new FrgClinicGuideFirstBinding((LinearLayout) rootView, seekBar, txtNext, txtScanDesc,
          txtTitleScan, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
