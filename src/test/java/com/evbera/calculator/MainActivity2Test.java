/*
 * Tests the camera text reader against the vision and ad stubs, reading its package-visible fields
 * directly. detect plays one camera frame by handing text blocks to the detector that the reader's
 * camera source was built with. It then idles the main looper, so screen updates posted there land
 * before assertions. surfaceCallback lets tests drive the surface lifecycle by hand, and the last
 * test follows the submitted text into CalculatorActivity.
 */
package com.evbera.calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    private ActivityController<MainActivity2> controller;
    private MainActivity2 reader;

    @Before
    public void openReader() {
        controller = Robolectric.buildActivity(MainActivity2.class).setup();
        reader = controller.get();
    }

    private SurfaceHolder.Callback surfaceCallback() {
        // Robolectric's fake holder records registered callbacks; the first one is taken to be the
        // reader's.
        return shadowOf(reader.surfaceView).getFakeSurfaceHolder().getCallbacks().iterator().next();
    }

    /** Plays the camera: one frame's text blocks reach the recognizer that the reader built. */
    @SuppressWarnings("unchecked")
    private void detect(String... blocks) {
        // Blocks get keys 0 to n-1 in argument order, so their order in the frame matches the
        // call.
        SparseArray<TextBlock> items = new SparseArray<>();
        for (int i = 0; i < blocks.length; i++) {
            items.put(i, new TextBlock(blocks[i]));
        }
        ((Detector<TextBlock>) reader.mCameraSource.getDetector()).receiveDetections(items);
        // Without this idle, work the reader posts to the main thread would not have run when
        // shown() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown() {
        return ((TextView) reader.findViewById(R.id.text_value)).getText().toString();
    }

    @Test
    public void cameraAsksPermissionOrStartsAndStopsWithSurfaceAndIsReleased() {
        SurfaceHolder holder = reader.surfaceView.getHolder();
        // No camera permission is granted yet, so the expected outcome is a CAMERA request and a
        // camera that does not run.
        surfaceCallback().surfaceCreated(holder);
        assertFalse(reader.mCameraSource.isRunning());
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(reader).getLastRequestedPermission().requestedPermissions);

        // Once granted at application level, a fresh surfaceCreated starts the camera, and
        // surfaceDestroyed stops it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        surfaceCallback().surfaceCreated(holder);
        assertTrue(reader.mCameraSource.isRunning());
        surfaceCallback().surfaceDestroyed(holder);
        assertFalse(reader.mCameraSource.isRunning());

        // Taking the activity through destroy must end with the camera source released.
        controller.pause().stop().destroy();
        assertTrue(reader.mCameraSource.isReleased());
    }

    @Test
    public void grantedPermissionStartsCameraAndDenialDoesNot() {
        surfaceCallback().surfaceCreated(reader.surfaceView.getHolder());
        String[] camera = {Manifest.permission.CAMERA};
        // The result is fed directly with the reader's own request code; the app-level permission
        // is never granted here, so only a granted result starts the camera.
        reader.onRequestPermissionsResult(reader.requestPermissionID, camera,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(reader.mCameraSource.isRunning());
        reader.onRequestPermissionsResult(reader.requestPermissionID, camera,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(reader.mCameraSource.isRunning());
    }

    @Test
    public void detectionIsShownAndEmptyFramesIgnored() {
        detect("12 + 3");
        assertEquals("12 + 3", shown());
        detect();
        // An empty frame must not overwrite the last shown text.
        assertEquals("12 + 3", shown());
    }

    @Test
    public void detectedTextIsCleanedIntoFormula() {
        // Expected cleanup: "Sum:" is dropped, doubled spaces collapse to one, the second block's
        // surrounding whitespace is trimmed, and blocks are joined by a newline, giving "12 + 3\nx
        // 2".
        detect("Sum: 12  +  3", "\n x 2 ");
        assertEquals("12 + 3\nx 2", shown());
        assertEquals("12 + 3\nx 2", reader.detectedText);
    }

    @Test
    public void submitOpensCalculatorOnItsCameraPathAndShowsAd() {
        InterstitialAd ad = ReflectionHelpers.getField(reader, "mInterstitialAdMob");
        detect("2*(3+4)");
        reader.findViewById(R.id.btn_submit).performClick();
        assertFalse("the loaded ad was shown", ad.isLoaded());
        Intent next = shadowOf(reader).getNextStartedActivity();
        // The cleaned text travels to the calculator in the "text" extra.
        assertEquals("2*(3+4)", next.getStringExtra("text"));

        // The calculator is expected to show 2*(3+4)=14.0 on creation, without an equals press,
        // and then accept edits: adding +1 gives 15.0.
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class, next).setup().get();
        TextView answer = calculator.findViewById(R.id.txt_answer);
        assertEquals("2*(3+4)", ((TextView) calculator.findViewById(R.id.txt_formula)).getText().toString());
        assertEquals("14.0", answer.getText().toString());
        calculator.findViewById(R.id.bt_plus).performClick();
        calculator.findViewById(R.id.bt_1).performClick();
        calculator.findViewById(R.id.bt_equal).performClick();
        assertEquals("15.0", answer.getText().toString());
    }
}
