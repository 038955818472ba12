// Stand-in for the game engine's int-keyed map.
package com.badlogic.gdx.utils;

import java.util.HashMap;
import java.util.Map;

public class c_2<T> {
    private final Map<Integer, T> map;

    public c_2() {
        map = new HashMap<>();
    }

    public c_2(int capacity) {
        map = new HashMap<>(capacity);
    }

    /** Puts the value under the key. */
    public void i(int key, T value) {
        map.put(key, value);
    }

    public T get(int key) {
        return map.get(key);
    }

    public void clear() {
        map.clear();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
