// Stand-in for the vision service's detector (an OCR engine is not rebuilt here): it is always
// operational and hands whatever items it is given to the processor that the app set.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public boolean isOperational() {
        // Fixed true; a real detector is false until its libraries are ready.
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** What a frame's detection would do: the found items go to the processor. */
    public void receiveDetections(SparseArray<T> items) {
        processor.receiveDetections(new Detections<>(items));
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
