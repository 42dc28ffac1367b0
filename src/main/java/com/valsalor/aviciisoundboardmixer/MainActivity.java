/*
 * Start screen of the soundboard: two handlers open the mixer grid or the full-songs list, and
 * each first shows a progress bar that onResume hides again when the user comes back. An
 * interstitial is requested in onCreate so it can be ready by the time Back is pressed; if it has
 * loaded, it is shown before the activity finishes. The options menu is shared with the other
 * screens through MainMenu.
 */
package com.valsalor.aviciisoundboardmixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.valsalor.adlibrary.AdUnits;
import com.valsalor.adlibrary.Ads;
import com.valsalor.util.MainMenu;

public class MainActivity extends Activity {

    public static final boolean TESTING = false;
    private ProgressBar loading;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        loading = findViewById(R.id.progressBar);

        //ads
        ads = new Ads(this, AdUnits.AVICII_SOUNDBOARD);
        // Loading starts here. If the ad has not finished loading, showInterstitialAd later
        // returns false without showing anything.
        ads.prepareInterstitialAds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ads.showInterstitialAd();
            // Finishes whether or not an ad appeared; the event still goes to super afterwards.
            this.finish();
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onResume() {
        // Resets the bar that dubstepMixer or playMusic made visible before leaving for another
        // screen.
        loading.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.library, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        MainMenu mainmenu = new MainMenu();
        mainmenu.onOptionsItemSelected(this, item);

        return super.onOptionsItemSelected(item);
    }

    public void dubstepMixer(View v) {

        loading.setVisibility(View.VISIBLE);

        Intent myIntent = new Intent(this, MixerActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(myIntent);
    }

    public void playMusic(View v) {

        loading.setVisibility(View.VISIBLE);

        Intent myIntent = new Intent(this, SongsActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(myIntent);
    }

}
