package mvp.base;

/**
 * Implementers must provide both calls; SignTaskView inherits this pair.
 */
public interface LoadingView {
	void showLoading();

	void hideLoading();
}
