// Stand-in for libGDX's Music (stubs/): streamed music's play state; no audio is played.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

/** A music track: keeps looping, volume and play state, plays nothing. */
public class Music {

    public final FileHandle file;
    private boolean playing, looping;
    private float volume = 1f;

    public Music(FileHandle file) {
        this.file = file;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
