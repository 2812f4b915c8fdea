package map;

import java.util.Map;

/**
 * Holds the key and value read at construction, so later setValue on the source entry is not seen.
 * The key and value objects themselves are shared.
 */
public final class CopiedEntry<K, V> extends SimpleEntry<K, V> {

    /**
     * Constructor with key and value
     *
     * @param key  the key
     * @param value  the value
     */
    public CopiedEntry(final K key, final V value) {
        super(key, value);
    }

    /**
     * Constructor with a key value pair
     *
     * @param pair  the pair to copy
     * @throws NullPointerException if the entry is null
     */
    public CopiedEntry(final KeyValue<? extends K, ? extends V> pair) {
        super(pair.getKey(), pair.getValue());
    }

    /**
     * Constructor with a map entry
     *
     * @param entry  the map entry to copy
     * @throws NullPointerException if the entry is null
     */
    public CopiedEntry(final Map.Entry<? extends K, ? extends V> entry) {
        super(entry.getKey(), entry.getValue());
    }
}
