// Stand-in for RxCache's repackaged Apache Commons Collections (not served), under the obfuscated
// name map/EmptyCache.java extends: the base of an iterator over nothing (an empty map iterator).
package io.rx_cache2.internal.cache.memory.apache;

import java.util.NoSuchElementException;

public abstract class b<K, V> {
    protected b() {
    }

    public boolean hasNext() {
        return false;
    }

    public K next() {
        throw new NoSuchElementException("Iterator contains no elements");
    }

    public K getKey() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public V getValue() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public V setValue(V value) {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public void remove() {
        throw new IllegalStateException("Iterator contains no elements");
    }

    public void reset() {
    }
}
