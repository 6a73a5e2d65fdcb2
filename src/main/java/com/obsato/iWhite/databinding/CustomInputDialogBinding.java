/*
 * Holds typed references to the views of the custom_input_dialog layout, so callers can reach its
 * title, tip text, input field, buttons and containers without looking them up by ID. Either
 * inflate method builds the view tree and hands it to bind. bind resolves each child by ID, casts
 * the root to a RelativeLayout and passes everything to the private constructor. Because the
 * constructor is private and bind throws when any child is absent, every public field is non-null
 * on any instance.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class CustomInputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bkg;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final RelativeLayout boxCustom;

  @NonNull
  public final RelativeLayout boxRoot;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSelectPositive;

  @NonNull
  public final TextView txtDialogTip;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final EditText txtInput;

  private CustomInputDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bkg,
      @NonNull LinearLayout boxButton, @NonNull RelativeLayout boxCustom,
      @NonNull RelativeLayout boxRoot, @NonNull TextView btnCancel,
      @NonNull TextView btnSelectPositive, @NonNull TextView txtDialogTip,
      @NonNull TextView txtDialogTitle, @NonNull EditText txtInput) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.boxButton = boxButton;
    this.boxCustom = boxCustom;
    this.boxRoot = boxRoot;
    this.btnCancel = btnCancel;
    this.btnSelectPositive = btnSelectPositive;
    this.txtDialogTip = txtDialogTip;
    this.txtDialogTitle = txtDialogTitle;
    this.txtInput = txtInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: with a null parent no layout params come from a
    // container, and the caller adds getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always done by the explicit addView below, so with attachToParent true the parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.custom_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so breaking out of this block leaves id
    // naming the first missing view in lookup order, which the exception message then reports.
    missingId: {
      id = R.id.bkg;
      RelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.box_button;
      LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      RelativeLayout boxRoot = (RelativeLayout) rootView;

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_selectPositive;
      TextView btnSelectPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPositive == null) {
        break missingId;
      }

      id = R.id.txt_dialog_tip;
      TextView txtDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTip == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txt_input;
      EditText txtInput = ViewBindings.findChildViewById(rootView, id);
      if (txtInput == null) {
        break missingId;
      }

      return new CustomInputDialogBinding((RelativeLayout) rootView, bkg, boxButton, boxCustom,
          boxRoot, btnCancel, btnSelectPositive, txtDialogTip, txtDialogTitle, txtInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
