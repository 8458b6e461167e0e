/*
 * Handles the home-screen calculator button: it plays the press animation, clears the static
 * camera flag so the calculator opens without a camera equation, then opens it.
 */
package com.evbera.calculator;

import android.view.View;

class CalculatorClickListener implements View.OnClickListener {

    private HomeActivity activity;

    CalculatorClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(activity.pushAnimation);
        HomeActivity.IsCamera = false;
        activity.CalculatorScreen();
    }
}
