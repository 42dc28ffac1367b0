/*
 * Mixer screen: every raw sound except the seven full songs becomes a grid cell that toggles its
 * own playback, so several sounds can play at once. The RawList list built by loadRawList is
 * shared with ImageAdapter. A tap starts or stops a sound and dims its cell, while a long press
 * remembers the position and opens a dialog whose choice goes to setSoundAs. Lifecycle callbacks
 * stop all sounds on pause and stop, and free players on destroy.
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
import android.widget.GridView;
import android.widget.ImageView;

import com.valsalor.adlibrary.AdUnits;
import com.valsalor.adlibrary.Ads;
import com.valsalor.util.MainMenu;
import com.valsalor.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MixerActivity extends Activity {

    private ArrayList<MediaPlayer> mediaSoundPlayer;
    /**
     * Built once in initialize and handed to ImageAdapter by reference, so it must be filled
     * before the adapter is created.
     */
    private ArrayList<RawList> rawListArrayList;
    /**
     * Written by the long-press handler and read later by setSoundAs, when a dialog item is
     * picked.
     */
    private int currentGridPosition;
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixer);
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

        // Stops every sound when the screen leaves the foreground, and rebinds the cells so none
        // stays dimmed. stopPlaying does nothing for sounds that are not playing.
        for (RawList r : rawListArrayList) {
            r.stopPlaying();
        }
        ((GridView) findViewById(R.id.grid)).invalidateViews();

        super.onPause();
    }

    @Override
    public void onStop() {
        // Normally a no-op, since onPause has already stopped everything.
        for (RawList r : rawListArrayList) {
            r.stopPlaying();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Each sound is stopped, which releases and drops its player, before any player left is
        // reset.
        for (RawList r : rawListArrayList) {
            r.stopPlaying();
            r.destroyMediaPlayer();
        }

        super.onDestroy();
    }

    private void initialize() {

        loadRawList();

        GridView gridview = findViewById(R.id.grid);
        gridview.setAdapter(new ImageAdapter(this, rawListArrayList));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                // The ViewHolder tag set in ImageAdapter gives direct access to the image, so the
                // alpha changes without rebinding the grid. The value 80 matches what getView uses
                // for a playing sound.
                ImageView imageView = ((ImageAdapter.ViewHolder) v.getTag()).imageView;

                if (!rawListArrayList.get(position).isPlaying()) {

                    rawListArrayList.get(position).startPlaying();
                    imageView.setAlpha(80);
                } else {

                    rawListArrayList.get(position).stopPlaying();
                    imageView.setAlpha(255);
                }

            }
        });

        //GridItem Long Click event
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView parent, View v,
                                           int position, long id) {

                currentGridPosition = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(MixerActivity.this);
                builder.setTitle(R.string.set_tone_title);

                builder.setItems(R.array.menu_set_as, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSoundAs(which);
                    }
                });

                builder.create().show();

                // Returning true consumes the press, so the tap toggle does not fire as well.
                return true;
            }
        });

        // Any exception while adding the banner, such as pnlAd missing from the layout, is
        // swallowed so the screen still works without ads.
        try {
            //ads
            ads = new Ads(this, AdUnits.AVICII_SOUNDBOARD);
            ads.setAds(R.id.pnlAd);

        } catch (Exception ex) {

        }

    }

    /**
     * soundTypeIndex is the tone type picked in the dialog. The sound itself comes from
     * currentGridPosition, set on long press.
     */
    private void setSoundAs(int soundTypeIndex) {

        //get song title
        String name = Utils.formatFileName(getResources().getResourceEntryName(rawListArrayList.get(currentGridPosition).getId()), Utils.StringFormat.Capitalized);

        String songname = "Avicii " + name;

        // Both the title and the raw id come from the cell saved on long press, and the dialog
        // index picks the tone type.
        Utils.setAs(this, Utils.getSoundTypeByInt(soundTypeIndex), songname, rawListArrayList.get(currentGridPosition).getId());
    }

    private void loadRawList() {

        //existing songs
        List<Integer> songlist = new ArrayList<Integer>();
        // These seven ids are the full songs played by SongsActivity. This list must match its
        // rawList, or a song would appear in both screens or in neither.
        songlist.add(R.raw.you_make_me);
        songlist.add(R.raw.wake_me_up);
        songlist.add(R.raw.speed);
        songlist.add(R.raw.i_could_be_the_one);
        songlist.add(R.raw.hope_theres_someone);
        songlist.add(R.raw.hey_brother);
        songlist.add(R.raw.levels);

        //create new entry in rawArray
        Field[] fields = R.raw.class.getFields();
        //the full songs are left out of the mixer grid
        rawListArrayList = new ArrayList<RawList>(fields.length - songlist.size());

        //fill array list
        for (int count = 0; count < fields.length; count++) {

            try {

                // The fields are static, so the object argument is ignored and getInt reads each
                // raw id. Java does not define the order of getFields, so the grid order follows
                // whatever the runtime returns.
                int currentId = fields[count].getInt(new Object());

                // With 40 raw fields, for example, the seven songs are skipped and 33 cells
                // remain; a field that fails to read is printed and left out.
                if (!songlist.contains(currentId)) {
                    rawListArrayList.add(new RawList(this, currentId, false));
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }

}
