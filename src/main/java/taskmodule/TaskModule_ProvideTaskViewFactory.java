/*
 * Hands out the view the TaskModule was built with, so every get() returns that same instance. A
 * module built with a null view makes get() throw a NullPointerException.
 */
package taskmodule;

import task.contract.SignTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the fragment as the task contract's view from the TaskModule. */
public final class TaskModule_ProvideTaskViewFactory implements Factory<SignTaskContract.SignTaskView> {
    private final TaskModule module;

    private TaskModule_ProvideTaskViewFactory(TaskModule module) {
        this.module = module;
    }

    public static TaskModule_ProvideTaskViewFactory create(TaskModule module) {
        return new TaskModule_ProvideTaskViewFactory(module);
    }

    @Override
    public SignTaskContract.SignTaskView get() {
        return Preconditions.checkNotNull(module.provideTaskView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
