// Stand-in for kongzue DialogV3's MessageDialog: an android.app.AlertDialog with ok, cancel and other buttons.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;

public class MessageDialog extends BaseDialog {
    private final Context context;
    private String title, message, okButton, cancelButton, otherButton;
    private boolean cancelable = true;
    private int orientation = LinearLayout.HORIZONTAL;
    private OnDialogButtonClickListener okListener, cancelListener;
    private AlertDialog dialog;

    private MessageDialog(Context context) {
        this.context = context;
    }

    public static MessageDialog build(Context context) {
        return new MessageDialog(context);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null, null);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton,
                                     String cancelButton, String otherButton) {
        MessageDialog d = build(context).setTitle(title).setMessage(message).setOkButton(okButton).setCancelButton(cancelButton);
        // The other button's text can be set only here in this stub, which has no setter for it,
        // whereas DialogV3's MessageDialog offers setOtherButton.
        d.otherButton = otherButton;
        return d.show();
    }

    public MessageDialog setTitle(String title) { this.title = title; return this; }

    public MessageDialog setMessage(String message) { this.message = message; return this; }

    public MessageDialog setOkButton(String okButton) { this.okButton = okButton; return this; }

    public MessageDialog setCancelButton(String cancelButton) { this.cancelButton = cancelButton; return this; }

    public MessageDialog setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener l) { okListener = l; return this; }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener l) { cancelListener = l; return this; }

    public MessageDialog setButtonOrientation(int orientation) {
        this.orientation = orientation;
        if (dialog != null) ((LinearLayout) dialog.getButton(AlertDialog.BUTTON_POSITIVE).getParent()).setOrientation(orientation);
        return this;
    }

    public MessageDialog show() {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
        if (okButton != null) b.setPositiveButton(okButton, null);
        if (cancelButton != null) b.setNegativeButton(cancelButton, null);
        if (otherButton != null) b.setNeutralButton(otherButton, null);
        dialog = b.show();
        bind(AlertDialog.BUTTON_POSITIVE, DialogSettings.buttonPositiveTextInfo);
        bind(AlertDialog.BUTTON_NEGATIVE, DialogSettings.buttonTextInfo);
        bind(AlertDialog.BUTTON_NEUTRAL, DialogSettings.buttonTextInfo);
        return setButtonOrientation(orientation);
    }

    // Listeners are read at click time, as callers set them after show().
    private void bind(int which, TextInfo info) {
        Button button = dialog.getButton(which);
        if (info != null) button.setTextColor(info.getFontColor());
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener l = which == AlertDialog.BUTTON_POSITIVE ? okListener
                    : which == AlertDialog.BUTTON_NEGATIVE ? cancelListener : null;
            if (l == null || !l.onClick(this, v)) doDismiss();
        });
    }

    @Override
    public void doDismiss() {
        dialog.dismiss();
    }
}
