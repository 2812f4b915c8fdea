/*
 * Declares read access to one key and its value.
 */
package map;

public interface KeyValue<K, V> {
    K getKey();
    V getValue();
}
