// Stand-in for the native TFLite GPU delegate; never used, as CompatibilityList reports no GPU.
package org.tensorflow.lite.gpu;

import org.tensorflow.lite.Delegate;

public class GpuDelegate implements Delegate {
    public GpuDelegate(Options options) {
    }

    @Override
    public long getNativeHandle() {
        return 0;
    }

    public static class Options {
    }
}
