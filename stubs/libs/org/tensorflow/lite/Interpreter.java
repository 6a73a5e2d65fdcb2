// Stand-in for the native TFLite Interpreter: runs no model; run() leaves the output all zeros (no detections).
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public class Interpreter {
    public Interpreter(ByteBuffer model, Options options) {
    }

    public void run(Object input, Object output) {
    }

    public void close() {
    }

    public static class Options extends InterpreterApi.Options {
    }
}
