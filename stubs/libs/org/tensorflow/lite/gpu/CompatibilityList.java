// Stand-in for the TFLite GPU compatibility list: no GPU delegate is supported here.
package org.tensorflow.lite.gpu;

public class CompatibilityList implements AutoCloseable {
    public boolean isDelegateSupportedOnThisDevice() {
        return false;
    }

    public GpuDelegate.Options getBestOptionsForThisDevice() {
        return new GpuDelegate.Options();
    }

    @Override
    public void close() {
    }
}
