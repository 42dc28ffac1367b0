/*
 * Covers setting a sound as a tone. A long press opens a "Set as" dialog. Picking an item copies
 * the raw sound into the external ringtones folder as an .ogg named after the sound. The pick then
 * inserts a media store row flagged for that type, makes it the system default of that type, and
 * shows a toast. Two failures are checked: no folder to copy into, and a media store that refuses
 * the insert. Both toast an error and leave the previous default in place.
 */
package com.valsalor.aviciisoundboardmixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** A long press on a mixer cell or a song row, then a pick in the dialog, sets that sound as a tone. */
@RunWith(RobolectricTestRunner.class)
public class ToneTest {

    /**
     * Target folder of the copies; tests that expect success create it first.
     */
    private final File ringtones = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_RINGTONES);

    @Test
    public void mixerSoundBecomesTheRingtone() throws Exception {
        ringtones.mkdirs();
        MixerActivity mixer = Robolectric.buildActivity(MixerActivity.class).setup().get();
        GridView grid = mixer.findViewById(R.id.grid);
        int position = 0;
        // The test does not fix the grid order, so it scans the adapter for the cell that holds
        // bass_drop.
        while (((RawList) grid.getAdapter().getItem(position)).getId() != R.raw.bass_drop) {
            position++;
        }

        pick(grid, position, 0);
        assertToneSet(mixer, R.raw.bass_drop, "Avicii Bass Drop", "Ringtone", RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.Media.IS_RINGTONE);
    }

    @Test
    public void songBecomesTheAlarm() throws Exception {
        ringtones.mkdirs();
        SongsActivity songs = Robolectric.buildActivity(SongsActivity.class).setup().get();

        // Row 5 is Hey Brother, and item 2 is Alarm.
        pick(songs.findViewById(R.id.list), 5, 2);
        assertToneSet(songs, R.raw.hey_brother, "Avicii Hey Brother", "Alarm", RingtoneManager.TYPE_ALARM, MediaStore.Audio.Media.IS_ALARM);
    }

    @Test
    public void failedCopyOrInsertToastsTheErrorAndKeepsTheTone() {
        SongsActivity songs = Robolectric.buildActivity(SongsActivity.class).setup().get();
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // A default set beforehand, so the test can show that it survives the failed pick.
        RingtoneManager.setActualDefaultRingtoneUri(songs, RingtoneManager.TYPE_NOTIFICATION, tone);

        // The ringtones folder has not been created here; the pick must fail and record no insert.
        pick(songs.findViewById(R.id.list), 0, 1);
        assertEquals("Could not set the sound as Notification", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(songs.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(songs, RingtoneManager.TYPE_NOTIFICATION));

        ringtones.mkdirs();
        // Registers RefusingMediaStore for the "media" authority, so the copy now succeeds but the
        // insert returns null.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        pick(songs.findViewById(R.id.list), 0, 1);
        assertEquals("Could not set the sound as Notification", ShadowToast.getTextOfLatestToast());
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(songs, RingtoneManager.TYPE_NOTIFICATION));
    }

    /** A media store whose insert fails, as when the entry already exists. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * This null result is what the failure test relies on to make the pick fail after the
         * copy.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void pick(AdapterView<?> view, int position, int type) {
        // Calls the long-click listener directly, with no view and the position passed as both
        // position and id.
        view.getOnItemLongClickListener().onItemLongClick(view, null, position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set as", shadowOf(dialog).getTitle().toString());
        assertArrayEquals(new CharSequence[] {"Ringtone", "Notification", "Alarm"}, shadowOf(dialog).getItems());
        // Item indexes follow the dialog order: 0 is Ringtone, 1 is Notification and 2 is Alarm.
        shadowOf(dialog).clickOnItem(type);
    }

    private void assertToneSet(Activity activity, int sound, String title, String type, int ringtoneType, String flag) throws Exception {
        File copy = new File(ringtones, title + ".ogg");
        // The copy must match the raw resource byte for byte.
        try (InputStream raw = activity.getResources().openRawResource(sound)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals(title, values.getAsString(MediaStore.MediaColumns.TITLE));
        // SIZE must equal the copy's length in bytes.
        assertEquals(copy.length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
        assertEquals("Soundboard Mixer", values.getAsString(MediaStore.MediaColumns.ARTIST));
        for (String each : List.of(MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM)) {
            // Only the flag for the chosen type is true and the other two are false; the column
            // name serves as the failure message.
            assertEquals(each, each.equals(flag), values.getAsBoolean(each));
        }

        // The default tone URI is the inserted row's URI with an id appended, so removing the id
        // must give back the insert URI.
        assertEquals(inserts.get(0).getUri(), ContentUris.removeId(RingtoneManager.getActualDefaultRingtoneUri(activity, ringtoneType)));
        assertEquals(type + " set", ShadowToast.getTextOfLatestToast());
    }
}
