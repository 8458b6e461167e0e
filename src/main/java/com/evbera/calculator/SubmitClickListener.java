package com.evbera.calculator;

import android.content.Intent;
import android.view.View;

/**
 * Sends the last recognised text to the calculator as its "text" extra.
 */
class SubmitClickListener implements View.OnClickListener {

    MainActivity2 activity;

    SubmitClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent buttonMethodIntent = new Intent(activity, CalculatorActivity.class);
        buttonMethodIntent.putExtra("text", activity.detectedText);
        activity.startActivity(buttonMethodIntent);
        activity.showAdmobInterstitial();
    }
}
