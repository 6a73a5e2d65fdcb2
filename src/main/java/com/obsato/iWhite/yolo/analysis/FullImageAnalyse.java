/*
 * Runs tooth detection on each camera frame and paints the found boxes, with their quadrant-index
 * labels, onto a transparent overlay the size of the preview. analyze first offers the frame to
 * the OnAnalyzePicture callback. If the callback claims it, the frame is closed and nothing more
 * happens. Otherwise the work moves to an RxJava io thread: toBitmap copies the frame into a
 * Bitmap, AlgorithmApplication.run returns boxes scaled from the 320 by 320 model space to preview
 * pixels, and getDrawingInfoList turns them into rectangles and labels. The finished overlay, or
 * null when nothing was found, is set on boxLabelCanvas on the main thread.
 */
package com.obsato.iWhite.yolo.analysis;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.view.PreviewView;

import com.obsato.iWhite.yolo.combine.AlgorithmApplication;
import com.obsato.iWhite.yolo.combine.AlgorithmContext;
import com.obsato.iWhite.yolo.combine.ToothInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class FullImageAnalyse implements ImageAnalysis.Analyzer{
    PreviewView previewView; // 全屏显示
    ImageView boxLabelCanvas; // 画方框和文字

    private int toolthPosition;

    OnAnalyzePicture onAnalyzePicture;
    int rotation;
    private final AlgorithmApplication algorithmApplication;



    public void setToolthPosition(int toolthPosition) {
        this.toolthPosition = toolthPosition;
    }

    public FullImageAnalyse(PreviewView previewView, ImageView boxLabelCanvas, int rotation, AlgorithmApplication algorithmApplication, OnAnalyzePicture onAnalyzePicture) {
        this.previewView = previewView;
        this.boxLabelCanvas = boxLabelCanvas;
        this.rotation = rotation;
        this.algorithmApplication = algorithmApplication;
        this.onAnalyzePicture = onAnalyzePicture;
    }

    /**
     * The Disposable returned by subscribe below is not kept, and this annotation silences the
     * warning about that.
     */
    @SuppressLint("CheckResult")
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {

        // A true return means the callback took the frame, so it is closed here and no overlay is
        // produced for it.
        if(onAnalyzePicture.analyze(imageProxy)) {
            imageProxy.close();
            return;
        }

        // The preview size is read on the calling thread before the work moves to the io
        // scheduler. It fixes both the overlay bitmap size and the scale factors.
        int previewHeight =  previewView.getHeight();
        int previewWidth = previewView.getWidth();
        Observable.create((ObservableEmitter<Result> emitter) -> {
            // 开始计时
            long start = System.currentTimeMillis();
            Bitmap bitmap = toBitmap(imageProxy);

            // These scale from the 320-pixel model input to preview pixels: a 1080 by 1440 preview
            // gives 3.375 and 4.5, the same values AlgorithmApplication starts with.
            float xScale = previewWidth  / 320F;
            float yScale = previewHeight / 320F;

            AlgorithmContext algorithmContext = algorithmApplication.run(bitmap, xScale, yScale);

            // Null means run kept six or fewer boxes. Emitting a null bitmap clears the overlay on
            // the main thread.
            if(Objects.isNull(algorithmContext)) {
                long theTime = System.currentTimeMillis() - start;
                imageProxy.close();
                emitter.onNext(new Result(theTime,null));
            } else {
                List<DrawingInfo> list = getDrawingInfoList(algorithmContext.getAllTeeth());
                // A new transparent bitmap is made for each frame, so boxes from earlier frames
                // never remain.
                Bitmap copyBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(copyBitmap);

                Paint paint = new Paint();
                paint.setStrokeWidth(5);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#00FF00"));


                Paint textPaint = new Paint();
                textPaint.setTextSize(30);
                textPaint.setColor(Color.RED);
                textPaint.setStyle(Paint.Style.FILL);

                if(list != null) {
                    for (DrawingInfo info : list) {
                        RectF rectF = info.getRectF();
                        canvas.drawRect(rectF, paint);
                        if(info.getText() != null) {
                            // The text baseline sits on the box's top edge, so the label is drawn
                            // just above the box.
                            canvas.drawText(info.getText(),rectF.left, rectF.top, textPaint);
                        }
                    }
                }

                // 结束计时
                long theTime = System.currentTimeMillis() - start;

                // Closing hands the frame back to CameraX. It happens on both branches only after
                // the bitmap copy and detection are finished.
                imageProxy.close();
                emitter.onNext(new Result(theTime, copyBitmap));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            boxLabelCanvas.setImageBitmap(result.bitmap);
        });
    }

    /**
     * Coordinates arrive already in preview pixels, so they become RectFs unchanged. A label such
     * as "1-3" is set only when both quadrant and index are non-zero, so teeth that were never
     * numbered get a bare box.
     */
    private List<DrawingInfo> getDrawingInfoList(List<ToothInfo> allTeeth) {
        return allTeeth.stream().map(toothInfo -> {

            ToothInfo.Coordinate coordinate = toothInfo.getCoordinate();

            RectF rectF = new RectF(coordinate.getX1(), coordinate.getY1(), coordinate.getX2(),coordinate.getY2());

            DrawingInfo drawingInfo = new DrawingInfo();
            drawingInfo.setRectF(rectF);

            if(toothInfo.getQuadrant() != 0 && toothInfo.getIndex() != 0) {
                drawingInfo.setText(toothInfo.getQuadrant() + "-" + toothInfo.getIndex());
            }

            return drawingInfo;
        }).collect(Collectors.toList());
    }

    /**
     * Holds one box to draw and its optional label; text stays null for unnumbered teeth.
     */
    public static class DrawingInfo {
        public RectF getRectF() {
            return rectF;
        }

        public void setRectF(RectF rectF) {
            this.rectF = rectF;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public RectF rectF;

        public String text;
    }

    public interface OnAnalyzePicture {
        // 返回true时，谁都不能使用这个imageProxy，否则报错
        boolean analyze(ImageProxy image);
    }

    /**
     * Carries from the io thread to the main thread the milliseconds spent on conversion,
     * detection and drawing, plus the overlay bitmap, which is null when there is no result.
     */
    public static class Result {
        public Result(long costTime, Bitmap bitmap) {
            this.costTime = costTime;
            this.bitmap = bitmap;
        }

        long costTime;
        Bitmap bitmap;
    }

    /**
     * Copies the first plane into an ARGB_8888 bitmap with copyPixelsFromBuffer, which reads rows
     * back to back, so each bitmap row must span the full rowStride including its padding.
     */
    public static Bitmap toBitmap(ImageProxy image) {
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        // Rewinds the buffer so the copy starts at the first byte even if the buffer was read
        // before.
        buffer.position(0);
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // With pixelStride 4, a 640-wide frame and rowStride 2816, the padding is 256 bytes. The
        // bitmap is then 704 pixels wide, and the 64 padding columns are cropped off after the
        // copy.
        int rowPadding = rowStride - pixelStride * image.getWidth();
        // create bitmap
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride, image.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight());
        return bitmap;
    }
}
