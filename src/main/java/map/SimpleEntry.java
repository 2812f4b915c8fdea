/*
 * Holds a mutable key and value pair; both replace methods return the previous item so callers can
 * keep or restore it.
 */
package map;

public abstract class SimpleEntry<K, V> implements KeyValue<K, V> {
    private K key;
    private V value;

    public SimpleEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }
    public K replaceKey(K key) {
        K old = this.key;
        this.key = key;
        return old;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }

    /**
     * Formats as key=value, e.g. key 1 and value a give 1=a; a null part prints as null.
     */
    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
