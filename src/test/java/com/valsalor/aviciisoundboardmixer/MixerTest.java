/*
 * Exercises the mixer grid: which samples it lists, which colour tile each cell gets, and how taps
 * start, stop and mix looping players. Each RawList holds its own MediaPlayer, read here by
 * reflection. The media shadow is set to fail on any call made in the wrong player state, so the
 * stop and release order is checked too. Pausing the screen releases players, and destroying it
 * clears them.
 */
package com.valsalor.aviciisoundboardmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MixerTest {

    private final ActivityController<MixerActivity> mixer = Robolectric.buildActivity(MixerActivity.class).setup();
    private final GridView grid = mixer.get().findViewById(R.id.grid);

    private int tile(ImageView cell) {
        // Reads back the drawable resource the cell's image was created from, which identifies its
        // colour tile.
        return shadowOf(cell.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridHoldsTheSamplesInColourBands() {
        // Runs queued main-thread work so the grid has laid out its children before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Every raw resource becomes a cell except the seven song tracks named in the pattern
        // below, hence the subtraction of seven.
        assertEquals(R.raw.class.getFields().length - 7, grid.getChildCount());
        for (int position = 0; position < grid.getChildCount(); position++) {
            int sound = ((RawList) grid.getAdapter().getItem(position)).getId();
            assertFalse(mixer.get().getResources().getResourceEntryName(sound).matches("you_make_me|wake_me_up|speed|i_could_be_the_one|hope_theres_someone|hey_brother|levels"));
            assertEquals(position < 3 ? R.drawable.green : R.drawable.aqua, tile((ImageView) grid.getChildAt(position)));
        }

        ArrayList<RawList> sixteen = new ArrayList<RawList>();
        for (int i = 0; i < 16; i++) {
            sixteen.add(new RawList(mixer.get(), R.raw.levels, false));
        }
        ImageAdapter adapter = new ImageAdapter(mixer.get(), sixteen);
        // A sixteen-item adapter reaches positions the real grid may lack. For example, position 2
        // is still green, 3 turns aqua, and 15 is green again.
        int[] positions = {2, 3, 6, 9, 12, 14, 15};
        int[] tiles = {R.drawable.green, R.drawable.aqua, R.drawable.yellow, R.drawable.red, R.drawable.purple, R.drawable.purple, R.drawable.green};
        for (int i = 0; i < positions.length; i++) {
            assertEquals("position " + positions[i], tiles[i], tile((ImageView) adapter.getView(positions[i], null, grid)));
        }
    }

    @Test
    public void tapsMixLoopingSoundsUntilStopped() {
        // Every data source reports a 500 ms duration with no preparation delay, and ASSERT makes
        // any call that is invalid in the player's current state fail the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        shadowOf(Looper.getMainLooper()).idle();
        List<RawList> sounds = ReflectionHelpers.getField(mixer.get(), "rawListArrayList");
        ImageView first = (ImageView) grid.getChildAt(0);

        grid.performItemClick(first, 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        MediaPlayer stoppedWhilePreparing = player(sounds.get(2));
        // Tapping cell 2 again before the looper idles stops its player while it is still
        // preparing; that player must end up released, not playing.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer firstPlayer = player(sounds.get(0));
        MediaPlayer secondPlayer = player(sounds.get(1));
        assertTrue(firstPlayer.isPlaying() && firstPlayer.isLooping());
        assertTrue(secondPlayer.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stoppedWhilePreparing).getState());
        // A playing cell is dimmed to alpha 80, and stopping it restores 255.
        assertEquals(80, first.getImageAlpha());

        grid.performItemClick(first, 0, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
        assertTrue(secondPlayer.isPlaying());
        assertEquals(255, first.getImageAlpha());

        mixer.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(secondPlayer).getState());
        // Pausing releases the playing player at once, but the cell's alpha is checked only after
        // the main looper has idled.
        assertFalse(sounds.get(1).isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(255, ((ImageView) grid.getChildAt(1)).getImageAlpha());

        mixer.stop().destroy();
        // Destroying the screen leaves each sound's player field null.
        assertNull(player(sounds.get(0)));
        assertNull(player(sounds.get(1)));
    }

    private static MediaPlayer player(RawList sound) {
        return ReflectionHelpers.getField(sound, "mediaPlayer");
    }
}
