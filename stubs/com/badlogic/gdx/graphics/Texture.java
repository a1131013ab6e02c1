// Stand-in for libGDX's Texture (stubs/): an image file's size, read from its PNG header; nothing is uploaded.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

/** A PNG image: its width and height come from the IHDR chunk; filters are kept as ints. */
public class Texture {

    public final FileHandle file;
    public final int width, height;
    /** Texture filters as ints (ordinal + 1: 1 Nearest, 2 Linear, ...). */
    public int minFilter = 1, magFilter = 1;

    public Texture(FileHandle file) {
        this.file = file;
        try (DataInputStream in = new DataInputStream(file.read())) {
            byte[] head = new byte[16];
            in.readFully(head);
            // 8-byte signature, then the IHDR chunk: length, "IHDR", width, height
            if (head[1] != 'P' || head[2] != 'N' || head[3] != 'G' || head[12] != 'I' || head[13] != 'H') {
                throw new RuntimeException("Not a PNG file: " + file);
            }
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture: " + file, e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setFilter(int minFilter, int magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }
}
