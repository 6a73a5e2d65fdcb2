// Stand-in for CameraX's ImageCapture (Robolectric has no camera device): takePicture saves the image file
// named by the system property "camera.picture", or else a small grey JPEG, into the output file.
package androidx.camera.core;

import android.util.Base64;
import android.util.Size;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    private static final String GREY = "/9j/4AAQSkZJRgABAgAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/wAALCAAIAAgBAREA/8QAHwAAAQUBAQEBAQEAAAAAAAAAAAECAwQFBgcICQoL/8QAtRAAAgEDAwIEAwUFBAQAAAF9AQIDAAQRBRIhMUEGE1FhByJxFDKBkaEII0KxwRVS0fAkM2JyggkKFhcYGRolJicoKSo0NTY3ODk6Q0RFRkdISUpTVFVWV1hZWmNkZWZnaGlqc3R1dnd4eXqDhIWGh4iJipKTlJWWl5iZmqKjpKWmp6ipqrKztLW2t7i5usLDxMXGx8jJytLT1NXW19jZ2uHi4+Tl5ufo6erx8vP09fb3+Pn6/9oACAEBAAA/APT6/9k=";

    ImageCapture() {
        super(null);
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        String picture = System.getProperty("camera.picture");
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            out.write(picture == null ? Base64.decode(GREY, Base64.DEFAULT) : Files.readAllBytes(new File(picture).toPath()));
            executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(1, e.getMessage(), e)));
        }
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        return null;
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return null;
    }

    public static final class Builder {
        /**
         * Each Builder setter here ignores its value, and build() gives a capture with no config,
         * whereas CameraX's Builder stores every setting in the use case's config.
         */
        public Builder setTargetAspectRatio(int ratio) { return this; }

        public Builder setTargetResolution(Size size) { return this; }

        public Builder setJpegQuality(int quality) { return this; }

        public Builder setCaptureMode(int mode) { return this; }

        public ImageCapture build() { return new ImageCapture(); }
    }

    public static final class Metadata {
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) { this.file = file; }

            /**
             * The metadata is dropped here, while CameraX keeps it with the output options and
             * applies it when saving.
             */
            public Builder setMetadata(Metadata metadata) { return this; }

            public OutputFileOptions build() { return new OutputFileOptions(file); }
        }
    }

    public static final class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
