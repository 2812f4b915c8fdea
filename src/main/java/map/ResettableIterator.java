package map;

import java.util.Iterator;

/**
 * An Iterator that can be rewound with reset() for another pass.
 */
public interface ResettableIterator<E> extends Iterator<E> {
    /**
     * Resets the iterator back to the position at which the iterator
     * was created.
     */
    void reset();
}
