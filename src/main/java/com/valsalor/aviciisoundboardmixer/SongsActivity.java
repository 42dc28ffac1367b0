/*
 * Full-songs screen: a text list of seven raw tracks, where a tap plays one through a single
 * shared MediaPlayer and a long press offers to set the track as a tone. playSound stops the
 * current player before starting the next, so only one song plays at a time, and onPause and
 * onStop stop it when the screen is left. List positions index straight into rawList, which is why
 * ListAdapter receives the same array.
 */
package com.valsalor.aviciisoundboardmixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valsalor.adlibrary.AdUnits;
import com.valsalor.adlibrary.Ads;
import com.valsalor.util.MainMenu;
import com.valsalor.util.Utils;

public class SongsActivity extends Activity {

    /**
     * The only player this screen owns, replaced on every tap.
     */
    private MediaPlayer mediaplayer;
    private Utils util = new Utils();
    private int[] rawList;
    /**
     * Saved on long press for setSoundAs, which runs later from the dialog.
     */
    private int currentPosition;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_songs);
        initialize();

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

    @Override
    public void onPause() {

        Utils.stopMediaPlayer(mediaplayer);

        super.onPause();
    }

    @Override
    public void onStop() {

        Utils.stopMediaPlayer(mediaplayer);
        super.onStop();
    }

    private void loadRawList() {

        // Must hold the same seven ids that MixerActivity leaves out of its grid. The array order
        // is the list order, so it also decides each row's colour and alignment.
        rawList = new int[7];
        rawList[0] = R.raw.you_make_me;
        rawList[1] = R.raw.wake_me_up;
        rawList[2] = R.raw.speed;
        rawList[3] = R.raw.i_could_be_the_one;
        rawList[4] = R.raw.hope_theres_someone;
        rawList[5] = R.raw.hey_brother;
        rawList[6] = R.raw.levels;
    }

    private void initialize() {
        //load
        loadRawList();
        //listview
        ListView listview = findViewById(R.id.list);
        ListAdapter adapter = new ListAdapter(this, rawList, R.layout.items, R.id.text_item);
        listview.setAdapter(adapter);

        //listview event
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position,
                                    long id) {

                playSound(position);

            }
        });

        //list item long click event
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView parent, View v,
                                           int position, long id) {

                currentPosition = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(SongsActivity.this);
                builder.setTitle(R.string.set_tone_title);

                builder.setItems(R.array.menu_set_as, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSoundAs(which);
                    }
                });

                builder.create().show();


                // Consumes the long press so the tap handler does not also start the song.
                return true;
            }

        });


        // Banner failures, such as a missing pnlAd, are caught and ignored so the list still
        // works.
        try {
            //ads
            ads = new Ads(this, AdUnits.AVICII_SOUNDBOARD);
            ads.setAds(R.id.pnlAd);
        } catch (Exception ex) {

        }

    }

    /**
     * soundTypeIndex is the menu_set_as index chosen in the dialog, not a list row.
     */
    private void setSoundAs(int soundTypeIndex) {

        //get song title
        String name = Utils.formatFileName(getResources().getResourceEntryName(rawList[currentPosition]), Utils.StringFormat.Capitalized);
        String songname = "Avicii " + name;

        Utils.setAs(this, Utils.getSoundTypeByInt(soundTypeIndex), songname, rawList[currentPosition]);
    }

    /**
     * rawindex is a list position: tapping row 2 and then row 0 stops the player for speed and
     * starts you_make_me.
     */
    private void playSound(int rawindex) {

        Utils.stopMediaPlayer(mediaplayer);
        mediaplayer = Utils.startMediaPlayer(this, Utils.getUriById(this, rawList[rawindex]));
    }

}
