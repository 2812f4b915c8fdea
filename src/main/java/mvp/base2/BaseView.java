package mvp.base2;

/**
 * Base of the view interfaces that presenters of BasePresenter2 report to.
 */
public interface BaseView {
    /** Called by presenters that signal the start of a request; most views ignore it. */
    default void onRequestStart() {
    }

    /** Called by presenters that signal the end of a request; most views ignore it. */
    default void onRequestComplete() {
    }

    /** Screens that show their own loading state override this. */
    default void setLoading(boolean loading) {
    }
}
