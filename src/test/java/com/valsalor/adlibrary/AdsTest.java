/*
 * Checks the ad helper under Robolectric. The banner that setAds returns must be the first child
 * of the layout passed in. An interstitial can be shown only after prepareInterstitialAds has
 * loaded it.
 */
package com.valsalor.adlibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh activity
     * and a fresh Ads object.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Ads ads = new Ads(activity, AdUnits.AVICII_SOUNDBOARD);

    @Test
    public void bannerGoesIntoTheLayoutGiven() {
        FrameLayout layout = new FrameLayout(activity);
        assertSame(ads.setAds(layout), layout.getChildAt(0));
    }

    @Test
    public void interstitialShowsOnlyOncePrepared() {
        assertFalse(ads.showInterstitialAd());
        ads.prepareInterstitialAds();
        ads.setAdListenerInterstitial(new AdListener() {
        });
        assertTrue(ads.showInterstitialAd());
    }
}
