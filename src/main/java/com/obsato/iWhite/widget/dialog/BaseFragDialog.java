/*
 * A DialogFragment whose content is a layout resource id or a ready View, given at construction
 * together with window alpha, gravity, animation, cancelability and whether a click closes it.
 * Callers queue texts, image resources, visibility and click listeners per view id before showing.
 * onCreateView takes the dialog's window and inflates or adopts the content. create() then sizes
 * and places the window, calls the initView hook and applies the queued entries to matching child
 * views. onDestroy drops the queued data, and onDetach notifies an optional dismiss listener.
 */
package com.obsato.iWhite.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obsato.iWhite.utils.DensityUtils;
import com.obsato.iWhite.utils.LogUtils;
import com.qmuiteam.qmui.R;

import java.lang.reflect.Field;
import java.util.Objects;

public class BaseFragDialog extends DialogFragment {

    /**
     * Called from onDetach, so it fires whenever the fragment leaves its activity, not only after
     * a user dismiss.
     */
    public OnDialogDissmissListener dissmissListener;
    /**
     * Alpha of the whole dialog window, from 0 (invisible) to 1 (opaque), copied into
     * LayoutParams.alpha by setLocation.
     */
    private final float mAlpha;
    private final int mGravity;
    /**
     * Queued per-view settings keyed by view id: filled by the setters, read once in create(),
     * then cleared and set to null in onDestroy.
     */
    private SparseArray<OnListener> mClickArray;
    private SparseArray<String> mSetText;
    private SparseArray<Integer> mSetImage;
    private SparseArray<Boolean> mSetVisibility;
    private final boolean mAutoDismiss;
    private final boolean mCancelable;
    /**
     * Either an Integer layout resource id or a View; null marks an instance the system recreated
     * through the no-argument constructor.
     */
    private final Object mView;
    /**
     * Only assigned in onCreateView; the dim setters ignore calls made before that.
     */
    private Window window;
    private View mRootView;
    private final int mAnimation;
    /**
     * Shared by all instances and created when the class loads, so it is bound to the looper of
     * the thread that loads it.
     */
    public static final Handler HANDLER = new Handler();

    public int typeDialog;
    public long tag;

    /**
     * For the system's recreation of the fragment (rotation, process restore), which keeps none of
     * its view, texts or listeners; onCreateView then closes it.
     */
    public BaseFragDialog() {
        this(null, 1f, false, true, 0, Gravity.CENTER);
    }

    /**
     * The arrays start empty so setters can be chained straight after construction.
     */
    BaseFragDialog(Object view, float alpha, boolean autoDismiss, boolean cancelable,
                   int animation, int gravity) {
        this.mView = view;
        mAlpha = alpha;
        this.mAutoDismiss = autoDismiss;
        this.mCancelable = cancelable;
        this.mAnimation = animation;
        this.mGravity = gravity;
        mClickArray = new SparseArray<>();
        mSetText = new SparseArray<>();
        mSetImage = new SparseArray<>();
        mSetVisibility = new SparseArray<>();
    }

    public static BaseFragDialog newInstance(Object view, float alpha, boolean autoDismiss,
                                             boolean cancelable, int animation, int gravity) {

        return new BaseFragDialog(view, alpha, autoDismiss, cancelable, animation, gravity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is only non-null when the fragment is shown as a dialog, so adding it as a
        // plain fragment throws here.
        Objects.requireNonNull(dialog);
        window = dialog.getWindow();

        if (window != null) {
            if (mView instanceof Integer) {
                // The parent is passed only so the inflated root gets layout params;
                // DialogFragment attaches the returned view itself.
                mRootView = inflater.inflate((Integer) mView, window.findViewById(android.R.id.content), false);
            } else if (mView instanceof View) {
                mRootView = (View) mView;
            } else if (mView == null) {
                // Recreated by the system without its content: close it.
                dismissAllowingStateLoss();
                return null;
            } else {
                // Any other content type, such as a String, is rejected.
                throw new NullPointerException("Not Layout File ");
            }
            // Without a window the view is returned without being sized, placed or filled.
            create();
        }
        return mRootView;
    }

    public View getRootView() {
        return mRootView;
    }

    public static DialogBuilder<BaseFragDialog> Builder() {
        return new DialogBuilder<>();
    }

    /**
     * 是否让对话框以外的背景变暗
     */
    public void setBackgroundDimEnabled(boolean b) {
        // Both dim setters only act once onCreateView has set the window.
        if (window != null) {
            if (b) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * 对话框以外的透明度
     */
    public void setBackgroundDimAmount(float f) {
        if (window != null) {
            window.setDimAmount(f);
        }
    }

    /**
     * After this the setters would throw on the null arrays, so a destroyed instance is not
     * reused.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSetText != null) {
            mSetText.clear();
            mSetText = null;
        }
        if (mClickArray != null) {
            mClickArray.clear();
            mClickArray = null;
        }
        if (mSetVisibility != null) {
            mSetVisibility.clear();
            mSetVisibility = null;
        }
        if (mSetImage != null) {
            mSetImage.clear();
            mSetImage = null;
        }

        if(mRootView != null){
            mRootView = null;
        }
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager.  This
     * is a convenience for explicitly creating a transaction, adding the
     * fragment to it with the given tag, and committing it while allowing
     * state loss.  This does <em>not</em> add the transaction to the back stack.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private flags to the values its own show() would set, so later
        // dismiss handling treats this instance as shown by this call; if a field lookup fails,
        // the trace is printed and the commit still runs.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The commit runs asynchronously, adds no back stack entry, and is allowed after
        // onSaveInstanceState.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Entries are only read in create(), so a call after the view exists changes nothing on
     * screen; a second call for the same id replaces the first.
     */
    public BaseFragDialog setText(int resId, String text) {
        mSetText.put(resId, text);
        return this;
    }

    public BaseFragDialog setVisibility(int resId, boolean visibility) {
        mSetVisibility.put(resId, visibility);
        return this;
    }

    /**
     * The value is a drawable resource id, applied with setImageResource.
     */
    public BaseFragDialog setImageUrl(int resId, int imageUrl) {
        mSetImage.put(resId, imageUrl);
        return this;
    }

    public BaseFragDialog setListener(int resId, OnListener listener) {
        mClickArray.put(resId, listener);
        return this;
    }

    /**
     * Colour 0 makes the window background transparent, so only the layout's own background shows;
     * gravity such as Gravity.BOTTOM places it at the screen edge.
     */
    private void setLocation() {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = mAlpha;
        lp.gravity = mGravity;
        lp.width = DensityUtils.getWindowWidth(getActivity());
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
    }

    /**
     * The delay is relative milliseconds, and the runnable runs on HANDLER's thread.
     */
    public void postAtTime(long delay, Runnable runnable) {
        HANDLER.postDelayed(runnable, delay);
    }


    private void create() {
        setLocation();
        // initView runs before the queued entries, so values set through setText and the other
        // setters win over what it writes to the same views.
        initView(mRootView);
        setCancelable(mCancelable);
        window.setWindowAnimations(mAnimation);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBaseTheme);

        // Text goes only to AppCompatTextView or AppCompatButton; any other view type under that
        // id is skipped.
        for (int i = 0; i < mSetText.size(); i++) {
            View view = mRootView.findViewById(mSetText.keyAt(i));
            if (view instanceof AppCompatTextView) {
                ((AppCompatTextView) view).setText(mSetText.valueAt(i));
            } else if (view instanceof AppCompatButton) {
                ((AppCompatButton) view).setText(mSetText.valueAt(i));
            }
        }
        for (int i = 0; i < mClickArray.size(); i++) {
            // Each registered id must exist in the layout, or findViewById returns null and this
            // call throws; the same holds for the image and visibility loops.
            mRootView.findViewById(mClickArray.keyAt(i))
                    .setOnClickListener(new ViewOnClick(BaseFragDialog.this, mClickArray.valueAt(i)));
        }
        for (int i = 0; i < mSetImage.size(); i++) {
            ImageView imageView = mRootView.findViewById(mSetImage.keyAt(i));
            imageView.setImageResource(mSetImage.valueAt(i));
        }

        for (int i = 0; i < mSetVisibility.size(); i++) {
            // true maps to VISIBLE and false to GONE, so a hidden view takes no space.
            mRootView.findViewById(mSetVisibility.keyAt(i)).setVisibility(mSetVisibility.valueAt(i) ? View.VISIBLE : View.GONE);
        }
    }

    public void initView(View rootView) {
    }

    /**
     * Runs the caller's listener, which may be null, then closes the dialog when autoDismiss was
     * requested at construction.
     */
    private final class ViewOnClick implements View.OnClickListener {

        private final BaseFragDialog dialog;
        private final OnListener listener;

        ViewOnClick(BaseFragDialog fragDialog, OnListener listener) {
            this.dialog = fragDialog;
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {

            if (listener != null)
                listener.onClick(dialog, v);
            if (mAutoDismiss) {
                dialog.dismiss();
            }
        }
    }

    public void setOnDialogDissmissListener(OnDialogDissmissListener dissmissListener) {
        this.dissmissListener = dissmissListener;
    }

    public void onDetach() {
        super.onDetach();
        if (dissmissListener != null) {
            dissmissListener.onDissmiss();
        }
        LogUtils.debug("Dialog onDetach");
    }

    public interface OnDialogDissmissListener {
        void onDissmiss();
    }

    public interface OnListener {
        void onClick(BaseFragDialog dialog, View v);
    }
}
