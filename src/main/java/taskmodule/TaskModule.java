package taskmodule;

import com.dorrero.main.task.mvp.model.TaskModel;
import com.dorrero.main.task.mvp.ui.adapter.TaskAdapter;
import com.dorrero.main.ui.adapter.SignRewardAdapter;

import java.util.ArrayList;

import task.contract.SignTaskContract;

/**
 * Dagger module of the task centre: the fragment as its view, the task model, the task list and
 * the sign-in reward strip adapters.
 */
public class TaskModule {
    private final SignTaskContract.SignTaskView view;

    public TaskModule(SignTaskContract.SignTaskView view) {
        this.view = view;
    }

    public SignTaskContract.SignTaskView provideTaskView() {
        return view;
    }

    public SignTaskContract.SignTaskModel provideTaskContractModel(TaskModel model) {
        return model;
    }

    public TaskAdapter provideTaskAdapter() {
        return new TaskAdapter();
    }

    public SignRewardAdapter provideSignRewardAdapter() {
        return new SignRewardAdapter(new ArrayList<>());
    }
}
