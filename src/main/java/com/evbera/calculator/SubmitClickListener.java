package com.evbera.calculator;

import android.content.Intent;
import android.view.View;

/**
 * Sends the last recognised text to the calculator as its "text" extra and camera equation.
 */
class SubmitClickListener implements View.OnClickListener {

    MainActivity2 activity;

    SubmitClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CalculatorActivity.class);
        intent.putExtra("text", activity.detectedText);
        // The calculator's camera path shows this equation, evaluates it and keeps the cursor at
        // the end.
        HomeActivity.str_equation = activity.detectedText;
        HomeActivity.IsCamera = true;
        activity.startActivity(intent);
        activity.showAdmobInterstitial();
    }
}
