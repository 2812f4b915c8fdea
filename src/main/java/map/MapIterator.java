/*
 * Iterates over keys while exposing, and letting callers replace, the value of the current entry.
 */
package map;

import java.util.Iterator;

public interface MapIterator<K, V> extends Iterator<K> {

    K getKey();

    V getValue();

    @Override
    boolean hasNext();

    @Override
    K next();

    @Override
    void remove();

    V setValue(V value);
}
