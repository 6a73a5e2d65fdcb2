// Stand-in for PhotoView: an ImageView (no zoom) that reports taps to its OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private OnPhotoTapListener listener;
    private float x, y;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) listener.onPhotoTap(this, x, y);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Measured against the view here; PhotoView measures taps against the displayed image's
        // bounds.
        x = e.getX() / Math.max(1, getWidth());
        y = e.getY() / Math.max(1, getHeight());
        return super.onTouchEvent(e);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }
}
