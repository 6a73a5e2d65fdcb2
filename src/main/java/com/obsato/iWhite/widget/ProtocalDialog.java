/*
 * Shows a centred confirmation dialog from a layout. Its cancel button only dismisses, and its
 * positive button first calls the registered request() callback, if any, then dismisses. Touches
 * outside the dialog do not close it.
 */
package com.obsato.iWhite.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obsato.iWhite.R;

public class ProtocalDialog extends Dialog {

    public OnShareClickListener onShareClickListener;
    public interface OnShareClickListener{
      public  void request();
    }


    public ProtocalDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_protocal_dialog);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            // The parameters are edited on the object getAttributes returned: height wraps the
            // content, and the dialog is centred over a transparent window background.
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }
        View btnCancel = findViewById(R.id.btn_cancel);
        View btnOk = findViewById(R.id.btn_selectPositive);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is read at click time, so it may be set before or after the dialog
                // is shown; without one the button only closes the dialog.
                if(onShareClickListener!=null){
                    onShareClickListener.request();
                }
                dismiss();

            }
        });
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }
}
