// Stand-in for the vision service's text recognizer (an OCR engine is not rebuilt here): a
// detector of text blocks, fed by whoever plays the camera.
package com.google.android.gms.vision.text;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class TextRecognizer extends Detector<TextBlock> {

    public static class Builder {
        public Builder(Context context) {}

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
