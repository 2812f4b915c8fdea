/*
 * Extends the readable map contract with an iterator over its entries.
 */
package map;

public interface EntryIterableMap<K, V> extends ReadableMap<K, V> {
    MapIterator<K, V> entryIterator();
}
