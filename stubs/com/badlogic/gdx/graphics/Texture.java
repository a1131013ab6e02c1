// Stand-in for libGDX's Texture (stubs/): a PNG image's size, read from its header; nothing is uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {

    public final int width, height;

    public Texture(FileHandle file) {
        try (DataInputStream in = new DataInputStream(file.read())) {
            // a PNG opens with an 8-byte signature and the IHDR chunk's length and type, then width and height
            in.skipBytes(16);
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new RuntimeException("The image " + file.path() + " could not be read", e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Nothing is drawn, so how the image is filtered does not matter. */
    public void setFilter(int minFilter, int magFilter) {
    }
}
