/*
 * Lets an activity or fragment hand out the subject its lifecycle events go to.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

public interface SubjectProvider<T> {
    @NonNull
    Subject<T> getSubject();
}
