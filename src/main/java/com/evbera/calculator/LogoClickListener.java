/*
 * Handles a tap on the logo by running the home screen's back behaviour, the same as pressing
 * back.
 */
package com.evbera.calculator;

import android.view.View;

class LogoClickListener implements View.OnClickListener {

    private HomeActivity activity;

    LogoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
