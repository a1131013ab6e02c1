// Stand-in for libGDX's Sound (stubs/): a sound effect that counts its plays; no audio is played.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** A sound effect: play() returns a new instance id and counts the plays. */
public class Sound {

    public final FileHandle file;
    private int playCount;
    private float lastVolume;

    public Sound(FileHandle file) {
        this.file = file;
    }

    /** Returns the id of the played instance (1, 2, ...). */
    public long play(float volume) {
        lastVolume = volume;
        return ++playCount;
    }

    public void setVolume(long soundId, float volume) {
        lastVolume = volume;
    }

    /** How many times play was called. */
    public int getPlayCount() {
        return playCount;
    }
}
