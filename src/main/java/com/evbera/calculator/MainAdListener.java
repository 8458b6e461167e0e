/*
 * Listens to the recognition screen's interstitial and requests a new ad each time one closes, so
 * a later submit can show it.
 */
package com.evbera.calculator;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    private MainActivity2 activity;

    MainAdListener(MainActivity2 activity) {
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
