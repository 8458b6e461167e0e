/*
 * Runs the start screen, where two image buttons lead to the camera recognition screen and the
 * calculator and the logo acts as back. onCreate builds one interstitial ad and starts loading it.
 * The camera listener and CalculatorScreen show that ad after starting the next screen, but only
 * if it has loaded, and HomeAdListener loads a new one when it closes. Static fields carry state
 * across screens: str_equation and IsCamera hand a recognized equation to CalculatorActivity, and
 * home_activity refers to the live instance until onDestroy.
 */
package com.evbera.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {

    private ImageView bt_camera;
    private ImageView bt_cal;
    String screenName = "calculator";
    /**
     * Shared with the click listeners, which play it on the pressed view.
     */
    Animation pushAnimation;

    private InterstitialAd mInterstitialAdMob;

    /**
     * Written by SubmitClickListener and read by CalculatorActivity.onCreate while IsCamera is
     * true.
     */
    public static String str_equation = null;
    public static boolean IsCamera = false;
    public static Activity home_activity;

    private String BACK;
    private String CAMERA;

    private void BackScreen(){
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    final void loadAdmobAd(){
        // Load ads into Interstitial Ads
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds and configures the ad; loading and showing happen elsewhere.
     */
    private InterstitialAd buildAdmobInterstitial() {

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new HomeAdListener(this));

        return interstitialAd;
    }

    /**
     * Shows nothing when no ad has finished loading; the request from onCreate or onAdClosed may
     * still be pending.
     */
    final void showAdmobInterstitial(){
        // Show Ads
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // The ad must be built before loadAdmobAd runs, because that method calls loadAd on
            // this field.
            mInterstitialAdMob = buildAdmobInterstitial();
            loadAdmobAd();

            pushAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin);

            home_activity = HomeActivity.this;

            ImageView logoView = findViewById(R.id.img_logo);
            logoView.setOnClickListener(new LogoClickListener(this));

            bt_camera = findViewById(R.id.bt_camera);
            bt_camera.setOnClickListener(new CameraClickListener(this));

            bt_cal = findViewById(R.id.bt_calculator);
            bt_cal.setOnClickListener(new CalculatorClickListener(this));

        }
        catch(Exception e)
        {
            e.toString();
        }

    }

    final void CalculatorScreen(){
        startActivity(new Intent(this, CalculatorActivity.class));
        showAdmobInterstitial();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (home_activity == this)
            home_activity = null;
        super.onDestroy();
    }
}
