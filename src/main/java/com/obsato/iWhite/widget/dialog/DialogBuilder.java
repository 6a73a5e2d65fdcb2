/*
 * Options are collected in fields with defaults, and build() passes them by reflection to a
 * constructor of the target class taking (Object, float, boolean, boolean, int, int). The
 * arguments are, in order, the view, alpha, autoDismiss, cancelable, a literal 0 and gravity.
 */
package com.obsato.iWhite.widget.dialog;

import android.view.Gravity;

/**
 * Chainable options for a BaseFragDialog, or the subclass given, which build() creates.
 */
public class DialogBuilder<T extends BaseFragDialog> {

    private final Class<T> clazz;
    /**
     * Held as Object to match the constructor's first parameter; setContentView stores the layout
     * id boxed as an Integer, and it stays null if that setter is never called.
     */
    private Object view;
    private float alpha = 1f;
    private boolean autoDismiss;
    private boolean cancelable = true;
    private int gravity = Gravity.CENTER;

    @SuppressWarnings("unchecked")
    public DialogBuilder() {
        // This cast is unchecked: the class used is BaseFragDialog itself, whatever T the caller
        // declares.
        this((Class<T>) (Class<?>) BaseFragDialog.class);
    }

    public DialogBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public DialogBuilder<T> setContentView(int layout) {
        view = layout;
        return this;
    }

    public DialogBuilder<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder<T> setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public DialogBuilder<T> setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DialogBuilder<T> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public T build() {
        try {
            // clazz itself must declare exactly this parameter list. If it does not, or if the
            // constructor throws, build() fails with the RuntimeException below.
            return clazz.getDeclaredConstructor(Object.class, float.class, boolean.class, boolean.class, int.class, int.class)
                    .newInstance(view, alpha, autoDismiss, cancelable, 0, gravity);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
