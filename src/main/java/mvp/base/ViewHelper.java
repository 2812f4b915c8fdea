/*
 * Offers static attachView and detachView methods for a LoadingView; as written, both bodies run
 * no statements.
 */
package mvp.base;

public final class ViewHelper {

	public static void attachView(LoadingView view) {
	}

	public static void detachView(LoadingView view) {
	}

}
