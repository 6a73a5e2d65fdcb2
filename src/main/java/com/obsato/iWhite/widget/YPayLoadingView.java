package com.obsato.iWhite.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scan's result ring (ScanToolthFinishView), as ScanActivity drives it: loading, then the result.
 */
public class YPayLoadingView extends ScanToolthFinishView {

    public YPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The empty ring while the result is worked out. */
    public void startLoading() {
        reset();
    }

    /** A success closes the ring and traces the tick; a failure leaves the empty ring. */
    public void showResult(boolean success) {
        if (success) startAnim();
    }
}
