/*
 * Supplies the task contract's model. Each get() first pulls a TaskModel from the given provider,
 * then passes it through the module, which hands it back unchanged as the SignTaskModel. Whether
 * callers get a new model or a shared one depends only on that provider.
 */
package taskmodule;

import com.dorrero.main.task.mvp.model.TaskModel;

import javax.inject.Provider;

import task.contract.SignTaskContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the TaskModel as the task contract's model from the TaskModule. */
public final class TaskModule_ProvideTaskContractModelFactory implements Factory<SignTaskContract.SignTaskModel> {
    private final TaskModule module;
    private final Provider<TaskModel> modelProvider;

    private TaskModule_ProvideTaskContractModelFactory(TaskModule module, Provider<TaskModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static TaskModule_ProvideTaskContractModelFactory create(TaskModule module, Provider<TaskModel> modelProvider) {
        return new TaskModule_ProvideTaskContractModelFactory(module, modelProvider);
    }

    @Override
    public SignTaskContract.SignTaskModel get() {
        // The provider is read on every call, not once at creation, so the model's lifetime
        // follows the provider's. A null result throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideTaskContractModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
