// Stand-in for libGDX's Array (stubs/): the list that scene2d keeps children, listeners and actions in.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.List;

public class Array<T> extends ArrayList<T> {

    /** A copy to walk while the list itself may change. */
    public List<T> snapshot() {
        return new ArrayList<>(this);
    }
}
