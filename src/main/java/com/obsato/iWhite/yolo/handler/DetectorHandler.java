/*
 * Runs a TensorFlow Lite model on bitmaps. initialModel memory-maps a model asset, gets
 * interpreter options from getGpuOptions (a GPU delegate when the device supports one, otherwise
 * four CPU threads) and swaps in a new interpreter, closing the old one. detect scales the bitmap
 * into a float tensor with buildInput, allocates a fixed-shape float output with buildOutput and
 * runs the interpreter. The tflite and gpuDelegate fields are shared by these calls, so detect
 * returns null until initialModel has succeeded once.
 */
package com.obsato.iWhite.yolo.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.Objects;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.CompatibilityList;
import org.tensorflow.lite.gpu.GpuDelegate;
import org.tensorflow.lite.support.common.FileUtil;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class DetectorHandler {

    Interpreter tflite;
    GpuDelegate gpuDelegate;
    /**
     * The GPU branch also stores the new delegate in gpuDelegate; the CPU branch leaves that field
     * holding whatever it held before.
     */
    public Interpreter.Options getGpuOptions(){
        Interpreter.Options options = new Interpreter.Options();
        // The try-with-resources closes the CompatibilityList once the options are built; the
        // delegate it produced stays open.
        try (CompatibilityList compatList = new CompatibilityList()) {
            if(compatList.isDelegateSupportedOnThisDevice()){
                // if the device has a supported GPU, add the GPU delegate
                GpuDelegate.Options delegateOptions = compatList.getBestOptionsForThisDevice();
                gpuDelegate = new GpuDelegate(delegateOptions);
                options.addDelegate(gpuDelegate);
            } else {
                // if the GPU is not supported, run on 4 threads
                options.setNumThreads(4);
                Log.i("tfliteSupport","not using gup delegate");
            }
        }
        return options;
    }


    public TensorImage buildInput(Size inputSize,Bitmap imageBitmap){
        TensorImage image = new TensorImage(DataType.FLOAT32);
        image.load(imageBitmap);
        // ResizeOp takes height then width; NormalizeOp(0, 255) maps each value v to (v - 0) /
        // 255, so 255 becomes 1.0 and 128 becomes about 0.502.
        ImageProcessor imageProcessor =
                new ImageProcessor.Builder()
                        .add(new ResizeOp(inputSize.getHeight(), inputSize.getWidth(), ResizeOp.ResizeMethod.BILINEAR))
                        .add(new NormalizeOp(0, 255))
                        .build();
        return imageProcessor.process(image);
    }

    public TensorBuffer buildOutput(int[] outputSize){
        return TensorBuffer.createFixedSize(outputSize, DataType.FLOAT32);
    }

    public TensorBuffer detect(Size inputSize, int[] outputSize, Bitmap imageBitmap){
        TensorImage image = buildInput(inputSize,imageBitmap);
        TensorBuffer outputBuffer = buildOutput(outputSize);
        // Returns null instead of throwing when no model has been loaded.
        if(Objects.isNull(tflite)){
            return null;
        }
        // outputSize has to match the model's output tensor shape, e.g. {1, 6300, 6} is 37800
        // floats.
        tflite.run(image.getBuffer(),outputBuffer.getBuffer());
        return outputBuffer;
    }

    public void initialModel(Context context,String modelFile){
        try {
            // If this throws, nothing below runs, so the current interpreter and delegate stay in
            // use.
            MappedByteBuffer tfliteModel = FileUtil.loadMappedFile(context, modelFile);
            // The previous interpreter and its GPU delegate are closed once the new model is loaded.
            Interpreter previous = tflite;
            GpuDelegate previousDelegate = gpuDelegate;
            Interpreter.Options options = getGpuOptions();
            tflite = new Interpreter(tfliteModel,options);
            if (previous != null) {
                previous.close();
            }
            // On the CPU path gpuDelegate was not replaced, so it equals the previous delegate and
            // is not closed here.
            if (previousDelegate != null && previousDelegate != gpuDelegate) {
                previousDelegate.close();
            }
            Log.i("tfliteSupport", "Success reading model: " + modelFile);
        } catch (IOException e){
            Log.e("tfliteSupport", "Error reading model or label: ", e);
            // Failure is reported only by log and toast; callers see it only as detect returning
            // null when no model was ever loaded.
            Toast.makeText(context,"load model error: " + e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
}
