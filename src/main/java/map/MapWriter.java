/*
 * Declares the mutating map operations: clear, single put and bulk copy.
 */
package map;

import java.util.Map;

public interface MapWriter<K, V> {
    void clear();

    Object put(K key, V value);

    void putAll(Map<? extends K, ? extends V> map);
}
