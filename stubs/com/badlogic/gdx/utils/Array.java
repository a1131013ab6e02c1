// Stand-in for libGDX's Array (stubs/): a growable ordered list with a public size, as scene2d uses it.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
    public Object[] items;
    public int size;

    public Array() {
        items = new Object[16];
    }

    public void add(T value) {
        if (size == items.length) {
            items = java.util.Arrays.copyOf(items, Math.max(8, size * 2));
        }
        items[size++] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
        return (T) items[index];
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            if (identity ? items[i] == value : value != null && value.equals(items[i]) || value == null && items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(T value, boolean identity) {
        return indexOf(value, identity) != -1;
    }

    public boolean removeValue(T value, boolean identity) {
        int index = indexOf(value, identity);
        if (index == -1) {
            return false;
        }
        removeIndex(index);
        return true;
    }

    @SuppressWarnings("unchecked")
    public T removeIndex(int index) {
        T value = get(index);
        size--;
        System.arraycopy(items, index + 1, items, index, size - index);
        items[size] = null;
        return value;
    }

    /**
     * Copy of the current items, safe to walk while the array changes.
     */
    public Object[] snapshot() {
        return java.util.Arrays.copyOf(items, size);
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public T next() {
                if (index >= size) {
                    throw new NoSuchElementException(String.valueOf(index));
                }
                return get(index++);
            }

            @Override
            public void remove() {
                removeIndex(--index);
            }
        };
    }
}
