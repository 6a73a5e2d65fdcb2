/*
 * Shows a list of groups, each a PdfErrorReportModel with its items, as one flat RecyclerView list
 * in which every group takes a header row followed by one row per item. The row count, the view
 * type and the bound group are each found by the same linear walk over the groups, so those three
 * methods must stay in step. Selection lives in flags on the model objects. Header and item
 * checkboxes write those flags and then refresh the whole list, so every row redraws from the
 * model. Tapping an item's image opens ImageActivity with that one image.
 */
package com.obsato.iWhite.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsato.iWhite.R;
import com.obsato.iWhite.entity.ImageEntity;
import com.obsato.iWhite.entity.PdfErrorReportModel;
import com.obsato.iWhite.ui.ImageActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GroupAdapter adapter;
    /**
     * Holds the caller's list itself, as assigned in the constructor, so selection flags set here
     * are visible to the caller, and a change the caller makes to the list needs a notify call
     * before it shows.
     */
    private List<PdfErrorReportModel> errorDataList = new ArrayList<>();

    public GroupAdapter(List<PdfErrorReportModel> errorDataList) {
        this.errorDataList = errorDataList;
        this.adapter = this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for a group header; every other value builds an
        // item row.
        if (viewType == 0) {
            View view = View.inflate(parent.getContext(), R.layout.item_issuse_group, null);
            return new GroupViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_issuse, null);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.itemView.setClickable(true);
            return itemViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Walks the groups, each spanning 1 + its item count positions, until it finds the span
        // that holds position. With group A of 2 items and group B of 1 item, position 4 skips A
        // (positions 0 to 2), lands in B starting at 3, and binds item 4 - 3 - 1 = 0 of B.
        int currentPosition = 0;
        for (PdfErrorReportModel errorData : errorDataList) {
            int groupSize = 1 + errorData.getItems().size();
            if (position < currentPosition + groupSize) {
                if (position == currentPosition) {
                    // The casts rely on getItemViewType returning 0 for exactly these header
                    // positions, so the holder type matches.
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    groupViewHolder.bind(errorData, position);
                } else {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.tv_description.setText(errorData.getDentalName());
                    itemViewHolder.bind(errorData, position - currentPosition - 1);
                }
                // A position beyond the last group falls out of the loop and binds nothing.
                return;
            }
            currentPosition += groupSize;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same walk as onBindViewHolder: the first position of each span is the header (type 0)
        // and the rest are items (type 1). A position past every span throws.
        int currentPosition = 0;
        for (PdfErrorReportModel errorData : errorDataList) {
            int groupSize = 1 + errorData.getItems().size();
            if (position < currentPosition + groupSize) {
                return position == currentPosition ? 0 : 1;
            }
            currentPosition += groupSize;
        }
        throw new IllegalArgumentException("position is out of range");
    }

    @Override
    public int getItemCount() {
        // One header per group plus its items, so groups of 2 and 1 items give 3 + 2 = 5 rows, and
        // an empty list gives 0.
        int count = 0;
        for (PdfErrorReportModel errorData : errorDataList) {
            count += 1 + errorData.getItems().size();
        }
        return count;
    }

    /**
     * Sets the flag on every group and every item to the same value, then redraws all rows because
     * checkbox state is only applied during binding.
     */
    public void updateAllItemsSelection(boolean isSelected) {
        for (PdfErrorReportModel errorData : errorDataList) {
            errorData.setSelected(isSelected);
            for (int i = 0; i < errorData.getItems().size(); i++) {
                errorData.getItems().get(i).setSelected(isSelected);
            }
        }
        notifyDataSetChanged();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView tv_name;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.ErrorSelect);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void bind(PdfErrorReportModel errorData, int position) {
            tv_name.setText(errorData.getDentalName());
            // The old listener is removed before setChecked so that restoring the state of a
            // recycled view does not fire a listener still tied to the group that view showed
            // before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(errorData.isSelected());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking or unchecking a header copies that state to all its items; a change
                    // on a single item never updates the group flag.
                    errorData.setSelected(isChecked);
                    for (int i = 0; i < errorData.getItems().size(); i++) {
                        errorData.getItems().get(i).setSelected(isChecked);
                    }
                    // Full refresh so this group's item rows redraw with their new flags.
                    GroupAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        CheckBox ErrorSelect;
        TextView tv_name;
        TextView tv_description;
        RoundedImageView iv_image;
        /**
         * Only assigned by enLargeImage, which keeps the dialog so that a tap while it is showing
         * reuses it.
         */
        Dialog dialog;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            ErrorSelect = itemView.findViewById(R.id.ErrorSelect);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            iv_image = itemView.findViewById(R.id.iv_img);

            // A tap anywhere on the row flips the checkbox, which runs the listener set in bind
            // and so updates the model the same way as a direct tap.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ErrorSelect.setChecked(!ErrorSelect.isChecked());
                }
            });
        }

        public void bind(PdfErrorReportModel errorData, int itemIndex) {
            tv_description.setText(errorData.getDentalName());
            String quadrant = errorData.getItems().get(itemIndex).getQuadrant();
            String index = errorData.getItems().get(itemIndex).getIndex();
            // When both parts are null the row gets the fixed label. Otherwise the two parts are
            // joined with a dash, and string concatenation prints a null part as "null", so
            // quadrant "1" with a null index shows "1-null".
            if (quadrant == null && index == null) {
                tv_name.setText("牙列");
            } else {
                tv_name.setText(quadrant + "-" + index);
            }
            downloadImage(errorData, itemIndex);
            // Detached first for the same reason as in the header holder: setChecked on a recycled
            // view must not fire the listener of its previous item.
            ErrorSelect.setOnCheckedChangeListener(null);
            ErrorSelect.setChecked(errorData.getItems().get(itemIndex).isSelected());
            ErrorSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the item's own flag changes; the group flag keeps its value.
                    errorData.getItems().get(itemIndex).setSelected(isChecked);
                    GroupAdapter.this.notifyDataSetChanged();
                }
            });
            // Replaces any earlier click listener on the image, so a tap opens ImageActivity
            // rather than the dialog from enLargeImage.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", "onClick: " + errorData.getItems().get(itemIndex).getImgUrl());
                    createEn(errorData.getItems().get(itemIndex).getImgUrl());
                }
            });
        }

        /**
         * 拍摄照片放大
         */
        public void createEn(String imgUrl) {
            // Wraps the URL in a one-entry list and passes modes.size() - 1, which is 0, as the
            // start position; a null URL opens nothing.
            List<ImageEntity> modes = new ArrayList<>();
            if (null != imgUrl) {
                ImageEntity images = new ImageEntity();
                images.setPosition(String.valueOf(0));
                images.setImgUrl(imgUrl);
                modes.add(images);
                Intent intent = new Intent(itemView.getContext(), ImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("position", modes.size() - 1);
                bundle.putSerializable("modes", (Serializable) modes);
                intent.putExtras(bundle);
                itemView.getContext().startActivity(intent);
            }
        }

        public void enLargeImage(PdfErrorReportModel errorData, int itemIndex) {
            // Sets up a tap on the image to show it in a full-screen dialog, which closes on a tap
            // on the image or outside it.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        Log.e("TAG", "onClick: diaglog is showing");
                        dialog.show();
                        return;
                    }
                    // A new dialog is built on each tap unless the previous one is still showing.
                    dialog = new Dialog(itemView.getContext(), android.R.style.Theme_Black_NoTitleBar);
                    dialog.setContentView(R.layout.dialog_image);
                    ImageView imageView = dialog.findViewById(R.id.dialog_imageview);
                    Glide.with(itemView.getContext())
                            .load(errorData.getItems().get(itemIndex).getImgUrl())
                            .into(imageView);
                    dialog.setCanceledOnTouchOutside(true);

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            });
        }

        public void downloadImage(PdfErrorReportModel errorData, int itemIndex) {
            // Glide loads the item's image URL into the row's image view on every bind, so a
            // recycled view gets the new item's picture.
            Glide.with(itemView.getContext())
                    .load(errorData.getItems().get(itemIndex).getImgUrl())
                    .into(iv_image);
        }
    }
}
