/*
 * Marks activities that expose a subject for activity lifecycle events.
 */
package app.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleProvider extends SubjectProvider<ActivityEvent> {
}
