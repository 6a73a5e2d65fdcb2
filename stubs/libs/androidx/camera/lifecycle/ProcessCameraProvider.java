// Stand-in for CameraX's ProcessCameraProvider, as Robolectric has no camera: a bound ImageAnalysis gets a picture as
// RGBA frames every 100 ms (the image file the system property "camera.picture" names, else a grey bitmap); torch = a flag.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ExposureState;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private int generation;

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public void unbindAll() {
        // Only bumps the counter, which stops the frame loops of earlier binds at their next tick,
        // whereas CameraX detaches every bound use case at once.
        generation++;
    }

    /**
     * Only ImageAnalysis use cases are served here, by a main-looper loop; any other use case
     * passed in is attached to nothing, unlike CameraX.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        int bound = generation;
        Handler handler = new Handler(Looper.getMainLooper());
        for (UseCase u : useCases)
            if (u instanceof ImageAnalysis) handler.post(new Runnable() {
                public void run() {
                    Lifecycle.State state = owner.getLifecycle().getCurrentState();
                    if (bound != generation || state == Lifecycle.State.DESTROYED) return;
                    ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field(u, "mSubscribedAnalyzer");
                    Executor executor = (Executor) field(u, "mSubscribedAnalyzerExecutor");
                    if (analyzer != null && state.isAtLeast(Lifecycle.State.STARTED)) executor.execute(() -> analyzer.analyze(new Frame(picture())));
                    handler.postDelayed(this, 100);
                }
            });
        return new StandInCamera();
    }

    static Object field(Object o, String name) {
        try {
            Field f = ImageAnalysis.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Bitmap picture() {
        String path = System.getProperty("camera.picture");
        Bitmap b = path == null ? null : BitmapFactory.decodeFile(path);
        if (b == null) {
            b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFFC8C8C8);
        }
        return b.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** One RGBA_8888 frame of a bitmap. */
    static final class Frame implements ImageProxy, ImageProxy.PlaneProxy {
        final int width, height;
        final ByteBuffer rgba;

        Frame(Bitmap b) {
            width = b.getWidth();
            height = b.getHeight();
            rgba = ByteBuffer.allocate(width * height * 4);
            b.copyPixelsToBuffer(rgba);
        }

        public void close() {}
        public Rect getCropRect() { return new Rect(0, 0, width, height); }
        public void setCropRect(Rect rect) {}
        public int getFormat() { return PixelFormat.RGBA_8888; }
        public int getHeight() { return height; }
        public int getWidth() { return width; }
        public PlaneProxy[] getPlanes() { return new PlaneProxy[]{this}; }
        /**
         * Null here, though CameraX supplies image info, such as rotation and timestamp, with each
         * frame.
         */
        public ImageInfo getImageInfo() { return null; }
        public Image getImage() { return null; }
        public int getRowStride() { return width * 4; }
        public int getPixelStride() { return 4; }
        public ByteBuffer getBuffer() { return rgba; }
    }

    /** The bound back camera: its controls answer at once; only the torch keeps a state. */
    static final class StandInCamera implements Camera, CameraControl, CameraInfo {
        final MutableLiveData<Integer> torch = new MutableLiveData<>(0);

        public CameraControl getCameraControl() { return this; }
        public CameraInfo getCameraInfo() { return this; }
        public CameraConfig getExtendedConfig() { return null; }

        public ListenableFuture<Void> enableTorch(boolean on) {
            torch.setValue(on ? 1 : 0);
            return Futures.immediateFuture(null);
        }
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) { return Futures.immediateFuture(null); }
        public ListenableFuture<Void> cancelFocusAndMetering() { return Futures.immediateFuture(null); }
        public ListenableFuture<Void> setZoomRatio(float ratio) { return Futures.immediateFuture(null); }
        public ListenableFuture<Void> setLinearZoom(float zoom) { return Futures.immediateFuture(null); }
        public ListenableFuture<Integer> setExposureCompensationIndex(int index) { return Futures.immediateFuture(index); }

        public int getSensorRotationDegrees() { return 0; }
        public int getSensorRotationDegrees(int relativeRotation) { return 0; }
        /**
         * Always claims a flash unit and zero sensor rotation; exposure state is null, and zoom
         * and camera state are empty LiveData, where CameraX reports the device's values.
         */
        public boolean hasFlashUnit() { return true; }
        public LiveData<Integer> getTorchState() { return torch; }
        public LiveData<ZoomState> getZoomState() { return new MutableLiveData<>(); }
        public ExposureState getExposureState() { return null; }
        public LiveData<CameraState> getCameraState() { return new MutableLiveData<>(); }
        public String getImplementationType() { return IMPLEMENTATION_TYPE_FAKE; }
        public CameraSelector getCameraSelector() { return CameraSelector.DEFAULT_BACK_CAMERA; }
    }
}
