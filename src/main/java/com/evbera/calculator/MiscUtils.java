package com.evbera.calculator;

import android.widget.EditText;

/**
 * Small view helpers shared by the screens.
 */
final class MiscUtils {

    /**
     * Keeps the soft keyboard closed when the field gets focus, so it only takes keypad input.
     */
    static void hideKeyboardForTextInput(EditText editText) {
        // Only the soft keyboard is suppressed; the text and the cursor can still change from
        // code.
        editText.setShowSoftInputOnFocus(false);
    }
}
