/*
 * Maps the widget_layout_seekbar layout, a LinearLayout root, onto two ImageViews and a SeekBar.
 * The inflate overloads build the tree and pass the root to bind. bind looks up iv_music_add,
 * iv_music_delete and seekBar2 in that order, returning an instance only when all three exist and
 * otherwise throwing a NullPointerException with the first absent ID.
 */
package com.obsato.iWhite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsato.iWhite.R;

public final class WidgetLayoutSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMusicAdd;

  @NonNull
  public final ImageView ivMusicDelete;

  @NonNull
  public final SeekBar seekBar2;

  /**
   * Private; only bind builds instances, after every lookup succeeded.
   */
  private WidgetLayoutSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMusicAdd, @NonNull ImageView ivMusicDelete,
      @NonNull SeekBar seekBar2) {
    this.rootView = rootView;
    this.ivMusicAdd = ivMusicAdd;
    this.ivMusicDelete = ivMusicDelete;
    this.seekBar2 = seekBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater; addView below does it when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_layout_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutSeekbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id at the ID just tried, so if iv_music_delete is absent, seekBar2 is never
    // searched and the message names iv_music_delete.
    missingId: {
      id = R.id.iv_music_add;
      ImageView ivMusicAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicAdd == null) {
        break missingId;
      }

      id = R.id.iv_music_delete;
      ImageView ivMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicDelete == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new WidgetLayoutSeekbarBinding((LinearLayout) rootView, ivMusicAdd, ivMusicDelete,
          seekBar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
