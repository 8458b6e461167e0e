/*
 * Handles the home-screen camera button: it plays the press animation, starts the text-recognition
 * screen, and then shows the home interstitial if one has finished loading.
 */
package com.evbera.calculator;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    private HomeActivity activity;

    CameraClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.pushAnimation);
        Intent intent = new Intent(activity, MainActivity2.class);
        activity.startActivity(intent);
        activity.showAdmobInterstitial();
    }
}
