/*
 * Marks fragments that expose a subject for fragment lifecycle events.
 */
package app.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleProvider extends SubjectProvider<FragmentEvent> {
}
