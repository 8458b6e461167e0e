/*
 * Robolectric tests that drive CalculatorActivity only through its keypad buttons and read back
 * the formula field, the answer view and the latest toast. open builds and fully starts the
 * activity, with an optional "text" extra. press clicks button ids in the given order. field and
 * answer fetch the two views afresh on each call.
 */
package com.evbera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity calculator;

    @Before
    public void manualMode() {
        // The flag is static, so it outlives a test; HomeActivityTest sets it true, and resetting
        // it before each test keeps every case on the manual path.
        HomeActivity.IsCamera = false;
    }

    private void open(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class);
        // A null text leaves the extra out entirely, so the activity sees no "text" key rather
        // than an empty one.
        if (text != null) {
            intent.putExtra("text", text);
        }
        // setup() runs the lifecycle through resume, so views exist and click listeners are wired
        // before any press.
        calculator = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    private void press(int... keys) {
        for (int key : keys) {
            calculator.findViewById(key).performClick();
        }
    }

    private EditText field() {
        return calculator.findViewById(R.id.txt_formula);
    }

    private String answer() {
        return ((TextView) calculator.findViewById(R.id.txt_answer)).getText().toString();
    }

    @Test
    public void keypadEditsAtCursorWithAssetFontAndNoSoftKeyboard() {
        open(null);
        // Typed at the end, these keys build "(12.5+3)*4-6/7890", and the final backspace drops
        // the 0, giving the expected "(12.5+3)*4-6/789".
        press(R.id.bt_left, R.id.bt_1, R.id.bt_2, R.id.bt_dot, R.id.bt_5, R.id.bt_plus, R.id.bt_3,
                R.id.bt_right, R.id.bt_multi, R.id.bt_4, R.id.bt_minus, R.id.bt_6, R.id.bt_divide,
                R.id.bt_7, R.id.bt_8, R.id.bt_9, R.id.bt_0, R.id.bt_backspace);
        assertEquals("(12.5+3)*4-6/789", field().getText().toString());
        // Putting the cursor after "(" and pressing 9 yields "(912.5+3)...", which shows keys
        // insert at the selection rather than append.
        field().setSelection(1);
        press(R.id.bt_9);
        assertEquals("(912.5+3)*4-6/789", field().getText().toString());
        press(R.id.bt_c);
        assertEquals("", field().getText().toString());

        Typeface font = field().getTypeface();
        assertNotNull(font);
        // The font must not be the platform default, and the same Typeface instance must be shared
        // with the keypad button.
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, ((TextView) calculator.findViewById(R.id.bt_7)).getTypeface());
        // The soft keyboard stays closed and the field takes no focus, so the keypad is the only
        // input.
        assertFalse(field().getShowSoftInputOnFocus());
        assertFalse(field().isFocusable());
    }

    @Test
    public void equalsEvaluatesField() {
        open(null);
        press(R.id.bt_1, R.id.bt_2, R.id.bt_plus, R.id.bt_3, R.id.bt_equal);
        // 12+3 is expected as "15.0", a floating-point rendering, not "15".
        assertEquals("15.0", answer());
    }

    @Test
    public void equalsRejectsShortOrUnfinishedFormulas() {
        open(null);
        // Too short a formula gives the suffix 3, while a trailing operator or dot gives 2; an
        // empty field also gives 3.
        press(R.id.bt_1, R.id.bt_2, R.id.bt_equal);
        assertEquals("Please input valid equation...3", ShadowToast.getTextOfLatestToast());
        for (int last : new int[] {R.id.bt_plus, R.id.bt_minus, R.id.bt_multi, R.id.bt_divide, R.id.bt_dot}) {
            // Clearing recorded toasts means each loop checks only the toast from its own equals
            // press.
            ShadowToast.reset();
            press(R.id.bt_c, R.id.bt_1, R.id.bt_2, last, R.id.bt_equal);
            assertEquals("Please input valid equation...2", ShadowToast.getTextOfLatestToast());
        }
        press(R.id.bt_c, R.id.bt_equal);
        assertEquals("Please input valid equation...3", ShadowToast.getTextOfLatestToast());
        // No press in this test evaluates successfully, so the answer view must still be empty.
        assertEquals("", answer());
    }

    @Test
    public void textExtraIsShownAndEvaluatedOnEquals() {
        open("3*4");
        assertEquals("3*4", field().getText().toString());
        press(R.id.bt_equal);
        assertEquals("12.0", answer());
        // The passed-in text stays editable: "+1" is appended to it, and 3*4+1 evaluates to 13.0.
        press(R.id.bt_plus, R.id.bt_1, R.id.bt_equal);
        assertEquals("3*4+1", field().getText().toString());
        assertEquals("13.0", answer());
    }

    @Test
    public void equalsChecksFieldNotPassedInText() {
        // The extra "12+" is rejected on equals just like typed input, so the check reads the
        // field and not the extra.
        open("12+");
        press(R.id.bt_equal);
        assertEquals("Please input valid equation...2", ShadowToast.getTextOfLatestToast());
        press(R.id.bt_c, R.id.bt_1, R.id.bt_2, R.id.bt_plus, R.id.bt_3, R.id.bt_equal);
        assertEquals("15.0", answer());
    }

    @Test
    public void backspaceDeletesBeforeCursorOrLastAtStart() {
        open("123");
        // With the cursor at 0, backspace removes the last character: "123" becomes "12".
        field().setSelection(0);
        press(R.id.bt_backspace);
        assertEquals("12", field().getText().toString());
        // With the cursor at 1 in "12", the '1' before it is removed, leaving "2".
        field().setSelection(1);
        press(R.id.bt_backspace);
        assertEquals("2", field().getText().toString());
    }

    @Test
    public void cameraViewOpensReader() {
        open(null);
        press(R.id.bt_camera);
        // getNextStartedActivity returns the intent recorded by the camera button's startActivity.
        assertEquals(MainActivity2.class.getName(),
                shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
    }
}
