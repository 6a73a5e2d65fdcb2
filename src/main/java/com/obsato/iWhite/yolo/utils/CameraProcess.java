/*
 * Binds the back camera through CameraX to a preview view, an analysis stream and a still-capture
 * use case, and converts a colour temperature into white-balance channel gains. startCamera waits
 * asynchronously for the camera provider, builds the three use cases with a 1920x1080 target,
 * unbinds everything, binds them to the context's lifecycle and passes the Camera on. imageCapture
 * is set only inside that callback, so it stays null until binding has run. getRggbChannelVector
 * is separate and depends only on its argument.
 */
package com.obsato.iWhite.yolo.utils;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.util.Size;

import androidx.camera.camera2.interop.Camera2Interop;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public class CameraProcess {

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public ImageCapture imageCapture;

    /**
     * context must be a LifecycleOwner because of the cast before binding. A ClassCastException
     * there is not caught by the listener's catch. onBound gets the bound camera (for the torch).
     */
    public void startCamera(Context context, ImageAnalysis.Analyzer analyzer, PreviewView previewView, Consumer<Camera> onBound){

        // Each call replaces the stored future, and its later binding replaces use cases bound by
        // earlier calls.
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);

        cameraProviderFuture.addListener(() -> {
            try {
                // get() does not block here because the listener runs only after the future has
                // completed.
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();

                // The extender adds Camera2 request options to the builder, so it must wrap the
                // builder before build() is called.
                Camera2Interop.Extender<ImageAnalysis> interop = new Camera2Interop.Extender<>(imageAnalysisBuilder);
                // Continuous auto focus
                interop.setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE,CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                // With KEEP_ONLY_LATEST, frames that arrive while the analyzer is still working
                // are dropped and only the newest is delivered next.
                ImageAnalysis imageAnalysis = imageAnalysisBuilder
                        .setTargetResolution(new Size(1920, 1080))
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();

                // The analyzer runs on the main thread, so a slow analyzer holds up UI work as
                // well as frame delivery.
                imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer);

                Preview preview = new Preview.Builder()
                        .setTargetResolution(new Size(1920, 1080))
                        .build();

                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                CameraSelector cameraSelector = new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

                imageCapture = new ImageCapture.Builder()
                        .setTargetResolution(new Size(1920, 1080))
                        .setJpegQuality(100)
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .build();

                // Clears use cases bound by an earlier call before binding this set.
                cameraProvider.unbindAll();
                onBound.accept(cameraProvider.bindToLifecycle((LifecycleOwner) context, cameraSelector, imageAnalysis, imageCapture,
                        preview));

            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }, ContextCompat.getMainExecutor(context));
    }

    public  RggbChannelVector getRggbChannelVector(int colorTemp){
        // Example: 5000 K gives kelvin 50, red 255, green 99.47·ln 50 − 161.12 ≈ 228.0 and blue
        // 138.52·ln 40 − 305.04 ≈ 205.9.
        float kelvin = colorTemp/100f;
        float r, g, b;
        // Get Red RGB value
        if( kelvin <= 66 ) {
            r = 255;
        } else {
            // Above 66 (6600 K) red falls as a power of kelvin − 60; e.g. 10000 K gives
            // 329.7·40^−0.1332 ≈ 201.7.
            r = (float) (329.698727446 * (Math.pow(kelvin - 60, -0.1332047592d)));
            // Each channel is clamped to 0..255 before scaling.
            if( r < 0 ) {
                r = 0;
            }
            if( r > 255 ) {
                r = 255;
            }
        }

        // Get Green RGB value
        if( kelvin <= 66 ) {
            g = (float) (99.4708025861 * Math.log(kelvin) - 161.1195681661);
            if( g < 0 ) {
                g = 0;
            }
            if( g > 255 ) {
                g = 255;
            }
        } else {
            g = (float) (288.1221695283 * (Math.pow(kelvin - 60, -0.0755148492)));
            if( g < 0 ) {
                g = 0;
            }
            if( g > 255 ) {
                g = 255;
            }
        }
        // Get Blue RGB value
        if( kelvin >= 66 ) {
            // Blue is full at 66 or more and zero at 19 (1900 K) or below, with a logarithmic
            // curve between.
            b = 255;
        } else if( kelvin <= 19 ) {
            b = 0;
        } else {
            b = (float) (138.5177312231 * Math.log(kelvin - 10) - 305.0447927307);
            if( b < 0 ) {
                b = 0;
            }
            if( b > 255 ) {
                b = 255;
            }
        }
        //We have to divide by 255 in order to convert the values to the correct scale for the RggbChannelVector
        float final_R = r/255f * 2f;
        // Red and blue are doubled relative to green, so their gains range 0..2.0 while green
        // stays within 0..1.0; the 5000 K example gives R 2.0, G 0.894, B 1.615, and both green
        // slots of the RGGB vector get the same value.
        float final_G = g/255f;
        float final_B = b/255f * 2f;

        //Create and return the actual channel vector through the channel values calculated above
        return new RggbChannelVector(final_R, final_G, final_G, final_B);
    }
}
