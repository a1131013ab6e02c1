// Stand-in for libGDX's Music (stubs/): whether the music plays; no audio is played.
package com.badlogic.gdx.audio;

public class Music {

    private boolean playing;

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The music is silent, so how it loops does not matter. */
    public void setLooping(boolean looping) {
    }

    /** The music is silent, so its volume does not matter. */
    public void setVolume(float volume) {
    }
}
