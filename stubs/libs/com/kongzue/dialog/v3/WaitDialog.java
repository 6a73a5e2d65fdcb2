// Stand-in for kongzue DialogV3's WaitDialog: one ProgressDialog at a time, closed by dismiss().
package com.kongzue.dialog.v3;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog {
    private static ProgressDialog current;

    public static void show(Context context, String message) {
        dismiss();
        current = new ProgressDialog(context);
        current.setMessage(message);
        current.show();
    }

    public static void dismiss() {
        if (current != null) current.dismiss();
        current = null;
    }
}
