/*
 * Keeps one shared instance that empty() returns, unchecked, as a map iterator of any key and
 * value types.
 */
package map;

import io.rx_cache2.internal.cache.memory.apache.b;

public class EmptyCache<K, V> extends b<K,V> implements MapIterator<K, V>, ResettableIterator<K>{
    public static final MapIterator EMPTY = new EmptyCache();
    public static <K, V> MapIterator<K, V> empty() {
        return EMPTY;
    }
}
