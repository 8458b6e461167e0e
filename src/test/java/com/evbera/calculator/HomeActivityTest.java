/*
 * Tests the launcher screen, started from the package's real launch intent. The private
 * interstitial is read by reflection, so renaming that field breaks setUp. The stub ad finishes
 * loading only when the main looper runs its posted work, so tests idle the looper before
 * expecting a loaded ad. A shown ad is used up, so a false isLoaded after a click proves that show
 * ran.
 */
package com.evbera.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;
    private InterstitialAd ad;

    @Before
    public void startFromLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evbera.calculator");
        // Confirms the manifest's launcher entry resolves to HomeActivity before the activity is
        // built from it.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        ad = ReflectionHelpers.getField(home, "mInterstitialAdMob");
    }

    @Test
    public void startWiresViewsAndLoadsInterstitial() {
        assertTrue(home.findViewById(R.id.img_logo).hasOnClickListeners());
        assertTrue(home.findViewById(R.id.bt_camera).hasOnClickListeners());
        assertTrue(home.findViewById(R.id.bt_calculator).hasOnClickListeners());
        // The stub's loadAd posts its completion to the main looper, so it stays unloaded until
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
    }

    @Test
    public void logoFinishesHome() {
        home.findViewById(R.id.img_logo).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void calculatorButtonClearsCameraFlagOpensCalculatorAndShowsAd() {
        shadowOf(Looper.getMainLooper()).idle();
        // Set true first, so the later assertion proves the click clears it.
        HomeActivity.IsCamera = true;
        home.findViewById(R.id.bt_calculator).performClick();
        assertFalse(HomeActivity.IsCamera);
        assertEquals(CalculatorActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse("the loaded ad was shown", ad.isLoaded());
    }

    @Test
    public void cameraButtonOpensReaderAndShowsAd() {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.bt_camera).performClick();
        assertEquals(MainActivity2.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse("the loaded ad was shown", ad.isLoaded());
    }

    @Test
    public void closedInterstitialsLoadAgain() {
        MainActivity2 reader = Robolectric.buildActivity(MainActivity2.class).setup().get();
        InterstitialAd readerAd = ReflectionHelpers.getField(reader, "mInterstitialAdMob");
        shadowOf(Looper.getMainLooper()).idle();
        // The stub reports onAdClosed synchronously from show, so the screens' close handlers
        // expect a new load to be requested; that load completes only at the next idle.
        home.showAdmobInterstitial();
        reader.showAdmobInterstitial();
        assertFalse(ad.isLoaded());
        assertFalse(readerAd.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        assertTrue(readerAd.isLoaded());
    }
}
