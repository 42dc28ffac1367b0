/*
 * Helpers for an Android app: toasts, view and share intents, a mailto email chooser, looping
 * playback of a URI, ringer-mode queries, raw-resource URIs and case formatting of file names. The
 * longest path, setAs, copies a raw resource into the external Ringtones folder, registers the
 * copy with MediaStore and sets it as the default ringtone, notification or alarm, showing a toast
 * on each failure. startMediaPlayer and stopMediaPlayer work as a pair: the caller keeps the
 * returned player until it passes it to stopMediaPlayer.
 */
package com.valsalor.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.valsalor.adlibrary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Utils {
	
	/**
	 * Case styles for the static formatFileName: Sentence uppercases only the first character,
	 * Capitalized uppercases each word, and the other two change the whole string.
	 */
	public enum StringFormat {
		Sentence,
		LowerCase,
		UpperCase,
		Capitalized
	}
	
	public enum SoundType {
		Ringtone,
		Notification,
		Alarm
	}
	
	public static void showLongMessageToast(Context c, String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
	}
	
	public static void showShortMessageToast(Context c, String msg) {
		Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
	}
	
	public static void goToLink(Context c, int stringID) {		
		// The string resource must hold a full URI; ACTION_VIEW lets the system pick the app that
		// opens it.
		c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(c.getResources().getString(stringID))));
	}
	
	public static void sendEmail(Context c, int subjectStringId, int bodyStringId, int titleStringId) {
		// Any exception while building or starting the chooser is caught and dropped, so the
		// caller gets no sign of failure.
		try {			
			Intent Email = new Intent(Intent.ACTION_SENDTO);
			// Uri.encode percent-escapes the subject and body, so spaces, ampersands and line
			// breaks survive inside the mailto query.
			String uriText = "mailto:" + Uri.encode("contact@apps.example") + 
					"?subject=" + Uri.encode(c.getResources().getString(subjectStringId)) +
					"&body=" + Uri.encode(c.getResources().getString(bodyStringId));

			Uri uri = Uri.parse(uriText);

			Email.setData(uri);
			c.startActivity(Intent.createChooser(Email, c.getResources().getString(titleStringId)));			
		} catch (Exception e) {
			
		}
	}
		
	public List<String> arrayToList(String[] array){	    
		// Copies into an ArrayList because Arrays.asList alone gives a fixed-size list that cannot
		// grow.
		return new ArrayList<String>(Arrays.asList(array));
	}
	
	public static void shareTextPlain(Context c, String textToShare) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, textToShare);
		c.startActivity(Intent.createChooser(sharingIntent, c.getResources().getString(R.string.share_title)));
	}
	
	public String formatFileName(String name) {
		// Turns underscores into spaces and uppercases only the first character, e.g. "my_tone"
		// gives "My tone"; an empty name makes substring throw StringIndexOutOfBoundsException.
		String result = name
				.replace('_', ' ');
		result = result.substring(0, 1).toUpperCase() + result.substring(1, result.length());
		return result;
	}
	
	public int getRandomNumber(int min, int max) {
		Random r = new Random();
		// nextInt(max - min + 1) gives 0 to max - min, so min 3 and max 5 yield 3, 4 or 5, both
		// ends included; max below min makes the bound non-positive and nextInt throws.
		return r.nextInt(max - min + 1) + min;
	}

	public static MediaPlayer startMediaPlayer(Context c, Uri uri) {
		
		MediaPlayer mediaplayer = new MediaPlayer();
		try {
			mediaplayer.setDataSource(c, uri);
		} catch (IOException e) {
			showShortMessageToast(c, c.getResources().getString(R.string.media_error));
			// Nothing to prepare: the idle player goes back, for stopMediaPlayer to release.
			return mediaplayer;
		}
		// Playback starts only when asynchronous preparation ends on this callback, and then it
		// loops until stopped.
		mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
		    	mp.setLooping(true);
		    	mp.start();
		    	mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

		            @Override
		            public void onCompletion(MediaPlayer mp) {
		                    // After release the player must not be used again; a later
		                    // stopMediaPlayer call on it hits an IllegalStateException, which that
		                    // method ignores.
		                    mp.release();
		            }
		        });
		    }
		});
		//Se llama a prepareAsync para evitar congelar la UI durante la carga del medio.
		mediaplayer.prepareAsync();
		// Returned before preparation finishes; the caller keeps it so it can stop and release it
		// later.
		return mediaplayer;
	}
	

	/**
	 * A playing player gets stopped, and any player, one still preparing too, gets released. Null
	 * is left alone. An IllegalStateException from a released player is ignored.
	 */
	public static void stopMediaPlayer(MediaPlayer mediaplayer) {
        try {
        	if (mediaplayer != null) {
        		if (mediaplayer.isPlaying()) {
        			mediaplayer.stop();
        		}
        		mediaplayer.release();
        	}
        } catch (IllegalStateException e) {
        	
        }
	}
	
	public boolean isRingerModeNormal(Context c) {
		return ringerMode(c) == AudioManager.RINGER_MODE_NORMAL;
	}
	
	public boolean isRingerModeSilent(Context c) {
		return ringerMode(c) == AudioManager.RINGER_MODE_SILENT;
	}
	
	public boolean isRingerModeVibrate(Context c) {
		return ringerMode(c) == AudioManager.RINGER_MODE_VIBRATE;
	}
	
	public int ringerMode(Context c) {
		AudioManager am = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
		return am.getRingerMode();
	}
	
	public static Uri getUriById(Context c, int rawID) {
		// Builds an android.resource URI of the form package/id, which setDataSource and
		// openAssetFileDescriptor can open for raw resources.
		return Uri.parse("android.resource://" + c.getPackageName() + "/" + rawID);
	}
	
	public static SoundType getSoundTypeByInt(int i) {
		// Ringtone is the default, so any value outside 0 to 2, e.g. -1 or 7, also yields
		// Ringtone.
		SoundType type = SoundType.Ringtone;
		switch(i){
		    case 0 : 
		    	type = SoundType.Ringtone;
		    	break;
		    case 1 : 
		    	type = SoundType.Notification;
		    	break;
		    case 2 : 
		    	type = SoundType.Alarm;
		    	break;
		}
		
		return type;
	}
	
	/**
	 * 
	 * @param c context
	 * @param soundType type of sound to set (ringtone, notification or alarm)
	 * @param newSongName name of the new song
	 * @param newSong raw resource id of the song to set
	 */
	public static void setAs(Context c, SoundType soundType, String newSongName, int newSong) {
		 
		Log.i("SAVING_TONE", "ExternalDir: " + Environment.getExternalStorageDirectory());
		Log.i("SAVING_TONE", "RingtoneDir: " + Environment.DIRECTORY_RINGTONES);
		// The file goes into the Ringtones folder of external storage. Its name is newSongName
		// plus ".ogg".
		final File newSoundFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_RINGTONES,
				newSongName + ".ogg");

		Uri mUri = Uri.parse("android.resource://" + c.getPackageName() + "/" + newSong);
		ContentResolver mCr = c.getContentResolver();
		AssetFileDescriptor soundFile;	
		try {
			// A missing raw resource ends the method with an error toast naming the sound type,
			// before any file is created.
			soundFile = mCr.openAssetFileDescriptor(mUri, "r");
		} catch (FileNotFoundException e1) {
			showLongMessageToast(c, c.getResources().getString(R.string.set_tone_error) + soundType.name());
			return;
		}
		
		// Both streams close on every path; closing fis also closes soundFile's descriptor.
		try (FileInputStream fis = soundFile.createInputStream();
				FileOutputStream fos = new FileOutputStream(newSoundFile)) {
			// Copies in 1 KB chunks; read returns the byte count, which can be under 1024 on the
			// last chunk, and -1 at end of stream.
			byte[] readData = new byte[1024];
			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}

			fos.close();
			soundFile.close();
			
		} catch (IOException io){
			showLongMessageToast(c, c.getResources().getString(R.string.set_tone_error) + soundType.name());
			return;
		} catch (Exception e2) {
			showLongMessageToast(c, c.getResources().getString(R.string.set_tone_error) + soundType.name());
			return;
		}

		// Registers the copy with MediaStore; exactly one IS_ flag is true, the one matching
		// soundType, and IS_MUSIC is false.
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, newSongName);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.MediaColumns.ARTIST, c.getResources().getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, soundType == SoundType.Ringtone);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, soundType == SoundType.Notification);
		values.put(MediaStore.Audio.Media.IS_ALARM, soundType == SoundType.Alarm);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// getContentUriForPath picks the audio table from the file path; a null insert result
		// means no row was created and ends the method with the error toast.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile.getAbsolutePath());
		Log.i("SAVING_TONE", "uri absolute newsong: " + uri);
		Uri newUri = mCr.insert(uri, values);
		Log.i("SAVING_TONE", "uri inserted: " + newUri);
		if (newUri == null) {
			showLongMessageToast(c, c.getResources().getString(R.string.set_tone_error) + soundType.name());
			return;
		}
		
		try {
			// TYPE_ALL stays only if soundType matches none of the three cases, which happens only
			// when it is null.
			int type = RingtoneManager.TYPE_ALL;
			if (soundType == SoundType.Ringtone) {
				type = RingtoneManager.TYPE_RINGTONE;
			} else if (soundType == SoundType.Notification) {
				type = RingtoneManager.TYPE_NOTIFICATION;	
			} else if (soundType == SoundType.Alarm) {
				type = RingtoneManager.TYPE_ALARM;	
			}
			
			// Writing the default sound needs permission to change system settings; any Throwable
			// here, including a SecurityException, becomes the error toast.
			RingtoneManager.setActualDefaultRingtoneUri(c, type, newUri);
			showLongMessageToast(c, soundType.name() + " " + c.getResources().getString(R.string.set_tone_done));
		} catch (Throwable t) {
			showLongMessageToast(c, c.getResources().getString(R.string.set_tone_error) + soundType.name());
		}
	}
	
	public static String formatFileName(String name, StringFormat format) {
		// Underscores always become spaces, and a null format leaves just that; Sentence on an
		// empty name throws StringIndexOutOfBoundsException.
		String result = name.replace('_', ' ');			
		if (format == StringFormat.Sentence) {
			result = sentenceCase(result);			
		} else if (format == StringFormat.Capitalized) {
			result = capitalize(result);
		} else if (format == StringFormat.LowerCase)  {
			result = result.toLowerCase();
		} else if (format == StringFormat.UpperCase) {
			result = result.toUpperCase();
		}
		
		return result;
	}
		
	private static String sentenceCase(String string) {
		// Only the first character changes and the rest keeps its case, e.g. "my Tone" gives "My
		// Tone".
		return string.substring(0, 1).toUpperCase() + string.substring(1, string.length());
	}
	
	private static String capitalize(String string) {
		// Lowercases, then capitalises each whitespace-separated word: "MY_tone" gives "My Tone".
		// Each space stays, so an empty token, such as one from two adjacent spaces, adds only its
		// space.
		String[] tokens = string.toLowerCase().split("\\s");
		String s = "";
		for (int i=0; i<tokens.length; i++) {
		    if (i > 0) {
		    	s += " ";
		    }
		    if (tokens[i].isEmpty()) {
		    	continue;
		    }
		    char capLetter = Character.toUpperCase(tokens[i].charAt(0));
		    s += capLetter + tokens[i].substring(1, tokens[i].length());
		}
		
		return s;
	}
}
