/*
 * Declares the query side of a map, plus remove, with signatures matching java.util.Map so
 * ExtendedMap can inherit both without conflict.
 */
package map;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ReadableMap<K, V> {
    boolean containsKey(Object key);
    boolean containsValue(Object value);
    Set<Map.Entry<K, V>> entrySet();
    V get(Object key);
    boolean isEmpty();
    Set<K> keySet();
    V remove(Object key);
    int size();
    Collection<V> values();
}
