/*
 * Checks the helpers in Utils: file names turned from underscored form into four text cases, and
 * random numbers within inclusive bounds. It also covers array to growable list, ringer mode
 * checks, sound type codes, toasts and raw resource URIs.
 */
package com.valsalor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Toast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Utils utils = new Utils();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fileNamesTakeEachFormat() {
        // The overload without a format gives the same result as Sentence: first letter upper, the
        // rest lower, and underscores turned into spaces.
        assertEquals("My tone", utils.formatFileName("my_tone"));
        assertEquals("My tone", Utils.formatFileName("my_tone", Utils.StringFormat.Sentence));
        assertEquals("My Tone", Utils.formatFileName("MY_tone", Utils.StringFormat.Capitalized));
        // Each underscore becomes one space, so a double underscore keeps two spaces and the word
        // after it is still capitalized.
        assertEquals("My  Tone", Utils.formatFileName("my__tone", Utils.StringFormat.Capitalized));
        assertEquals("my tone", Utils.formatFileName("My_Tone", Utils.StringFormat.LowerCase));
        assertEquals("MY TONE", Utils.formatFileName("My_Tone", Utils.StringFormat.UpperCase));
    }

    @Test
    public void randomNumbersReachBothBounds() {
        Set<Integer> seen = new HashSet<Integer>();
        // With three possible values, 300 draws make missing any of them vanishingly unlikely. So
        // both 3 and 5 must appear, showing that both bounds are inclusive.
        for (int i = 0; i < 300; i++) {
            seen.add(utils.getRandomNumber(3, 5));
        }
        assertEquals(Set.of(3, 4, 5), seen);
    }

    @Test
    public void arrayToListGivesAListThatGrows() {
        List<String> list = utils.arrayToList(new String[] {"a"});
        // add throws on a fixed-size list, so the returned list must be resizable.
        list.add("b");
        assertEquals(List.of("a", "b"), list);
    }

    @Test
    public void ringerChecksFollowTheRingerMode() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertTrue(utils.isRingerModeSilent(context));
        // In silent mode, neither of the other two checks may be true.
        assertFalse(utils.isRingerModeNormal(context) || utils.isRingerModeVibrate(context));
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(utils.isRingerModeVibrate(context));
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertTrue(utils.isRingerModeNormal(context));
    }

    @Test
    public void soundTypeCodesFallBackToRingtone() {
        assertEquals(Utils.SoundType.Ringtone, Utils.getSoundTypeByInt(0));
        assertEquals(Utils.SoundType.Notification, Utils.getSoundTypeByInt(1));
        assertEquals(Utils.SoundType.Alarm, Utils.getSoundTypeByInt(2));
        // Code 3 lies outside 0 to 2 and falls back to Ringtone.
        assertEquals(Utils.SoundType.Ringtone, Utils.getSoundTypeByInt(3));
    }

    @Test
    public void toastsAndRawSoundUris() {
        Utils.showShortMessageToast(context, "short");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        Utils.showLongMessageToast(context, "long");
        assertEquals("long", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The URI joins the package name and the id as given; 42 need not be a real resource.
        assertEquals("android.resource://com.valsalor.aviciisoundboardmixer/42", Utils.getUriById(context, 42).toString());
    }
}
