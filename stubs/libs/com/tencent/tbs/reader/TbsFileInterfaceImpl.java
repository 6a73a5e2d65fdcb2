// Stand-in for the Tencent TBS file reader: no licence and no engine, so init fails (7002, -1) and nothing is rendered.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class TbsFileInterfaceImpl {
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static void setLicenseKey(String key) {
    }

    public static void initEngineAsync(Context context, ITbsReaderCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallBackAction(7002, -1, null));
    }

    public int openFileReader(Context context, Bundle args, ITbsReaderCallback callback, FrameLayout parent) {
        return -1;
    }

    public void closeFileReader() {
    }

    public void onSizeChanged(int width, int height) {
    }
}
