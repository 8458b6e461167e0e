// Stand-in for the vision service's camera source (a camera device is not rebuilt here): it
// records start, stop and release, and whoever plays the camera reaches its detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    public static final int CAMERA_FACING_BACK = 0;

    private final Detector<?> detector;
    private boolean running;
    private boolean released;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * This stub only sets a flag and ignores the holder, whereas the real source opens the camera
     * device and previews on the surface.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        running = true;
        return this;
    }

    public void stop() {
        running = false;
    }

    public void release() {
        stop();
        released = true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isReleased() {
        return released;
    }

    public Detector<?> getDetector() {
        return detector;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * These builder settings are ignored in this stub.
         */
        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
