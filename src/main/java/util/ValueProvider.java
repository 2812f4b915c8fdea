/*
 * Supplies a value on demand; Logger calls get() afresh on every log call.
 */
package util;

public interface ValueProvider<T> {
    T get();
}
