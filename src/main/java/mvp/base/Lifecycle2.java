/*
 * Declares an onStart and an onDestroy method that implementers must both supply.
 */
package mvp.base;

public interface Lifecycle2 {
    void onStart();

    void onDestroy();
}
