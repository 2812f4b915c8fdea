/*
 * Builds a TaskModel on each get(): the repository manager goes to the constructor and the
 * TaskAdapter is assigned to the model's adapter field afterwards.
 */
package taskmodel;

import com.dorrero.main.task.mvp.model.TaskModel;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/** Builds a TaskModel on the app's repository manager and hands it the task list adapter. */
public final class TaskModel_Factory implements Factory<TaskModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<TaskAdapter> adapterProvider;

    /**
     * Private, so create() is the only way to obtain this factory.
     */
    private TaskModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<TaskAdapter> adapterProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static TaskModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<TaskAdapter> adapterProvider) {
        return new TaskModel_Factory(repositoryManagerProvider, adapterProvider);
    }

    @Override
    public TaskModel get() {
        TaskModel model = new TaskModel(repositoryManagerProvider.get());
        // Set after construction, so the TaskModel constructor cannot reach the adapter; the field
        // is unset until this line.
        model.adapter = adapterProvider.get();
        return model;
    }
}
