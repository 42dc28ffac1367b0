/*
 * Pairs one raw sound id with its playing flag and the MediaPlayer that Utils creates for it.
 * startPlaying and stopPlaying both check the flag first, so repeated calls do nothing, and a
 * player is held only between a start and the matching stop.
 */
package com.valsalor.aviciisoundboardmixer;

import android.content.Context;
import android.media.MediaPlayer;

import com.valsalor.util.Utils;

public class RawList {
    private int id;
    private boolean isPlaying = false;
    private MediaPlayer mediaPlayer = null;
    private Context context;

    public RawList(Context context, int id, boolean playing) {
        this.id = id;
        // Passing true marks the sound as playing without a player, so startPlaying stays a no-op;
        // the mixer passes false.
        this.isPlaying = playing;
        this.context = context;
        this.mediaPlayer = null;
    }

    public void startPlaying() {

        if (!isPlaying()) {
            isPlaying = true;
            mediaPlayer = Utils.startMediaPlayer(context, Utils.getUriById(context, id));
        }

    }

    public void stopPlaying() {
        if (isPlaying()) {
            isPlaying = false;
            Utils.stopMediaPlayer(mediaPlayer);
            // released, so destroyMediaPlayer must not reset it
            mediaPlayer = null;
        }

    }


    public void destroyMediaPlayer() {

        // the player only exists while the sound plays
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        mediaPlayer = null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id does not touch a player already started; the new id takes effect on the next
     * start.
     */
    public void setId(int id) {
        this.id = id;
    }
}
