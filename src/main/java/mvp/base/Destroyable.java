package mvp.base;

/**
 * Shares the onDestroy signature with Lifecycle2, so one method satisfies both interfaces.
 */
public interface Destroyable {
	void onDestroy();
}
