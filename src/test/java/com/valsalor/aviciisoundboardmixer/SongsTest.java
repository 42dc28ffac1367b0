/*
 * Checks the songs list: seven rows with their names, text colours, and alignment that alternates
 * between left and right. It also checks playback. Tapping a row plays that song looping, and
 * tapping another row releases the first player. An unreadable source shows a toast, and pausing
 * the screen releases the player. The activity keeps a single player in its mediaplayer field,
 * read here by reflection.
 */
package com.valsalor.aviciisoundboardmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalor.util.Utils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    private final ActivityController<SongsActivity> songs = Robolectric.buildActivity(SongsActivity.class).setup();
    private final ListView list = songs.get().findViewById(R.id.list);

    @Test
    public void rowsNameEachSongInItsColourAlternatingSides() {
        String[] names = {"You Make Me", "Wake Me Up", "Speed", "I Could Be The One", "Hope Theres Someone", "Hey Brother", "Levels"};
        String[] colours = {"#CE1011", "#FFCA00", "#00CA28", "#00FFD1", "#82BCFF", "#0000FD", "#A600FF"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int position = 0; position < names.length; position++) {
            TextView row = (TextView) list.getAdapter().getView(position, null, list);
            assertEquals(names[position], row.getText().toString());
            assertEquals(Color.parseColor(colours[position]), row.getCurrentTextColor());
            // Even positions align left and odd ones right; the mask drops vertical gravity bits
            // before the comparison.
            assertEquals(position % 2 == 0 ? Gravity.LEFT : Gravity.RIGHT, row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void tapPlaysOneSongAtATimeUntilTheScreenIsLeft() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Makes the levels track throw IOException when it is set as a data source, so row 6 takes
        // the failure path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(songs.get(), Utils.getUriById(songs.get(), R.raw.levels)), new IOException("unreadable"));
        shadowOf(Looper.getMainLooper()).idle();

        // Row 6 is Levels, whose source throws; the activity reports the failure with a toast.
        list.performItemClick(list.getChildAt(6), 6, 6);
        assertEquals("The sound could not be played", ShadowToast.getTextOfLatestToast());

        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the player is prepared and started, and isLooping shows the song repeats
        // until stopped.
        MediaPlayer first = ReflectionHelpers.getField(songs.get(), "mediaplayer");
        assertTrue(first.isPlaying() && first.isLooping());

        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer second = ReflectionHelpers.getField(songs.get(), "mediaplayer");
        // Tapping a second row ends the first player before the new one plays, so only one song
        // plays at a time.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());
        // The data source is the raw resource URI built from the package name and the resource id,
        // here the wake_me_up track for row 1.
        Uri wakeMeUp = Uri.parse("android.resource://com.valsalor.aviciisoundboardmixer/" + R.raw.wake_me_up);
        assertEquals(DataSource.toDataSource(songs.get(), wakeMeUp), shadowOf(second).getDataSource());

        songs.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
