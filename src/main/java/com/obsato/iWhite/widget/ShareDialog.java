/*
 * Shows a centred input dialog whose text field can be prefilled with setText. The cancel button
 * only dismisses, and the positive button passes the field's current text to the registered share
 * callback, if any, before dismissing. Touches outside the dialog do not close it.
 */
package com.obsato.iWhite.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.obsato.iWhite.R;

public class ShareDialog extends Dialog {

    public OnShareClickListener onShareClickListener;
    public interface OnShareClickListener{
      public  void share(String content);
    }
    EditText txtInput;

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_input_dialog);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }
        View btnCancel = findViewById(R.id.btn_cancel);
        View btnOk = findViewById(R.id.btn_selectPositive);
        txtInput = findViewById(R.id.txt_input);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read at click time and only when a listener is set, so edits made up
                // to the tap are included; with no listener the tap just closes the dialog.
                if(onShareClickListener!=null){
                    String s = txtInput.getText().toString();
                    onShareClickListener.share(s);
                }
                dismiss();

            }
        });
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setText(String content) {

        // txtInput is looked up in the constructor, so this can be called any time after
        // construction, before or while the dialog is shown.
        txtInput.setText(content);

    }
}
