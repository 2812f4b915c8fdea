/*
 * Joins the standard map, write and entry-iteration contracts into one interface.
 */
package map;

import java.util.Map;

public interface ExtendedMap<K, V> extends Map<K, V>, MapWriter<K,V>, EntryIterableMap<K, V> {

}
