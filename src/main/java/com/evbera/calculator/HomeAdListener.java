/*
 * Listens to the home interstitial and requests a fresh ad each time one is closed, so the next
 * show can find one loaded.
 */
package com.evbera.calculator;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    private HomeActivity activity;

    HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdClosed() {
        activity.loadAdmobAd();
    }

    @Override
    public void onAdOpened() {}
}
