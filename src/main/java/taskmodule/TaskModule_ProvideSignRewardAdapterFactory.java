/*
 * Wraps a TaskModule so that each get() asks the module for a sign-in reward adapter.
 * Preconditions.checkNotNull turns a null result into a NullPointerException, so callers never
 * receive null.
 */
package taskmodule;

import com.dorrero.main.ui.adapter.SignRewardAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides a new sign-in reward adapter from the TaskModule. */
public final class TaskModule_ProvideSignRewardAdapterFactory implements Factory<SignRewardAdapter> {
    private final TaskModule module;

    private TaskModule_ProvideSignRewardAdapterFactory(TaskModule module) {
        this.module = module;
    }

    public static TaskModule_ProvideSignRewardAdapterFactory create(TaskModule module) {
        return new TaskModule_ProvideSignRewardAdapterFactory(module);
    }

    @Override
    public SignRewardAdapter get() {
        // Each call builds a new adapter over an empty list, so two callers never share one
        // instance through this factory.
        return Preconditions.checkNotNull(module.provideSignRewardAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
