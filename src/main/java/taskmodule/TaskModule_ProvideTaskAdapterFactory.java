/*
 * Wraps a TaskModule so that each get() returns a task list adapter from it. If the module ever
 * returns null, get() fails with a NullPointerException instead.
 */
package taskmodule;

import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides a new task list adapter from the TaskModule. */
public final class TaskModule_ProvideTaskAdapterFactory implements Factory<TaskAdapter> {
    private final TaskModule module;

    private TaskModule_ProvideTaskAdapterFactory(TaskModule module) {
        this.module = module;
    }

    /**
     * The constructor is private, so this is the only way to build the factory; it keeps the
     * module for every later get().
     */
    public static TaskModule_ProvideTaskAdapterFactory create(TaskModule module) {
        return new TaskModule_ProvideTaskAdapterFactory(module);
    }

    @Override
    public TaskAdapter get() {
        return Preconditions.checkNotNull(module.provideTaskAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
