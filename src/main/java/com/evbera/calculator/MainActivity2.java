/*
 * Runs the camera text-recognition screen. The back camera feeds frames at about two per second to
 * a Play Services text recognizer, and its processor posts each non-empty result to the UI, where
 * it is filtered into formula text, kept in detectedText and shown in resultView. The camera
 * source is created only when the recognizer is operational. CameraSurfaceCallback starts it once
 * the preview surface exists, or this activity starts it after a permission grant, and onDestroy
 * releases it. The submit button hands detectedText to the calculator, and an interstitial is
 * built and loaded at creation and reloaded by MainAdListener after it closes.
 */
package com.evbera.calculator;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;

public class MainActivity2 extends Activity {
    SurfaceView surfaceView;
    CameraSource mCameraSource;
    TextView resultView;
    /**
     * Holds the last filtered recognition result; it is null until the first non-empty detection,
     * and a submit before then sends null.
     */
    String detectedText;
    private Button btn_submit;

    /**
     * Request code shared by the permission request in CameraSurfaceCallback and the check in
     * onRequestPermissionsResult; nothing assigns it, so it keeps the int default of 0.
     */
    int requestPermissionID;
    public static String text;

    private InterstitialAd mInterstitialAdMob;

    final void loadAdmobAd(){
        // Load ads into Interstitial Ads
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd buildAdmobInterstitial() {

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new MainAdListener(this));

        return interstitialAd;
    }

    final void showAdmobInterstitial(){
        // Show Ads
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();

        resultView = findViewById(R.id.text_value);
        surfaceView = findViewById(R.id.surface_view);
        btn_submit = findViewById(R.id.btn_submit);

        startCameraSource();

        Log.i("MainActivity2", "Text==================================>>" + text);
        btn_submit.setOnClickListener(new SubmitClickListener(this));

    }

    private void startCameraSource()
    {
        TextRecognizer textRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();

        // When the recognizer is not operational, nothing is built or attached and mCameraSource
        // stays null.
        if (textRecognizer.isOperational())
        {
            // The preview size is only a request; the camera may pick the nearest size it
            // supports.
            mCameraSource = new CameraSource.Builder(getApplicationContext(), textRecognizer)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedPreviewSize(1280, 1024)
                    .setAutoFocusEnabled(true)
                    .setRequestedFps(2.0f)
                    .build();

            // Registering the callback here means the source starts when the surface is created,
            // not in onCreate.
            surfaceView.getHolder().addCallback( new CameraSurfaceCallback(this));

            textRecognizer.setProcessor( new TextDetectorProcessor(this));
        }
    }

    /**
     * Starts the camera once the CAMERA permission asked for by CameraSurfaceCallback is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == requestPermissionID && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                mCameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The camera source is only built when the text recognizer is operational
        if (mCameraSource != null) {
            mCameraSource.release();
        }
    }
}
