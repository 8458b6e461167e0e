/*
 * Receives each batch of recognized text blocks and posts any non-empty batch onto resultView as a
 * DetectionTextRunnable, so the view is updated on the UI thread. Empty batches are dropped, which
 * leaves the last result on screen.
 */
package com.evbera.calculator;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

class TextDetectorProcessor implements Detector.Processor<TextBlock> {

    final MainActivity2 activity;

    TextDetectorProcessor(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void release()
    {
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections)
    {
        final SparseArray<TextBlock> items = detections.getDetectedItems();

        if (items.size() != 0 )
        {
            activity.resultView.post(new DetectionTextRunnable(this, items));
        }
    }
}
