// Stand-in for the vision service's recognised text block (an OCR engine is not rebuilt here).
package com.google.android.gms.vision.text;

public class TextBlock {

    private final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
