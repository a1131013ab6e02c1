// Stand-in for libGDX's Sound (stubs/): a sound effect that counts its plays; no audio is played.
package com.badlogic.gdx.audio;

/** A sound effect: play() returns a new instance id and counts the plays. */
public class Sound {

    private int playCount;

    /** Returns the id of the played instance (1, 2, ...). */
    public long play(float volume) {
        return ++playCount;
    }

    /** The sound is silent, so its volume does not matter. */
    public void setVolume(long soundId, float volume) {
    }

    /** How many times play was called. */
    public int getPlayCount() {
        return playCount;
    }
}
