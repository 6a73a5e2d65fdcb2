// Stand-in for kongzue DialogV3's TipDialog: the tip is shown as a short Toast.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.widget.Toast;

public class TipDialog {
    public enum TYPE { SUCCESS, ERROR }

    public static void show(Context context, String message, TYPE type) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
