// Stand-in for ScanKit's RemoteView: an empty FrameLayout with no camera.
// RemoteView.deliver(text) hands a scan of text to the resumed instance's result callback.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private static RemoteView live;
    private OnResultCallback callback;

    private RemoteView(Context context) {
        super(context);
    }

    public static boolean deliver(String text) {
        if (live == null || live.callback == null) return false;
        live.callback.onResult(new HmsScan[]{new HmsScan(text)});
        return true;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    /**
     * These lifecycle calls only track the resumed instance here, while ScanKit's RemoteView
     * opens, runs and releases the camera through them.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        live = this;
    }

    public void onPause() {
        if (live == this) live = null;
    }

    public void onDestroy() {
        onPause();
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) { this.context = context; return this; }

        public Builder setBoundingBox(Rect rect) { return this; }

        public Builder setContinuouslyScan(boolean continuously) { return this; }

        public Builder setFormat(int format, int... formats) { return this; }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
