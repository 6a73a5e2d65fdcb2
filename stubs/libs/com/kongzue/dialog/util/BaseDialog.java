// Stand-in for kongzue DialogV3's BaseDialog: what a button listener gets to close its dialog.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
    public abstract void doDismiss();
}
