/*
 * DetectorHandler subclass holding constants for a model asset name, a 320x320 input and a
 * 1x6300x6 output shape.
 */
package com.obsato.iWhite.yolo.handler;

import android.util.Size;

public class FrontToothDetector extends DetectorHandler {
    private static final String modelFile = "gingivitis_front-fp16.tflite";
    private static final Size input_size = new Size(320, 320);
    private static final int[] output_size = {1,6300,6};
}
