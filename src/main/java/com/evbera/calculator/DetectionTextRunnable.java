/*
 * Runs on the UI thread with one batch of recognized blocks: it joins their text, keeps only
 * formula characters, and stores and shows the result on the recognition screen.
 */
package com.evbera.calculator;

import android.util.SparseArray;

import com.google.android.gms.vision.text.TextBlock;

class DetectionTextRunnable implements Runnable {

    private TextDetectorProcessor processor;
    private SparseArray<TextBlock> items;

    DetectionTextRunnable(TextDetectorProcessor processor, SparseArray<TextBlock> items) {
        this.processor = processor;
        this.items = items;
    }

    @Override
    public void run() {

        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<items.size();++i)
        {
            TextBlock item = items.valueAt(i);
            stringBuilder.append(item.getValue());
        }
        String originalStr = stringBuilder.toString();
        // Every character other than digits, operators, parentheses, the dot, x, X and newline
        // becomes a space.
        String nonFormulaRegex = "[^0-9*+/\\-().÷⋅xX/\n]";
        // Whitespace is then trimmed at both ends, removed around newlines and collapsed to one
        // character, and tabs become spaces; for example "a 2 + 3b" becomes "2 + 3".
        String spaceRegex = "^\\s+|\\s+$|\\s*(\n)\\s*|(\\s)\\s*";
        String formulaText = originalStr.replaceAll(nonFormulaRegex, " ").replaceAll(spaceRegex, "$1$2").replace("\t", " ").replaceAll("null", "");
        processor.activity.detectedText = formulaText;
        processor.activity.resultView.setText(processor.activity.detectedText);

    }
}
